package com.privoza.dictatetv.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.privoza.dictatetv.R;
import com.privoza.dictatetv.ui.common.Constant;

/**
 * Round progress ring: a gray ring with an arc over it, clockwise from the top, for progress
 * 0..100.
 */
public class RoundProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public RoundProgressView(Context context) {
        this(context, null);
    }

    public RoundProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Constant.getRound_pb_stroke() is in the same dp units as the dictation screen's 240 dp
        // frame and its 144 dp label (80 of them at 1920 wide and 160 dpi), which leave a 48 dp
        // band around the label. The ring is drawn at half that stroke (40 dp there), against the
        // view's edge, so it fills the band without running under the label.
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                Constant.getRound_pb_stroke() / 2, getResources().getDisplayMetrics());
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke / 2;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStrokeWidth(stroke);
        paint.setColor(getResources().getColor(R.color.gray));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(getResources().getColor(R.color.pbar_pb_color));
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, paint);
    }
}
