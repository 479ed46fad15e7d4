/*
 * Formats year-month strings in the 年/月 pattern and sizes a ListView to show every adapter row
 * without scrolling.
 */
package com.jalnovia.hun.qd.sample;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 列表测量和日期格式化辅助类
 */
public class ListAndDateUtil {
   
    /**
     * 当前年月
     * @return 格式为"yyyy年MM月"的当前年月
     */
    public String currentYearMonth(){
        Date date = new Date();
        // Each call builds its own formatter, so no SimpleDateFormat instance is shared between
        // calls or threads.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月");
        return formatter.format(date);
    }
    /**
     * 若干个月之前的年月
     * @param monthBefore 往前推的月数
     * @return 格式为"yyyy年MM月"的年月
     */
    public String yearMonthBefore(int monthBefore){
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月");
            // Pinning the day to the 2nd keeps the month arithmetic off month-end days; e.g.
            // monthBefore 1 in January yields December of the previous year, and a negative value
            // moves forward.
            calendar.set(Calendar.DAY_OF_MONTH, 2);
            calendar.add(Calendar.MONTH,0-monthBefore);
            return  formatter.format(calendar.getTime());
    }
    /**
     * 根据所有子项的高度设置listview的高度
     * @param listView
     */
    public void fitListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();

        if(listAdapter != null){
            int totalHeight = 0;
            // getView with a null convertView builds a fresh view for each row, and measure(0, 0)
            // measures it unconstrained, so the cost grows with the row count.
            for(int i = 0, len = listAdapter.getCount(); i < len; i++){
                // listAdapter.getCount()返回数据项的数目
                View listItem = listAdapter.getView(i, null, listView);

                // 计算子项View 的宽高
                listItem.measure(0, 0);

                // 计算所有ListView的高度
                totalHeight += listItem.getMeasuredHeight();
            }
            // The ListView must already have layout params, since their height is overwritten in
            // place.
            ViewGroup.LayoutParams params = listView.getLayoutParams();

            // n items need n-1 dividers, e.g. 3 items of 100 with divider 2 give 304. An empty
            // adapter yields 0.
            params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));

            // listView.getDividerHeight()获取子项间分隔符的高度
            // params.height设置ListView完全显示需要的高度
            listView.setLayoutParams(params);
        }
    }
}
