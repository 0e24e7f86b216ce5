/*
 * Seven string fields. The stay_ names match those in BoxsInfoBean.
 */
package com.wellatro.youjingxi.bean;

import java.io.Serializable;

public class ZichanBean implements Serializable {
    public String balance_integral, balance_hit_integral, volumeSize, stay_th, stay_sh, stay_wc, stay_hs;
}
