package com.wellatro.youjingxi.bean;

import java.io.Serializable;

/** A pay/withdraw channel (classtype 1 WeChat, 2 Alipay) or a pay order (type, data). */
public class PayOrTXBean implements Serializable {
    public int classtype;
    public String type, data;
}
