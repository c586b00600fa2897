/*
 * A ring view: onDraw paints a full light-grey circle, then a blue arc that starts at twelve
 * o'clock and sweeps progress percent of 360 degrees. setProgress stores the value and invalidates
 * the view to redraw it.
 */
package com.dradelin.zc.sybpjhcleaner.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dradelin.zc.sybpjhcleaner.R;

/**
 * A ring whose blue arc shows the progress out of 100 over a grey track.
 */
public class CircularProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a twelfth of the shorter side; for example, a 240 by 240 px view gets a 20
        // px stroke.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        paint.setStrokeWidth(stroke);
        // The oval is inset by the full stroke width, so the round-capped stroke stays inside the
        // view.
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(getResources().getColor(R.color.colorBlue1));
        // Progress is not clamped: 25 sweeps 90 degrees, 100 a full circle, and a negative value
        // sweeps backward.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
    }
}
