package pl.selvevia;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives every item of the list the same margins and clips the item to a rectangle with rounded
 * corners of the given radius. All sizes are in pixels.
 */
public final class RoundCornerItemDecorator extends RecyclerView.ItemDecoration {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;
    private final ViewOutlineProvider outline;
    
    public RoundCornerItemDecorator(int radiusPx, int leftPx, int topPx, int rightPx, int bottomPx) {
        left = leftPx;
        top = topPx;
        right = rightPx;
        bottom = bottomPx;
        outline = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline uses the view's current size, so it follows resizes. For example,
                // radius 16 on a 300x100 item rounds each corner by 16 pixels.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radiusPx);
            }
        };
    }
    
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the same margins, whatever its position.
        outRect.set(left, top, right, bottom);
        // Items are recycled, so every item that is laid out gets the rounded outline.
        view.setOutlineProvider(outline);
        // Clipping makes the outline cut the item's own drawing, not only its shadow.
        view.setClipToOutline(true);
    }
}
