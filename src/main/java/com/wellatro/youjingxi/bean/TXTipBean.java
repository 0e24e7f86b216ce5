/*
 * Serializable holder of three strings: nickname, headimgurl and txmoney.
 */
package com.wellatro.youjingxi.bean;

import java.io.Serializable;

public class TXTipBean implements Serializable {
    public String nickname, headimgurl, txmoney;
}
