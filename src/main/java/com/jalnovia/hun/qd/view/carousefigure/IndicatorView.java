/*
 * Shows a row of PointView dots, one per real carousel page, with one dot marked selected. Any
 * change of adapter, size or spacing discards the dots and builds new ones, which start
 * unselected. Colour changes are pushed to the existing dots instead.
 */
package com.jalnovia.hun.qd.view.carousefigure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class IndicatorView extends LinearLayout {
    private int unselectedColor = 0xff888888;
    private int selectedColor = 0xffff0000;
    private int pointSize = 8;
    private int pointSpacing = 20;
    private CarouseFigureBaseAdapter adapter;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void rebuildPoints() {
        this.removeAllViews();//删除全部后重新创建
        if (adapter == null) return;
        for (int i = 0; i < adapter.getRealCount(); i++) {
            PointView pointView = new PointView(getContext());
            // Each dot is pointSize + pointSpacing dp wide but pointSize dp high; PointView draws
            // its circle at the left, so the extra width forms the gap: the defaults 8 and 20 give
            // a 28 by 8 dp cell.
            ViewGroup.MarginLayoutParams layoutParams = new MarginLayoutParams(DensityUtil.dpToPx(getContext(), pointSize + pointSpacing), DensityUtil.dpToPx(getContext(), pointSize));
            pointView.setLayoutParams(layoutParams);
            pointView.setColor(selectedColor, unselectedColor);
            this.addView(pointView);
        }
    }

    public void setAdapter(CarouseFigureBaseAdapter adapter) {
        this.adapter = adapter;
        rebuildPoints();
    }

    /**
     * 重新设置选中颜色和未选中颜色
     */
    public void setPointColor(int selectedColor, int unselectedColor) {
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        // Dots built later pick up the stored colours in rebuildPoints.
        for (int i = 0; i < this.getChildCount(); i++) {
            PointView pointView = (PointView) this.getChildAt(i);
            pointView.setColor(selectedColor, unselectedColor);
            pointView.invalidate();
        }
    }

    /**
     * 设置每个点的大小
     */
    public void setPointSize(int pointSize) {
        this.pointSize = pointSize;
        rebuildPoints();
    }

    /**
     * 每个点之间的间距
     */
    public void setPointSpacing(int pointSpacing) {
        this.pointSpacing = pointSpacing;
        rebuildPoints();
    }

    public void setSelected(int index) {
        for (int i = 0; i < this.getChildCount(); i++) {
            // An index outside the range of dots leaves all of them unselected.
            if (i == index) {
                this.getChildAt(i).setSelected(true);
            } else {
                this.getChildAt(i).setSelected(false);
            }
            // Each dot is invalidated so that PointView.onDraw picks the colour for its new state.
            this.getChildAt(i).invalidate();
        }
    }
}
