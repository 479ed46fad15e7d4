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
    private Paint paint;

    private Path backPath, middlePath, frontPath;
    private int backColor, middleColor, frontColor;
    private RectF bounds;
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
        int saveCount = canvas.save();
        this.bounds.set(bounds);

        paint.setColor(frontColor);
        canvas.drawPath(frontPath, paint);

        paint.setColor(middleColor);
        canvas.drawPath(middlePath, paint);

        paint.setColor(backColor);
        canvas.drawPath(backPath, paint);

        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }
}
