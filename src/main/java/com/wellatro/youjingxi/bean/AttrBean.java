/*
 * A name/value pair kept in ProductDetailBean.attrList. Both fields are strings.
 */
package com.wellatro.youjingxi.bean;

import java.io.Serializable;

public class AttrBean implements Serializable {
    public String name, at_value;
}
