/*
 * Amounts are strings. infolist has no initial value, so it stays null until something sets it.
 */
package com.wellatro.youjingxi.bean;

import java.io.Serializable;
import java.util.List;

public class IncomeBean implements Serializable {
    public String allmoney, balancemoney, getNotmoney_D, getNotmoney_lastD, getNotmoney_M, getNotmoney_lastM, getmoney_rmb, getNotmoney_rmb;
    public List<IncomeDetailBean> infolist;
}
