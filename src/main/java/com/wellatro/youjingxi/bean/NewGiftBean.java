/*
 * NewGiftAdapter shows volumename, and volumemoney followed by 元. totalvolumemoney is not read
 * there.
 */
package com.wellatro.youjingxi.bean;

import java.io.Serializable;

public class NewGiftBean implements Serializable {
    public String totalvolumemoney, volumename, volumemoney;
}
