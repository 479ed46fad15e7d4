/*
 * Paints one animation frame in layers: a background fill, an optional center dot, an oval with a
 * bulge stretching toward a petal, and the petal itself, all in one paint. The oval and bulge are
 * rotated about centerPoint. The petal is rotated by the same angle about its own center,
 * petalCenter, so it spins in place. The bulge exists only while the petal's distance from the
 * oval center lies in a band around the oval's edge, and its height and reach are derived from
 * that distance. Every draw rebuilds the shapes from the fields.
 */
package app.fenvitor.com.loadingdrawable.render.path;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import app.fenvitor.com.loadingdrawable.render.LoadingRenderer;

/**
 * PetalRotate的draw class
 */

public class PetalRotateRender extends LoadingRenderer {
    private int dotRadius;
    /**
     * ovalRadiusX and ovalRadiusY are the oval's half-width and half-height; petalRadius is the
     * petal's base circle radius.
     */
    private float petalRadius, ovalRadiusX, ovalRadiusY;
    private int backgroundColor, colorA, colorB, mainColor;
    /**
     * Angle in degrees, used for both rotations in draw.
     */
    private int rotation;
    /**
     * Offsets read by buildPetalPath: the insets push the left or right side outward, and the
     * curves move that side's control points toward the horizontal axis.
     */
    private float leftInset, leftCurve, rightInset, rightCurve;
    /**
     * Two-element x,y arrays: centerPoint is the oval and rotation center, petalCenter the petal's
     * center.
     */
    private float[] centerPoint = new float[2], petalCenter = new float[2];

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path ovalPath = new Path();
    private RectF bounds = new RectF();

    /**
     * Resets the shared ovalPath and adds one clockwise oval around centerPoint. For example,
     * center (100,100) with radii 40 and 30 gives the box 60,70 to 140,130.
     */
    private Path buildOvalPath() {
        ovalPath.reset();
        float left = centerPoint[0] - ovalRadiusX;
        float top = centerPoint[1] - ovalRadiusY;
        float right = centerPoint[0] + ovalRadiusX;
        float bottom = centerPoint[1] + ovalRadiusY;
        RectF oval = new RectF(left, top, right, bottom);
        ovalPath.addOval(oval, Path.Direction.CW);
        return ovalPath;
    }

    /**
     * Builds the petal as four cubic quarter arcs around petalCenter, going from the top point
     * through the left, bottom and right points back to the top. With all four offsets at zero it
     * is a near circle of radius petalRadius. For example, petalRadius 20 gives controlLen of
     * about 11.03.
     */
    private Path buildPetalPath() {
        // 0.55152 的解释
        // 已知圆上的点求解利用贝塞尔曲线绘制四分之一圆弧时, 控制点的位置
        float controlLen = petalRadius * 0.55152f;

        // A new Path is made on each call, so nothing carries over from the previous frame.
        Path petalPath = new Path();
        petalPath.moveTo(petalCenter[0],
                petalCenter[1] - petalRadius);
        petalPath.cubicTo(petalCenter[0] - controlLen - leftInset,
                petalCenter[1] - petalRadius,
                petalCenter[0] - petalRadius - leftInset,
                petalCenter[1] - controlLen + leftCurve,
                petalCenter[0] - petalRadius - leftInset,
                petalCenter[1]);
        petalPath.cubicTo(petalCenter[0] - petalRadius - leftInset,
                petalCenter[1] + controlLen - leftCurve,
                petalCenter[0] - controlLen - leftInset,
                petalCenter[1] + petalRadius,
                petalCenter[0],
                petalCenter[1] + petalRadius);
        petalPath.cubicTo(petalCenter[0] + controlLen + rightInset,
                petalCenter[1] + petalRadius,
                petalCenter[0] + petalRadius + rightInset,
                petalCenter[1] + controlLen - rightCurve,
                petalCenter[0] + petalRadius + rightInset,
                petalCenter[1]);
        petalPath.cubicTo(petalCenter[0] + petalRadius + rightInset,
                petalCenter[1] - controlLen + rightCurve,
                petalCenter[0] + controlLen + rightInset,
                petalCenter[1] - petalRadius,
                petalCenter[0],
                petalCenter[1] - petalRadius);
        return petalPath;
    }

    /**
     * Returns the bulge joining the oval to the petal. The path is empty when the distance between
     * the centers falls outside ovalRadiusX ± 1.2 × petalRadius.
     */
    private Path buildArcPath() {
        Path pathArc = new Path();
        // 0.55152 的解释
        // 已知圆上的点求解利用贝塞尔曲线绘制四分之一圆弧时, 控制点的位置
        float controlLen = ovalRadiusX * 0.55152f;

        // Straight-line distance between the oval center and the petal center; it drives both the
        // band check and the bulge's reach.
        float distance = (float) Math.sqrt(Math.pow(centerPoint[0] - petalCenter[0], 2) + Math.pow(centerPoint[1] - petalCenter[1], 2));

        float expandLenOfPetal = 1.2f;
        //花瓣扩张系数，值越大扩张程度越大
        if (distance <= ovalRadiusX + petalRadius * expandLenOfPetal &&
                distance >= ovalRadiusX - petalRadius * expandLenOfPetal) {
            // 上半花瓣与圆形公共的部分的高度
            float arcTopHeight;
            // 靠近圆心的时候，公共部分的高度越来越大，最近时和椭圆的高度一样
            float distRatio = (distance - (ovalRadiusX - petalRadius * expandLenOfPetal)) / (2 * petalRadius * expandLenOfPetal);
            // distRatio goes from 0 at the inner limit to 1 at the outer limit. Example:
            // ovalRadiusX 40, ovalRadiusY 30, petalRadius 10 and distance 40 give limits 28 and
            // 52, so distRatio = (40−28)/24 = 0.5 and arcTopHeight = 30 − 0.5 × 20 × 0.85 = 21.5.
            arcTopHeight = ovalRadiusY - distRatio * (ovalRadiusY - petalRadius) * 0.85f;

            RectF oval = new RectF(
                    centerPoint[0] - ovalRadiusX,
                    centerPoint[1] - arcTopHeight,
                    centerPoint[0] + ovalRadiusX,
                    centerPoint[1] + arcTopHeight);

            ovalPath.addOval(oval, Path.Direction.CW);

            // 花瓣伸出椭圆边缘的长度
            float spread = distance - ovalRadiusX + petalRadius;

            float leftLen, rightLen;
            // Distances from the petal center to the oval's left and right horizontal ends. The
            // shorter one picks the side the bulge grows toward, and a tie goes to the left.
            leftLen = (float) Math.sqrt(Math.pow(centerPoint[0] - ovalRadiusX - petalCenter[0], 2) + Math.pow(centerPoint[1] - petalCenter[1], 2));
            rightLen = (float) Math.sqrt(Math.pow(centerPoint[0] + ovalRadiusX - petalCenter[0], 2) + Math.pow(centerPoint[1] - petalCenter[1], 2));

            // The outline starts at the bottom of the flattened arc and swings out to x = center ±
            // (distance + petalRadius). It then returns to the top and closes with a vertical line
            // back to the start.
            pathArc.moveTo(centerPoint[0], centerPoint[1] + arcTopHeight);
            if (rightLen < leftLen) {
                // Example: with centerPoint (100,100), distance 40 and petalRadius 10, the far
                // point is (150,100), and its control points sit 15 above and below it.
                pathArc.cubicTo(centerPoint[0] + controlLen + spread,
                        centerPoint[1] + arcTopHeight,
                        centerPoint[0] + distance + petalRadius,
                        centerPoint[1] + petalRadius * 1.5f,
                        centerPoint[0] + distance + petalRadius,
                        centerPoint[1]);
                pathArc.cubicTo(centerPoint[0] + distance + petalRadius,
                        centerPoint[1] - petalRadius * 1.5f,
                        centerPoint[0] + controlLen + spread,
                        centerPoint[1] - arcTopHeight,
                        centerPoint[0],
                        centerPoint[1] - arcTopHeight);
            } else {
                pathArc.cubicTo(centerPoint[0] - controlLen - spread,
                        centerPoint[1] + arcTopHeight,
                        centerPoint[0] - distance - petalRadius,
                        centerPoint[1] + petalRadius * 1.5f,
                        centerPoint[0] - distance - petalRadius,
                        centerPoint[1]);
                pathArc.cubicTo(centerPoint[0] - distance - petalRadius,
                        centerPoint[1] - petalRadius * 1.5f,
                        centerPoint[0] - controlLen - spread,
                        centerPoint[1] - arcTopHeight,
                        centerPoint[0],
                        centerPoint[1] - arcTopHeight);
            }
            pathArc.lineTo(centerPoint[0], centerPoint[1] + arcTopHeight);
        }
        return pathArc;
    }

    @Override
    protected void reset() {

    }

    @Override
    protected void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    protected void draw(Canvas canvas, Rect bounds) {
        // The outer save is matched by the final restore. It wraps two inner save and rotate
        // pairs, so the oval's rotation does not add to the petal's.
        int saveCount = canvas.save();
        RectF boundsF = this.bounds;
        boundsF.set(bounds);

        // 画背景
        canvas.drawColor(backgroundColor);

        // 画中心小圆点
        if (dotRadius > 0) {
            // The dot takes colorA unless the background already is colorA, in which case it takes
            // colorB, so the dot never matches the fill.
            paint.setColor(backgroundColor == colorA ? colorB : colorA);
            // The dot sits at the bounds center, which is not tied to centerPoint.
            canvas.drawCircle(boundsF.centerX(), boundsF.centerY(), dotRadius, paint);
        }

        // The oval, bulge and petal all share mainColor, so where they overlap they read as one
        // shape.
        paint.setColor(mainColor);
        // 绕中心点旋转
        int centerSaveCount = canvas.save();
        // Canvas.rotate takes degrees, matching the rotation field.
        canvas.rotate(rotation, centerPoint[0], centerPoint[1]);
        canvas.drawPath(buildOvalPath(), paint);
        canvas.drawPath(buildArcPath(), paint);
        canvas.restoreToCount(centerSaveCount);

        // 绕自己旋转
        int petalSaveCount = canvas.save();
        // Same angle, but about petalCenter, so the petal turns in place while its position comes
        // only from petalCenter.
        canvas.rotate(rotation, petalCenter[0], petalCenter[1]);
        canvas.drawPath(buildPetalPath(), paint);
        canvas.restoreToCount(petalSaveCount);

        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }
}
