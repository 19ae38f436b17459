/*
 * Puts the same pixel spacing, read from a dimension resource, around every tile of a RecyclerView
 * grid.
 */
package picker;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the tiles of a photo grid by a dimension resource on every side.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int offset;

    public GridSpacingDecoration(Context context, int offsetDimenId) {
        // The dimension is resolved to whole pixels once, at construction.
        offset = context.getResources().getDimensionPixelSize(offsetDimenId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each tile gets the offset on all four sides, so neighbouring tiles end up twice the
        // offset apart and edge tiles the offset from the border.
        outRect.set(offset, offset, offset, offset);
    }
}
