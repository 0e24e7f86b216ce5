/*
 * boxtype, from 1 to 4, picks MagicBoxAdapter's badge at index boxtype - 1.
 */
package com.wellatro.youjingxi.bean;

import java.io.Serializable;

public class MagicBoxDetailChildBean implements Serializable {
    public String productid, productname, unitprice, bigimgpath;
    public int boxtype;
}
