/*
 * Checks SelveVia's calls on an App Inventor ListView of twenty one-letter items by reading the
 * RecyclerView inside it: decorations, outlines, colours, scroll positions, orientation, reverse
 * layout and long-press events. setUp builds the list, then lets the main looper run for 100 ms so
 * rows are laid out before any test measures them. Every SelveVia call that changes layout is
 * likewise followed by settle before reading. Margins and corner radii are compared through px,
 * because DecorateItems takes dp while the layout manager reports pixels. Tests that add a second
 * decoration first remove the earlier one at index 0, so the offsets reflect only the new one.
 */
package pl.selvevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.ListView;
import com.google.appinventor.components.runtime.util.YailList;
import gnu.math.IntNum;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelveViaTest {
    /** A screen that records the events it receives. */
    public static class EventForm extends Form {
        /**
         * Each entry holds the component name, the event name and the raw argument array, kept
         * unformatted so tests can compare argument objects such as the ListView itself.
         */
        final List<Object[]> events = new ArrayList<>();

        @Override
        public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
            events.add(new Object[] {componentName, eventName, args});
            return true;
        }
    }

    private EventForm form;
    private ListView list;
    private SelveVia selveVia;
    private RecyclerView recycler;
    private LinearLayoutManager layout;
    private float density;

    @Before
    public void setUp() {
        form = Robolectric.buildActivity(EventForm.class).setup().get();
        list = new ListView(form);
        list.ElementsFromString("a,b,c,d,e,f,g,h,i,j,k,l,m,n,o,p,q,r,s,t");
        selveVia = new SelveVia(form);
        // The ListView's view is a LinearLayout with the search box at child 0 and the
        // RecyclerView at child 1.
        recycler = (RecyclerView) ((LinearLayout) list.getView()).getChildAt(1);
        layout = (LinearLayoutManager) recycler.getLayoutManager();
        density = form.getResources().getDisplayMetrics().density;
        // Rows exist only after layout has run, so this settle is needed before getChildAt or
        // findViewByPosition can return anything.
        settle(100);
    }

    private void settle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private int px(int dp) {
        // Rounds to the nearest pixel, e.g. 8 dp at density 1.5 gives 12 px.
        return Math.round(dp * density);
    }

    private void assertOffsets(int left, int top, int right, int bottom) {
        // Decoration sizes are read from the layout manager, which records the offsets for each
        // child.
        View item = recycler.getChildAt(0);
        assertEquals(left, layout.getLeftDecorationWidth(item));
        assertEquals(top, layout.getTopDecorationHeight(item));
        assertEquals(right, layout.getRightDecorationWidth(item));
        assertEquals(bottom, layout.getBottomDecorationHeight(item));
    }

    @Test
    public void decorateItemsSetsMarginsAndRoundsCorners() {
        // The four values become left, top, right and bottom margins, and 8 is the corner radius
        // in dp.
        selveVia.DecorateItems(8, YailList.makeList(Arrays.asList(1, 2, 3, 4)), list);
        settle(100);
        assertOffsets(px(1), px(2), px(3), px(4));
        View item = recycler.getChildAt(1);
        Outline outline = new Outline();
        item.getOutlineProvider().getOutline(item, outline);
        assertEquals(px(8), outline.getRadius(), 0.01);
        assertTrue(item.getClipToOutline());

        // Removing the earlier decoration keeps its margins from adding to the new ones.
        recycler.removeItemDecorationAt(0);
        // A single number instead of a list gives the same margin on all four sides.
        selveVia.DecorateItems(0, IntNum.make(5), list);
        settle(100);
        assertOffsets(px(5), px(5), px(5), px(5));
    }

    @Test
    public void searchHintAndBackgroundColor() {
        selveVia.SearchHintText("Find a fruit", list);
        assertEquals("Find a fruit", ((EditText) ((LinearLayout) list.getView()).getChildAt(0)).getHint().toString());
        selveVia.BackgroundColorUnderItems(Color.RED, list);
        assertEquals(Color.RED, ((ColorDrawable) list.getView().getBackground()).getColor());
        assertEquals(Color.RED, ((ColorDrawable) recycler.getBackground()).getColor());
    }

    @Test
    public void jumpToAndPosition() {
        // Position is one-based, so the first row at rest reads 1.
        assertEquals(1, selveVia.Position(list));
        // JumpTo takes a one-based position: 15 ends with index 14 as the last fully visible row,
        // and Position then reports the first visible index plus one.
        selveVia.JumpTo(15, list);
        settle(100);
        assertEquals(14, layout.findLastCompletelyVisibleItemPosition());
        assertEquals(layout.findFirstVisibleItemPosition() + 1, selveVia.Position(list));
        selveVia.JumpTo(2, list);
        settle(100);
        assertEquals(2, selveVia.Position(list));
    }

    @Test
    public void jumpToPxAndPositionPx() {
        // Rows are 48 dp tall; an offset of 3.5 rows puts the top edge inside index 3, so Position
        // reads 4.
        int row = px(48);
        selveVia.JumpToPx(3 * row + row / 2, list);
        settle(100);
        assertEquals(3 * row + row / 2, selveVia.PositionPx(list));
        assertEquals(4, selveVia.Position(list));
        // An offset of exactly one row leaves index 1 first visible, so Position reads 2.
        selveVia.JumpToPx(row, list);
        settle(100);
        assertEquals(row, selveVia.PositionPx(list));
        assertEquals(2, selveVia.Position(list));
    }

    @Test
    public void scrollToAnimates() {
        // ScrollTo animates, so Position still reads 1 right after the call; only after 2000 ms of
        // looper time is index 11 the last fully visible row.
        selveVia.ScrollTo(12, list);
        assertEquals(1, selveVia.Position(list));
        settle(2000);
        assertEquals(11, layout.findLastCompletelyVisibleItemPosition());
        selveVia.ScrollTo(1, list);
        settle(2000);
        assertEquals(1, selveVia.Position(list));
        // Scrolling back to 1 also returns the pixel offset to 0.
        assertEquals(0, selveVia.PositionPx(list));
    }

    @Test
    public void classicDividersFollowOrientation() {
        // In vertical orientation the 4-unit divider goes below each item.
        selveVia.AddClassicDividers(Color.BLUE, 4, list);
        settle(100);
        assertOffsets(0, 0, 0, 4);

        recycler.removeItemDecorationAt(0);
        // Orientation 0 is horizontal, so the divider moves to the right edge.
        selveVia.Orientation(0, list);
        selveVia.AddClassicDividers(Color.BLUE, 4, list);
        settle(100);
        assertOffsets(0, 0, 4, 0);
    }

    @Test
    public void orientationLaysItemsSideBySide() {
        selveVia.Orientation(0, list);
        // In horizontal mode a 100 px offset shifts the first row 100 px to the left, and rows sit
        // side by side with a shared top.
        selveVia.JumpToPx(100, list);
        settle(100);
        assertEquals(LinearLayoutManager.HORIZONTAL, layout.getOrientation());
        assertEquals(100, selveVia.PositionPx(list));
        assertEquals(-100, layout.findViewByPosition(0).getLeft());
        assertEquals(layout.findViewByPosition(0).getRight(), layout.findViewByPosition(1).getLeft());
        assertEquals(layout.findViewByPosition(0).getTop(), layout.findViewByPosition(1).getTop());

        // Orientation 1 goes back to vertical, where each row starts at the bottom of the previous
        // one.
        selveVia.Orientation(1, list);
        settle(100);
        assertEquals(layout.findViewByPosition(0).getBottom(), layout.findViewByPosition(1).getTop());
    }

    @Test
    public void reversePutsFirstItemAtTheEnd() {
        // Reverse layout stacks from the bottom: item 0 ends at the RecyclerView's bottom edge and
        // item 1 sits above it.
        selveVia.Reverse(true, list);
        settle(100);
        assertEquals(recycler.getHeight(), layout.findViewByPosition(0).getBottom());
        assertEquals(layout.findViewByPosition(0).getTop(), layout.findViewByPosition(1).getBottom());
        // Turning reverse off puts item 0 back at the top.
        selveVia.Reverse(false, list);
        settle(100);
        assertEquals(0, layout.findViewByPosition(0).getTop());
    }

    private void touch(int action, long downTime, View item) {
        // Touches the centre of the item in RecyclerView coordinates; down and up share downTime
        // so they form one gesture.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
                item.getLeft() + item.getWidth() / 2f, item.getTop() + item.getHeight() / 2f, 0);
        recycler.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void detectLongPressFiresLongPressWithOneBasedIndex() {
        selveVia.DetectLongPress(list);
        long down = SystemClock.uptimeMillis();
        // A quick tap, with down and up sent at once, must not fire LongPress even after the
        // long-press timeout has passed.
        touch(MotionEvent.ACTION_DOWN, down, layout.findViewByPosition(0));
        touch(MotionEvent.ACTION_UP, down, layout.findViewByPosition(0));
        settle(ViewConfiguration.getLongPressTimeout() + 100);
        assertEquals(0, form.events.size());

        down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, down, layout.findViewByPosition(2));
        // Holding down past the long-press timeout, with 100 ms to spare, before lifting gives
        // exactly one event.
        settle(ViewConfiguration.getLongPressTimeout() + 100);
        touch(MotionEvent.ACTION_UP, down, layout.findViewByPosition(2));
        assertEquals(1, form.events.size());
        Object[] event = form.events.get(0);
        assertEquals("SelveVia", event[0]);
        assertEquals("LongPress", event[1]);
        // Item index 2 is reported as 3, one-based, followed by the ListView itself.
        assertEquals(Arrays.asList(3, list), Arrays.asList((Object[]) event[2]));
    }
}
