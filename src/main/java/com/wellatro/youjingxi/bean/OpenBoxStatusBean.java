package com.wellatro.youjingxi.bean;

import java.io.Serializable;

/** A boxes tab: status 1 to collect, 3 to receive, 4 done, 2 recycled. */
public class OpenBoxStatusBean implements Serializable {
    public String title;
    public int status;

    public OpenBoxStatusBean() {
    }

    public OpenBoxStatusBean(String title, int status) {
        this.title = title;
        this.status = status;
    }
}
