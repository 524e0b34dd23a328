/*
 * onMeasure measures each visible child with its margins, then runs placeChildren as a dry pass to
 * size the layout. onLayout repeats the same walk with layout set to true, relying on the measured
 * sizes from onMeasure, so that the placement follows the same row breaks. The spacing setters
 * request a new layout. The LayoutParams overrides give every child MarginLayoutParams, which
 * placeChildren casts to.
 */
package com.privoza.dictatetv.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.privoza.dictatetv.R;

/**
 * Lays its children out left to right and starts a new row when the next child does not fit
 * (app:flow="false" keeps them all in one row). childSpacing is the gap between children in a
 * row, rowSpacing the gap between rows. Children's margins and the layout's padding count.
 */
public class FlowLayout extends ViewGroup {
    private boolean flow = true;
    private int childSpacing;
    private int rowSpacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes missing from XML fall back to flow true and zero spacing; recycle releases
        // the TypedArray.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        flow = a.getBoolean(R.styleable.FlowLayout_flow, true);
        childSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_childSpacing, 0);
        rowSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_rowSpacing, 0);
        a.recycle();
    }

    public void setChildSpacing(int childSpacing) {
        this.childSpacing = childSpacing;
        requestLayout();
    }

    public void setRowSpacing(int rowSpacing) {
        this.rowSpacing = rowSpacing;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
        // An UNSPECIFIED width sets no limit, so with MAX_VALUE no row ever breaks during
        // measuring.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int[] size = placeChildren(maxWidth, false);
        // resolveSize uses the content size under UNSPECIFIED, caps it at the spec size under
        // AT_MOST, and takes the spec size under EXACTLY.
        setMeasuredDimension(resolveSize(size[0], widthMeasureSpec), resolveSize(size[1], heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The walk reruns on the width actually assigned, using the child sizes measured in
        // onMeasure.
        placeChildren(r - l, true);
    }

    /**
     * Walks the children row by row within width (padding included) and, when layout is true,
     * places them. Returns the width of the widest row and the height of all rows, padding
     * included.
     */
    private int[] placeChildren(int width, boolean layout) {
        int right = flow ? width - getPaddingRight() : Integer.MAX_VALUE;
        int x = getPaddingLeft(), y = getPaddingTop();
        int rowHeight = 0, usedWidth = x, inRow = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A row breaks only once it already holds a child, so a child wider than the row still
            // gets a row of its own. Example: width 300 with 10 padding on each side gives right
            // 290; with childSpacing 8 and children 120 wide, the second child fits
            // (130+8+120=258), but the third gives 258+8+120=386 > 290 and starts a new row at
            // x=10.
            if (inRow > 0 && x + childSpacing + w > right) {
                x = getPaddingLeft();
                y += rowHeight + rowSpacing;
                rowHeight = 0;
                inRow = 0;
            }
            // Spacing goes only between children in the same row, never before a row's first
            // child.
            if (inRow > 0) x += childSpacing;
            if (layout) {
                // Margins offset the child within its slot, since w and h include them.
                int cl = x + lp.leftMargin, ct = y + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
            }
            x += w;
            inRow++;
            rowHeight = Math.max(rowHeight, h);
            // usedWidth starts at the left padding, so a layout with no visible children reports
            // only its padding.
            usedWidth = Math.max(usedWidth, x);
        }
        // Height is the top of the last row plus that row's tallest child; with no visible
        // children it is just the top and bottom padding.
        return new int[] { usedWidth + getPaddingRight(), y + rowHeight + getPaddingBottom() };
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Together with the generate methods below, this ensures every child added in code or XML
        // carries MarginLayoutParams.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Existing margins are copied; plain params get zero margins.
        return p instanceof MarginLayoutParams
                ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }
}
