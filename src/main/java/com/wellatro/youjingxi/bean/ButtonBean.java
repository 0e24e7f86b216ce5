package com.wellatro.youjingxi.bean;

import java.io.Serializable;

/** A menu row of the mine tab; isFirstGroupId/isLastGroupId are set by the client. */
public class ButtonBean implements Serializable {
    public String btntype, btnid, btnname, imgpath, qqkey, qqcode, linkurl;
    public int groupid;
    public boolean isFirstGroupId, isLastGroupId;
}
