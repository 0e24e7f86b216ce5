/*
 * Serializable holder of four string fields.
 */
package com.wellatro.youjingxi.bean;

import java.io.Serializable;

public class MagicBoxAllDetail implements Serializable {
    public String boxzuntage, boxxytage, boxyctage, boptctage;
}
