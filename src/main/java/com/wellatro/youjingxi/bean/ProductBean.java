/*
 * FragmentExchange parses the exchange reply into these objects. Prices and counts are strings.
 */
package com.wellatro.youjingxi.bean;

import java.io.Serializable;

public class ProductBean implements Serializable {
    public String productid, productname, bigimgpath, unitprice, salercount, groupwork_price, groupworknum;
}
