/*
 * list of TixianBean starts as an empty list. ishuafei is an int, and thingprice and remake are
 * strings.
 */
package com.wellatro.youjingxi.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RechargeInfoBean implements Serializable {
    public String thingprice, remake;
    public int ishuafei;
    public List<TixianBean> list = new ArrayList<>();
}
