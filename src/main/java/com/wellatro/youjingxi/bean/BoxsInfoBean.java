/*
 * Holds four strings named like ZichanBean's stay_ fields.
 */
package com.wellatro.youjingxi.bean;

import java.io.Serializable;

public class BoxsInfoBean implements Serializable {
    public String stay_th, stay_sh, stay_wc, stay_hs;
}
