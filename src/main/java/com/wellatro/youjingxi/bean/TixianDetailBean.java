/*
 * TixianDetailAdapter shows remake as the title, createtime below it, and txmoney followed by 元.
 */
package com.wellatro.youjingxi.bean;

import java.io.Serializable;

public class TixianDetailBean implements Serializable {
    public String txmoney, remake, createtime;
}
