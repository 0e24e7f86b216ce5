/*
 * LvAddressAdapter joins province, city, area and address into one line and passes this object as
 * an Intent extra.
 */
package com.wellatro.youjingxi.bean;

import java.io.Serializable;

public class AddressBean implements Serializable {
    public String id, receivername, phone, province, city, area, address;
}
