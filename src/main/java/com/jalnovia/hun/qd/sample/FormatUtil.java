/*
 * Offers a shared two-decimal DecimalFormat, e.g. 3.5 becomes 3.50, and splits phone numbers into
 * groups of three, four and the rest.
 */
package com.jalnovia.hun.qd.sample;

import java.text.DecimalFormat;

/**
 * 格式化的工具类
 */
public class FormatUtil {
    /**
     * 保留两位小数的输出格式
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("0.00");

    /**
     * 格式化电话号码，添加空格
     * @param strMobileNo 号码输入的字符串
     * @return 格式化的电话号码 例如：130 1234 1234
     */
    public static String formatMobileNumber(String strMobileNo) {
        String strTempMobileNo = strMobileNo;
        // E.g. 13012341234 gives 130 1234 1234; input shorter than seven characters throws.
        strTempMobileNo = strTempMobileNo.substring(0, 3) + " " + strTempMobileNo.substring(3, 7) + " " + strTempMobileNo.substring(7);
        return strTempMobileNo;
    }
}
