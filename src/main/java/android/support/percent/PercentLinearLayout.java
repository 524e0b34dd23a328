/*
 * Gives a LinearLayout's children percent widths and heights the same way the frame version does.
 * generateLayoutParams attaches a PercentLayoutHelper to each inflated child, and onMeasure writes
 * the sizes before LinearLayout measures.
 */
package android.support.percent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** LinearLayout whose children may size themselves in percent of it (see PercentLayoutHelper). */
public class PercentLinearLayout extends LinearLayout {

    public PercentLinearLayout(Context context) {
        super(context);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A percent is of the whole spec less padding, not of the room the siblings leave, so two
        // 60% children in a row ask for 120% between them; LinearLayout then measures them at
        // those fixed sizes.
        PercentLayoutHelper.adjustChildren(this, widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams
            implements PercentLayoutHelper.PercentLayoutParams {
        private final PercentLayoutHelper percentLayoutHelper;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // When a child has no percent attribute, its percents stay negative and its declared
            // size is kept.
            percentLayoutHelper = new PercentLayoutHelper(c, attrs);
        }

        @Override
        public PercentLayoutHelper getPercentLayoutHelper() {
            return percentLayoutHelper;
        }
    }
}
