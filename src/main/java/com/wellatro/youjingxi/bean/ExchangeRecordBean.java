/*
 * Four strings for a record. unitprice and createtime are kept as text.
 */
package com.wellatro.youjingxi.bean;

import java.io.Serializable;

public class ExchangeRecordBean implements Serializable {
    public String productname, bigimgpath, unitprice, createtime;
}
