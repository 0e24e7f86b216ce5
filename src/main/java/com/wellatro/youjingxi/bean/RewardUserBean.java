/*
 * RewardBoxRecordAdapter's ViewHolder.show reads the three notice strings. notboxtype is not read
 * there.
 */
package com.wellatro.youjingxi.bean;

import java.io.Serializable;

public class RewardUserBean implements Serializable {
    public int notboxtype;
    public String noticeheadimgur, noticeMsg, noticebigimgpath;
}
