/*
 * Serializable holder of two string fields, oneid and onetitle.
 */
package com.wellatro.youjingxi.bean;

import java.io.Serializable;

public class ProductCategoryBean implements Serializable {
    public String oneid, onetitle;
}
