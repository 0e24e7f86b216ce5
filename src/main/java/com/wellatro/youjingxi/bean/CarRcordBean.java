/*
 * Serializable holder of three string fields: remakes, nickname and title.
 */
package com.wellatro.youjingxi.bean;

import java.io.Serializable;

public class CarRcordBean implements Serializable {
    public String remakes, nickname, title;
}
