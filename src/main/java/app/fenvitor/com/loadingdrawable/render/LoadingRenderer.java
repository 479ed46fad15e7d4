package app.fenvitor.com.loadingdrawable.render;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;

/**
 * 加载动画的绘制: what each renderer draws into a loading drawable's bounds.
 */
public abstract class LoadingRenderer {

    protected abstract void reset();

    protected abstract void setAlpha(int alpha);

    protected abstract void draw(Canvas canvas, Rect bounds);

    protected abstract void setColorFilter(ColorFilter colorFilter);
}
