/*
 * Six string fields, with rates and levels kept as text.
 */
package com.wellatro.youjingxi.bean;

import java.io.Serializable;

public class ShareInfoBean implements Serializable {
    public String rate1, rate2, ulevel1, ulevel2, maxrate, remake;
}
