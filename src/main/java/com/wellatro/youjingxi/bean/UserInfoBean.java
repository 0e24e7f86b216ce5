/*
 * Profile fields are all strings except isbank, which is an int.
 */
package com.wellatro.youjingxi.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {
    public String uid, nickname, headimgurl, wechat, qqcode, account, accountName, shareurl, bosuid, bosheadimgurl, bosnickname, boswechat, bosqqcode;
    public int isbank;
}
