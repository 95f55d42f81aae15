// Stand-in for App Inventor's runtime, which no registry serves: only what this project's components call.
package com.google.appinventor.components.annotations;

import com.google.appinventor.components.common.ComponentCategory;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DesignerComponent {
    int version() default 1;
    ComponentCategory category() default ComponentCategory.EXTENSION;
    String description() default "";
    boolean nonVisible() default false;
    String iconName() default "";
    String helpUrl() default "";
}
