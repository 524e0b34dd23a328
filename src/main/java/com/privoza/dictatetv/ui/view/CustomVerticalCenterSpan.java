package com.privoza.dictatetv.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

/**
 * Draws its characters at its own text size, centred vertically on the line, so that text of
 * different sizes in one label (e.g. "间隔5秒") lines up on its middle rather than its baseline.
 * The line height is left to the rest of the text.
 */
public class CustomVerticalCenterSpan extends ReplacementSpan {
    private final int textSize;

    public CustomVerticalCenterSpan(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) getTextPaint(paint).measureText(text, start, end);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        TextPaint textPaint = getTextPaint(paint);
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // The baseline that puts the middle of ascent..descent on the middle of top..bottom.
        canvas.drawText(text, start, end, x, (top + bottom - fm.ascent - fm.descent) / 2f, textPaint);
    }

    private TextPaint getTextPaint(Paint paint) {
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setTextSize(textSize);
        return textPaint;
    }
}
