/*
 * A Universal Image Loader displayer that shows each loaded bitmap through RoundedDrawable. That
 * drawable stretches the bitmap to the view's bounds and draws it clipped to an ellipse inscribed
 * in them. The inherited margin becomes the drawable's padding argument and trims that many pixels
 * from each edge of the source bitmap. The corner radius given to the constructor goes to the
 * superclass and is not read by display.
 */
package com.jalnovia.hun.lib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class RoundedDisplayer extends RoundedBitmapDisplayer {

	public RoundedDisplayer(int cornerRadiusPixels) {
		super(cornerRadiusPixels);
	}

	@Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        imageAware.setImageDrawable(new RoundedDrawable(bitmap, margin));
    }
	
	/**
     * Drawable that draws the bitmap clipped to an oval filling its bounds.
     */
    public static class RoundedDrawable extends Drawable {

        private final RectF rect = new RectF();

        // always 0; the margin is only applied to the bitmap source rect
        private final int padding;
        private final BitmapShader bitmapShader;
        private final Paint paint;

        private RectF bitmapRect;

        public RoundedDrawable(Bitmap bitmap, int padding) {
            this.padding = 0;

            bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // Uses the constructor parameter, not the field. So a margin of 10 on a 100x80 bitmap
            // samples the region 10..90 by 10..70.
            bitmapRect = new RectF(padding, padding, bitmap.getWidth() - padding, bitmap.getHeight() - padding);

            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(bitmapShader);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            // rect starts at the origin and spans the size of the bounds. Until bounds are set it
            // stays empty and draw paints nothing.
            rect.set(padding, padding, bounds.width() - padding, bounds.height() - padding);
            
            Matrix shaderMatrix = new Matrix();
            // FILL scales each axis separately, so a 200x100 bitmap in 50x50 bounds is scaled by
            // 0.25 and 0.5 and loses its aspect ratio.
            shaderMatrix.setRectToRect(bitmapRect, rect, Matrix.ScaleToFit.FILL);
            bitmapShader.setLocalMatrix(shaderMatrix);
        }

        @Override
        public void draw(Canvas canvas) {
            // Radii of half the width and half the height turn the rounded rect into an ellipse,
            // which is a circle when the bounds are square.
            canvas.drawRoundRect(rect, rect.width()/2, rect.height()/2, paint);
        }

        @Override
        public int getOpacity() {
            // Translucent, because pixels outside the ellipse stay transparent.
            return PixelFormat.TRANSLUCENT;
        }

        /**
         * Alpha and color filter are set on the shared paint, so they apply to every later draw.
         */
        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }
    }
}
