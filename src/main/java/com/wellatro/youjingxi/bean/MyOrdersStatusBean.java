package com.wellatro.youjingxi.bean;

import java.io.Serializable;

/** An orders tab: status -1 all, 0 to ship, 1 to receive, 2 done. */
public class MyOrdersStatusBean implements Serializable {
    public String title;
    public int status;

    public MyOrdersStatusBean() {
    }

    public MyOrdersStatusBean(String title, int status) {
        this.title = title;
        this.status = status;
    }
}
