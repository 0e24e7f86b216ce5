/*
 * Balances and prices are strings. boxlist of MagicBoxBean has no initial value, so it stays null
 * until something sets it.
 */
package com.wellatro.youjingxi.bean;

import java.io.Serializable;
import java.util.List;

public class MagicBoxInfoBean implements Serializable {
    public String balance_integral, balance_hit_integral, total_banlance_jinbi, total_shiwu, kjtime, bigimgpath, productname, unitprice;
    public List<MagicBoxBean> boxlist;
}
