package com.privoza.dictatetv.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView for focus-driven (D-pad) screens. The selected item is enlarged by an animation
 * (R.anim.enlarg), so it is drawn after its neighbours to stay on top of them, and the grid keeps
 * its selected position when focus leaves and comes back.
 */
public class MyGridView extends GridView {

    public MyGridView(Context context) {
        this(context, null);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    /** Draws the selected child last; the others keep their order. */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        int selected = getSelectedItemPosition() - getFirstVisiblePosition();
        if (selected < 0 || selected >= childCount) return i;
        if (i == childCount - 1) return selected;
        return i < selected ? i : i + 1;
    }

    /**
     * GridView selects the item nearest to the view that had focus before. Without that rect it
     * keeps its current selection, so the rect is dropped whenever there is one to keep.
     */
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction,
                gainFocus && getSelectedItemPosition() >= 0 ? null : previouslyFocusedRect);
    }
}
