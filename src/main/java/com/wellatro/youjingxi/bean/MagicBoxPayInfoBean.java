/*
 * ms_defaultvolumemoney is a double, like CouponBean.ms_volumemoney. Every other field is a
 * string.
 */
package com.wellatro.youjingxi.bean;

import java.io.Serializable;

public class MagicBoxPayInfoBean implements Serializable {
    public String bigimgpath, boxname, unitprice, defaultvolumeid, defaultvolumename, paymoney;
    public double ms_defaultvolumemoney;
}
