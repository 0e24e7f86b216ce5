/*
 * list has no initial value, so it stays null until something sets it. toal_hufeiprice is a
 * string.
 */
package com.wellatro.youjingxi.bean;

import java.io.Serializable;
import java.util.List;

public class StoneListBean implements Serializable {
    public String toal_hufeiprice;
    public List<StoneBean> list;
}
