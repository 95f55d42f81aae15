package pl.selvevia;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a line of one colour and thickness (in pixels) after each item: below it in a vertical
 * list, to its right in a horizontal one. The context is taken as androidx's decoration takes it;
 * the colour comes from the caller rather than from the context's theme.
 */
public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;
    private final boolean horizontal;
    private final Rect bounds = new Rect();
    
    public DividerItemDecoration(Context context, int color, int heightPx, boolean horizontal) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        height = heightPx;
        this.horizontal = horizontal;
    }
    
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The offset reserves a strip at the item's trailing edge, and onDraw paints into that
        // same strip, so both must use the same height.
        if (horizontal) {
            outRect.set(0, 0, height, 0);
        } else {
            outRect.set(0, 0, 0, height);
        }
    }
    
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited, so off-screen items draw nothing.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bounds include decorations and margins, so their trailing edge is the end of the
            // reserved strip.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            if (horizontal) {
                int right = bounds.right + Math.round(child.getTranslationX());
                canvas.drawRect(right - height, child.getTop(), right, child.getBottom(), paint);
            } else {
                // Adding the translation makes the line follow an item while it animates. For
                // example, bounds.bottom 200, translationY 12.4 and height 3 draw from 209 to 212.
                int bottom = bounds.bottom + Math.round(child.getTranslationY());
                canvas.drawRect(child.getLeft(), bottom - height, child.getRight(), bottom, paint);
            }
        }
    }
}
