/*
 * attrList of AttrBean starts as an empty list. album_pics is a single string. All the other
 * fields are strings too.
 */
package com.wellatro.youjingxi.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductDetailBean implements Serializable {
    public String productid, productname, unitprice, sale, shopName, album_pics, detail_desc, boxid, boxunitprice, bigimgpath;
    public List<AttrBean> attrList = new ArrayList<>();
}
