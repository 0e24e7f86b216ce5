package com.wellatro.youjingxi.bean;

import java.io.Serializable;

/** A red packet row; orderno is what its button sends to checkHB. */
public class StoneBean implements Serializable {
    public String orderno, title, hufeiprice, createtime;
}
