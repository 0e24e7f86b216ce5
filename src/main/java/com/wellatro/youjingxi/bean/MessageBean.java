/*
 * MessageAdapter shows title, msg, createtime and imgpath. fromtype is not read there.
 */
package com.wellatro.youjingxi.bean;

import java.io.Serializable;

public class MessageBean implements Serializable {
    public String title, msg, createtime, imgpath;
    public int fromtype;
}
