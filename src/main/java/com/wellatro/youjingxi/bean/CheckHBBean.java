/*
 * Serializable holder of three int flags and three string fields.
 */
package com.wellatro.youjingxi.bean;

import java.io.Serializable;

public class CheckHBBean implements Serializable {
    public int isbank, state, isstate;
    public String autono, advsize, shengyu;
}
