/*
 * GreenStoneTradeRecordAdapter shows title and createtime, and msmoney with a sign in front.
 */
package com.wellatro.youjingxi.bean;

import java.io.Serializable;

public class StoneTradeRecordBean implements Serializable {
    public String title, msmoney, createtime;
}
