package com.wellatro.youjingxi.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A paid draw: its order number and the products the box opened to (one per shot). */
public class BoxPayBean implements Serializable {
    public String orderno;
    public List<MagicBoxDetailChildBean> boxlist = new ArrayList<>();
}
