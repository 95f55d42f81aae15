package pl.selvevia;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Watches the touches on a list and reports taps and long presses on its items, each with the
 * item's view and its adapter position. It never takes the touch away from the list, so the list
 * still scrolls.
 */
public final class RecyclerViewItemClickListener implements RecyclerView.OnItemTouchListener {
    
    /** What is told of a tap or a long press on an item. */
    public interface ClickListener {
        void onClick(View view, int position);
        
        void onLongClick(View view, int position);
    }
    
    private final GestureDetector gestureDetector;
    private final ClickListener listener;
    
    public RecyclerViewItemClickListener(Activity activity, RecyclerView recycler, ClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true marks a tap, so the detector returns true for the finger's up
                // event and onClick fires.
                return true;
            }
            
            @Override
            public void onLongPress(MotionEvent e) {
                // The press may land between items, so there may be no child under it.
                View child = recycler.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    listener.onLongClick(child, recycler.getChildAdapterPosition(child));
                }
            }
        });
    }
    
    @Override
    public boolean onInterceptTouchEvent(RecyclerView recycler, MotionEvent e) {
        View child = recycler.findChildViewUnder(e.getX(), e.getY());
        // The detector sees every event, so that it can time a long press from the finger's down.
        if (gestureDetector.onTouchEvent(e) && child != null) {
            // The position can be RecyclerView.NO_POSITION (-1) for an item being removed; the
            // listener receives it as is.
            listener.onClick(child, recycler.getChildAdapterPosition(child));
        }
        // Never intercepting leaves the gesture with the list, so onTouchEvent below is never
        // called for it.
        return false;
    }
    
    @Override
    public void onTouchEvent(RecyclerView recycler, MotionEvent e) {
    }
    
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
