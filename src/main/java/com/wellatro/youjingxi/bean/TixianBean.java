package com.wellatro.youjingxi.bean;

import java.io.Serializable;

/** A recharge or withdrawal amount. */
public class TixianBean implements Serializable {
    public String id, payrmb, remake, imgpath, msmoney, huafei, zsprice, txmoney;
    public int fromtype;
}
