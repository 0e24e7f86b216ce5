/*
 * Three int flags and three string fields.
 */
package com.wellatro.youjingxi.bean;

import java.io.Serializable;

public class SystemActiveStatusBean implements Serializable {
    public int qcisclose, joinState, boxfrmtype;
    public String boxid, payid, payreat;
}
