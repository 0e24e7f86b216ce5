/*
 * One row of IncomeBean.infolist, made of two string fields.
 */
package com.wellatro.youjingxi.bean;

import java.io.Serializable;

public class IncomeDetailBean implements Serializable {
    public String froname, balancemoney;
}
