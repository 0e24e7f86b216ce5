/*
 * ms_volumemoney is a double, so it can be used in arithmetic. The other fields are strings.
 */
package com.wellatro.youjingxi.bean;

import java.io.Serializable;

public class CouponBean implements Serializable {
    public String volumeid, volumename, endtime;
    public double ms_volumemoney;
}
