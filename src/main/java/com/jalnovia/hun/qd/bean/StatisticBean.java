/*
 * Every statistic, counts and income included, is a String, and each has a matching flag string.
 */
package com.jalnovia.hun.qd.bean;

public class StatisticBean {
    public String shopId;
    public String shopPV;
    public String shopUV;
    public String shopIncome;
    public String orderNum;
    public String shopPVFlag;
    public String shopUVFlag;
    public String shopIncomeFlag;
    public String orderNumFlag;

}
