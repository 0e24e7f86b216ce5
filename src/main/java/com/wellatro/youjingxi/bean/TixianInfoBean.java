/*
 * list of TixianBean has no initial value, so it stays null until something sets it.
 */
package com.wellatro.youjingxi.bean;

import java.io.Serializable;
import java.util.List;

public class TixianInfoBean implements Serializable {
    public String thingprice, remake;
    public List<TixianBean> list;
}
