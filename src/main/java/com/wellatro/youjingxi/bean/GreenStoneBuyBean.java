/*
 * Holds TixianBean packages in attrList, which starts as an empty list. ishuafei is an int; the
 * other fields are strings.
 */
package com.wellatro.youjingxi.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GreenStoneBuyBean implements Serializable {
    public String id, orderno, payrmb, paymoney, payreat, balance_integral;
    public int ishuafei;
    public List<TixianBean> attrList = new ArrayList<>();
}
