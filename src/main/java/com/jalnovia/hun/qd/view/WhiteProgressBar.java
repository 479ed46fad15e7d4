/*
 * Draws a horizontal bar with rounded ends: a grey track under a blue fill whose length follows
 * currentRatio. onMeasure derives the geometry from the measured size. setRatio starts a Handler
 * loop that raises currentRatio by 0.01 every 10 ms toward targetRatio, and onDraw paints the
 * track and then the fill. firstDraw tells onDraw to recompute the fill end from currentRatio; the
 * loop and configuration changes set it, and each draw clears it.
 */
package com.jalnovia.hun.qd.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * 白色圆角进度条
 */
public class WhiteProgressBar extends View {
    private Paint trackPaint;//轨道画笔 进度条背后的
    private Paint progressPaint;//进度画笔
    private static final int trackColor = Color.parseColor("#DCE1E8");//轨道颜色 进度条背后的
    private static final int progressColor = Color.parseColor("#0185D0");//进度颜色
    private float viewWidth;
    private float viewHeight;
    private float startX;//轨道的起始点坐标
    private float progressEndX;//进度条的结束点坐标
    private float centerY;//轨道中心点的Y坐标
    private float radius;//半径
    private float trackLength;//轨道可移动的长度，排除半圆
    private float targetRatio;//进度百分比
    private float currentRatio;
    private float barThickness;//进度条的厚度
    private Boolean firstDraw = true;
    private Handler handler = new Handler();

    public WhiteProgressBar(Context context) {
        super(context);
    }

    public WhiteProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WhiteProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 四舍五入精确到百分位
     */
    private float roundToHundredths(float f) {
        // Scales by 100, rounds to the nearest integer and scales back: 0.456 becomes 0.46 and
        // 0.454 becomes 0.45.
        return Math.round(f * 100) / 100f;
    }

    /**
     * 绘制轨道主体部分
     */
    private void drawTrackBody(Canvas canvas) {
        //轨道底层的
        trackPaint.setColor(trackColor);//设置画笔的颜色
        trackPaint.setStyle(Paint.Style.FILL);//设置画笔的画的种类
        // The rectangle spans from the left cap centre to the right cap centre, so the two half
        // circles close it off; a 200 by 20 view gives 10 to 190.
        canvas.drawRect(startX, centerY - radius, trackLength + radius, centerY + radius, trackPaint);
    }

    /**
     * 绘制进度条
     */
    private void drawProgress(Canvas canvas, float progressEndX) {
        //进度条的末端
        progressPaint.setStyle(Paint.Style.FILL);
        //颜色
        progressPaint.setColor(progressColor);
        // Draws a left half circle at the start and a right half circle at the fill end; with the
        // fill at zero they meet in one full circle at the left cap.
        canvas.drawArc(new RectF(startX - radius, centerY - radius, startX + radius, centerY + radius), 90, 180, true, progressPaint);
        canvas.drawArc(new RectF(progressEndX - radius, centerY - radius, progressEndX + radius, centerY + radius), -90, 180, true, progressPaint);
    }

    /**
     * 初始化各个尺寸
     */
    private void initGeometry() {
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // The bar is as thick as the view is tall, and trackLength leaves room for a half circle
        // at each end: a 200 by 20 view gives radius 10 and trackLength 180.
        barThickness = viewHeight;
        radius = barThickness / 2;
        trackLength = viewWidth - barThickness;
        //轨道底层的
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setAntiAlias(true);
        trackPaint.setDither(true);
        //进度条
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        startX = radius;
        centerY = viewHeight / 2;
    }

    /**
     * 绘制轨道的两端
     */
    private void drawTrackCaps(Canvas canvas) {
        //轨道的左端
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setColor(trackColor);
        canvas.drawArc(new RectF(startX - radius, centerY - radius, startX + radius, centerY + radius), 90, 180, true, trackPaint);
        canvas.drawArc(new RectF(trackLength + radius - radius, centerY - radius, trackLength + radius + radius, centerY + radius), -90, 180, true, trackPaint);
    }

    /**
     * 绘制进度主体部分
     */
    private void drawProgressBody(Canvas canvas) {
        //中间的进度
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(progressColor);
        canvas.drawRect(startX, centerY - radius, progressEndX, centerY + radius, progressPaint);
    }

    /**
     * 标记下次绘制时是否重新计算进度末端位置
     */
    public void setFirstDraw(boolean firstDraw) {
        this.firstDraw = firstDraw;
    }

    /**
     * 更新进度条末端位置
     */
    protected void updateProgressEnd() {
        // Maps the ratio onto the track and truncates to whole pixels: with trackLength 180 and
        // radius 10, ratio 0 gives 10, 0.5 gives 100 and 1 gives 190.
        this.progressEndX = (int) (trackLength * currentRatio + radius);
    }

    /**
     * 设置目标进度，并从0开始动画
     */
    public void setRatio(float ratio) {
        // Restarts from 0 on each call; removing pending posts first keeps a single animation loop
        // running.
        this.targetRatio = ratio;
        this.currentRatio = 0;
        handler.removeCallbacks(progressAnimator);
        handler.post(progressAnimator);
    }

    private Runnable progressAnimator = new Runnable() {
        @Override
        public void run() {
            // Once the ratio is within one hundredth of the target it snaps to the target exactly;
            // a target of exactly 1.0 then ends the loop.
            if (roundToHundredths(currentRatio) + 0.01 >= roundToHundredths(targetRatio)) {
                currentRatio = targetRatio;
                setFirstDraw(true);
                invalidate();
                if (currentRatio == 1.0) {
                    return;
                }
            }
            //四舍五入精确到百分位
            if (roundToHundredths(currentRatio) < roundToHundredths(targetRatio)) {
                //每次进度增加1%
                currentRatio += 0.01;
            }
            setFirstDraw(true);
            invalidate();
            // Reposts itself every 10 ms, so going from 0 to 1 takes about 100 steps.
            handler.postDelayed(this, 10);
        }
    };

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setFirstDraw(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputes the fill end only when flagged; other redraws reuse the last position.
        if (firstDraw) {
            updateProgressEnd();
        }
        drawTrackBody(canvas);
        drawTrackCaps(canvas);
        drawProgress(canvas, progressEndX);
        drawProgressBody(canvas);
        setFirstDraw(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        initGeometry();
    }
}
