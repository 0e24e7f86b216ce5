/*
 * Serializable holder of four string fields and an int id.
 */
package com.wellatro.youjingxi.bean;

import java.io.Serializable;

public class AdInfoBean implements Serializable {
    public String imgurl, btntype, payid, payreat, url;
    public int id;
}
