/*
 * Draws three stored paths with one shared anti-aliased paint, recoloring the paint before each
 * one: front first, then middle, then back. Alpha and color filter changes go straight to that
 * paint, so they affect all three layers on the next draw.
 */
package app.fenvitor.com.loadingdrawable.render.path;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import app.fenvitor.com.loadingdrawable.render.LoadingRenderer;

/**
 * MultiPath的draw class
 */

public class MultiPathRender extends LoadingRenderer {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Path backPath = new Path(), middlePath = new Path(), frontPath = new Path();
    private int backColor, middleColor, frontColor;
    private RectF bounds = new RectF();
    private final static Interpolator interpolator = new AccelerateDecelerateInterpolator();

    @Override
    protected void reset() {

    }

    @Override
    protected void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    protected void draw(Canvas canvas, Rect bounds) {
        // The save and restore pair brackets the drawing, but no transform is applied between
        // them, so the canvas ends in the state it started in.
        int saveCount = canvas.save();
        // Copies the integer bounds into the reused float rectangle; none of the draw calls below
        // read it.
        this.bounds.set(bounds);

        paint.setColor(frontColor);
        canvas.drawPath(frontPath, paint);

        paint.setColor(middleColor);
        canvas.drawPath(middlePath, paint);

        // Back is drawn last, so where the paths overlap it covers the middle and front layers.
        paint.setColor(backColor);
        canvas.drawPath(backPath, paint);

        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }
}
