package android.support.percent;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.privoza.dictatetv.R;

/**
 * The percent sizes of one child (app:layout_widthPercent / app:layout_heightPercent, fractions
 * of the parent's size less its padding: "30%" is 0.3), and the step the percent layouts run
 * before measuring their children.
 */
public class PercentLayoutHelper {
    private final float widthPercent;
    private final float heightPercent;

    /** LayoutParams that carry percent sizes. */
    public interface PercentLayoutParams {
        PercentLayoutHelper getPercentLayoutHelper();
    }

    PercentLayoutHelper(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PercentLayout_Layout);
        widthPercent = a.getFraction(R.styleable.PercentLayout_Layout_layout_widthPercent, 1, 1, -1f);
        heightPercent = a.getFraction(R.styleable.PercentLayout_Layout_layout_heightPercent, 1, 1, -1f);
        a.recycle();
    }

    /** Sets the width and height of every child that has percents, from the host's measure specs. */
    static void adjustChildren(ViewGroup host, int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec) - host.getPaddingLeft() - host.getPaddingRight();
        int height = View.MeasureSpec.getSize(heightMeasureSpec) - host.getPaddingTop() - host.getPaddingBottom();
        for (int i = 0; i < host.getChildCount(); i++) {
            ViewGroup.LayoutParams lp = host.getChildAt(i).getLayoutParams();
            if (!(lp instanceof PercentLayoutParams)) continue;
            PercentLayoutHelper helper = ((PercentLayoutParams) lp).getPercentLayoutHelper();
            if (helper.widthPercent >= 0) lp.width = Math.round(width * helper.widthPercent);
            if (helper.heightPercent >= 0) lp.height = Math.round(height * helper.heightPercent);
        }
    }
}
