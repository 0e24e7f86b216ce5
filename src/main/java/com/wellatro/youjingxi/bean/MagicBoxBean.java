/*
 * One box row of MagicAdapter. Counts and prices stay strings and are shown as sent.
 */
package com.wellatro.youjingxi.bean;

import java.io.Serializable;

public class MagicBoxBean implements Serializable {
    public String boxid, boxname, imglist, bigimgpath, opennumber, minmoney, maxmoney, unitprice, boxnumber;
}
