/*
 * Adds blocks that reach into an App Inventor ListView's own view tree and change its inner
 * RecyclerView, search box and LinearLayoutManager directly. The ListView's root LinearLayout is
 * taken to hold the search EditText at child 0 and the RecyclerView at child 1. getRecycler and
 * getLayout look these up again on every call instead of caching them. Block positions are 1-based
 * and are shifted to RecyclerView's 0-based positions on the way in, and back on the way out.
 * DetectLongPress attaches a touch listener whose long clicks raise the LongPress event together
 * with the ListView that produced it.
 */
package pl.selvevia;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.Options;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.ListView;
import com.google.appinventor.components.runtime.util.YailList;

import gnu.math.IntNum;

import pl.selvevia.helpers.Orientation;

@DesignerComponent(
    // Components details
    version = 2,
    category = ComponentCategory.EXTENSION,
    description = "An extension that adds some new features to the ListView component. Created by DevExample.",
    nonVisible = true,
    iconName = "data:image/png;base64," +
    "iVBORw0KGgoAAAANSUhEUgAAABIAAAASCAQAAAD8x0bcAAAARUlEQVQoz2NgoCbgYXDAA3kgiowZ" +
    "/uOBxhBFkgz1eKAkCW5SY9iPB6qR4CY2BgU8kI0ERURZR5TDiQJEBSZRbiIqgqkDAASJZ+2np9zW" +
    "AAAAAElFTkSuQmCC",
    helpUrl = "https://community.appinventor.mit.edu/t/selvevia-additional-methods-for-the-listview-component/84653"
)
@SimpleObject(external = true)
public class SelveVia extends AndroidNonvisibleComponent {
    
    /**
     * Context and Activity of the form, used for density lookups, divider decorations and the
     * touch listener.
     */
    public Context context;
    public Activity activity;
    
    
    public SelveVia(ComponentContainer container) {
        super(container.$form());
        context = container.$context();
        // The cast requires the container's context to be an Activity; any other context throws
        // ClassCastException here.
        activity = (Activity) context;
    }
    
    
    @SimpleFunction(description = "Set rounded corners and margins for each item in the list.")
    public void DecorateItems(int cornerRadius, Object margins, ListView listView) {
        // Margins stay 0 when the argument is neither a list nor a whole number, for example text
        // or a decimal.
        int left = 0, top = 0, right = 0, bottom = 0;
        if(margins instanceof YailList){
            // List entries are read as left, top, right, bottom; fewer than four throws, and
            // entries beyond the fourth are ignored.
            int[] intMargin = getIntegerList(margins);
            left = intMargin[0];
            top = intMargin[1];
            right = intMargin[2];
            bottom = intMargin[3];
        } else if (margins instanceof IntNum) {
            // A single number sets all four sides, so 8 gives 8 dp on each side.
            left = top = right = bottom = Integer.valueOf(margins.toString());
        }
        // Radius and margins arrive in dp and are converted to pixels here; each call adds another
        // decoration, so repeated calls stack on earlier ones.
        getRecycler(listView).addItemDecoration(
            new RoundCornerItemDecorator(dpToPx(cornerRadius), dpToPx(left), dpToPx(top), dpToPx(right), dpToPx(bottom))
        );
    }
    
    
    @SimpleFunction(description = "Change the hint text in the search box.")
    public void SearchHintText(String text, ListView listView) {
        // The search box is child 0 of the ListView's root layout, the sibling before the
        // RecyclerView.
        EditText editText = (EditText) ((LinearLayout) listView.getView()).getChildAt(0);
        editText.setHint(text);        
    }
    
    
    @SimpleFunction(description = "Set the color of the background that is under the list items.")
    public void BackgroundColorUnderItems(int color, ListView listView) {
        ((LinearLayout) listView.getView()).setBackgroundColor(color);
        // Painting both the root layout and the RecyclerView gives one color behind the items, in
        // their margin gaps and around the list.
        getRecycler(listView).setBackgroundColor(color);
    }
    
    
    @SimpleFunction(description = "Scroll to a list item without animation.")
    public void JumpTo(int position, ListView listView) {
        // Block index 1 is RecyclerView position 0, so the value is shifted down by one.
        getRecycler(listView).scrollToPosition(position - 1);
    }
    
    
    @SimpleFunction(description = "Returns the list scroll position in pixels.")
    public int PositionPx(ListView listView) {
        // The offset is measured along whichever axis the layout currently uses, so it follows the
        // last Orientation setting.
        if(isHorizontal(listView))
            return getRecycler(listView).computeHorizontalScrollOffset();
        else
            return getRecycler(listView).computeVerticalScrollOffset();
    }


    @SimpleFunction(description = "Scroll to a position in PX, without animation.")
    public void JumpToPx(int positionPx, ListView listView) {
        // Lays the list out from the first item moved back by the offset along the layout's axis,
        // so the offset is absolute rather than relative.
        getLayout(listView).scrollToPositionWithOffset(0, -positionPx);
    }
    
    
    @SimpleFunction(description = "Returns the list scroll position.")
    public int Position(ListView listView) {
        // findFirstVisibleItemPosition gives -1 when no item is shown, so an empty list reports 0;
        // otherwise the 0-based position becomes 1-based.
        return getLayout(listView).findFirstVisibleItemPosition() + 1;
    }


    @SimpleFunction(description = "Scroll to a list item with animation.")
    public void ScrollTo(int position, ListView listView) {
        // Same 1-based to 0-based shift as JumpTo, but the list animates to the item.
        getRecycler(listView).smoothScrollToPosition(position - 1);
    }
    
    
    @SimpleFunction(description = "Add linear dividers in a classic ListView.")
    public void AddClassicDividers(int color, int height, ListView listView) {
        // The current orientation is handed over when the decoration is made, so call Orientation
        // first for the dividers to run the matching way.
        boolean horizontal = isHorizontal(listView);
        getRecycler(listView).addItemDecoration(new DividerItemDecoration(context, color, height, horizontal));
    }
    
    
    @SimpleFunction(description = "Change list view orientations. Fixes the original ListView property.")
    public void Orientation(@Options(Orientation.class) int orientation, ListView listView) {
        // Orientation values 0 and 1 equal LinearLayoutManager's HORIZONTAL and VERTICAL, so the
        // block's choice passes straight through.
        getLayout(listView).setOrientation(orientation);
        getRecycler(listView).setLayoutManager(getLayout(listView));
    }


    @SimpleFunction(description = "Reverse the order of list items. The highest index will be at the top of the list.")
    public void Reverse(boolean reverse, ListView listView) {
        // With reverse set, the last item takes the first item's place, at the top of a vertical
        // list.
        getLayout(listView).setReverseLayout(reverse);
        getRecycler(listView).setLayoutManager(getLayout(listView));
    }
    
    
    @SimpleFunction(description = "Set long press detection. The LongPress event will be triggered.")
    public void DetectLongPress(ListView listView) {
        RecyclerView recycler = getRecycler(listView);
        // Each call adds another listener on top of earlier ones; plain taps do nothing in this
        // listener.
        recycler.addOnItemTouchListener(new RecyclerViewItemClickListener(activity, recycler, new RecyclerViewItemClickListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
            }
            
            
            @Override
            public void onLongClick(View view, int position) {
                // The adapter's 0-based position becomes the 1-based index the blocks use.
                LongPress(position + 1, listView);
            }
        }));
    }


    @SimpleEvent(description = "Event triggered when you long press on a list item.")
    public void LongPress(int index, ListView listView) {
        // The event name string must match this method's name for the dispatch to reach the
        // LongPress block.
        EventDispatcher.dispatchEvent( this, "LongPress", index, listView );
    }


    /**
     * Scales by screen density and rounds to nearest, so 8 dp at density 2.0 gives 16 px, and 3 dp
     * at 1.5 gives 4.5, rounded to 5.
     */
    private int dpToPx( int dp ) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round( dp * density );
    }


    /**
     * Each entry's text is parsed as an int, so an entry such as 2.5 throws NumberFormatException.
     */
    private int[] getIntegerList(Object yailList) {
        String[] arry = ((YailList) yailList).toStringArray();
        int[] intList = new int[arry.length];
        for(int i = 0; i < arry.length; i++) {
            intList[i] = Integer.parseInt(arry[i]);
        }
        return intList;
    }


    private RecyclerView getRecycler(ListView listView) {
        // Relies on the RecyclerView being child 1 of the ListView's root LinearLayout; any other
        // arrangement makes the casts fail.
        return (RecyclerView) ((LinearLayout) listView.getView()).getChildAt(1);
    }


    private LinearLayoutManager getLayout(ListView listView) {
        // The cast assumes a LinearLayoutManager, which Orientation, Reverse and all the position
        // blocks depend on.
        return (LinearLayoutManager) getRecycler(listView).getLayoutManager();
    }


    private boolean isHorizontal(ListView listView) {
        // Any orientation other than HORIZONTAL counts as vertical.
        return getLayout(listView).getOrientation() == LinearLayoutManager.HORIZONTAL;
    }
    
}
