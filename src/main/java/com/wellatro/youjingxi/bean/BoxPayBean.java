package com.wellatro.youjingxi.bean;

import java.io.Serializable;

/** The product a paid box opened to (boxtype 1 普通, 2 隐藏, 3 稀有, 4 至尊). */
public class BoxPayBean implements Serializable {
    public String orderno, productname, bigimgpath, unitprice;
    public int boxtype;
}
