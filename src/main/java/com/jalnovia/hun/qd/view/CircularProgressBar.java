/*
 * Draws three concentric arcs from the top, each swept to its set percentage times an animation
 * progress that rises from 0 to 1. setRatio stores the targets, startDrawing steps the progress on
 * a main-thread Handler and invalidates each frame, and onDraw reads both values. Ratios set after
 * drawing show on the next invalidate.
 */
package com.jalnovia.hun.qd.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * 酬金环形图: three rings, each filled to its percentage, drawn growing from zero.
 */
public class CircularProgressBar extends View {
    private static final int[] COLORS = {Color.parseColor("#0185D0"), Color.parseColor("#FF9800"), Color.parseColor("#4CAF50")};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler();
    private final float[] targetRatios = new float[3];
    /**
     * Scales every sweep. It starts at 1, so before startDrawing is called the rings draw at their
     * full ratios.
     */
    private float progress = 1f;
    private boolean firstDraw = true;

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    /** Percentages of the outer, middle and inner ring. */
    public void setRatio(float outer, float middle, float inner) {
        targetRatios[0] = outer;
        targetRatios[1] = middle;
        targetRatios[2] = inner;
    }

    /** Whether the next drawing starts again from zero. */
    public void setFirstDraw(boolean firstDraw) {
        this.firstDraw = firstDraw;
    }

    public void startDrawing() {
        // Only the first run, or a run after setFirstDraw(true), restarts from zero; later calls
        // keep progress at 1, so the bar just redraws once.
        if (firstDraw) progress = 0f;
        firstDraw = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Steps of 0.05 reach 1 after 20 runs, the first posted at once and the rest 16 ms
                // apart, so about 0.3 s.
                progress = Math.min(1f, progress + 0.05f);
                invalidate();
                if (progress < 1f) handler.postDelayed(this, 16);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        paint.setStrokeWidth(stroke);
        for (int i = 0; i < 3; i++) {
            // With size 120 the stroke is 10, so the insets are 5, 20 and 35; each ring sits 1.5
            // strokes inside the last, leaving a half-stroke gap.
            float inset = stroke / 2 + i * stroke * 1.5f;
            RectF oval = new RectF(inset, inset, size - inset, size - inset);
            paint.setColor(COLORS[i]);
            // The sweep is 360 × ratio / 100 × progress, so a ratio of 50 at progress 0.5 gives 90
            // degrees; -90 starts the arc at twelve o'clock.
            canvas.drawArc(oval, -90, 360 * targetRatios[i] / 100 * progress, false, paint);
        }
    }
}
