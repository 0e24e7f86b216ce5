/*
 * boxlist starts as an empty list, but codelist starts null. endtime is a long and boxfrmtype is
 * an int.
 */
package com.wellatro.youjingxi.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MagicBoxDetail implements Serializable {
    public String boxid, trmid, opennumber;
    public int boxfrmtype;
    public long endtime;
    public List<MagicBoxDetailChildBean> boxlist = new ArrayList<>();
    public List<String> codelist;
}
