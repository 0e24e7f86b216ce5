/*
 * Serializable holder of five string fields, all filled by the caller.
 */
package com.wellatro.youjingxi.bean;

import java.io.Serializable;

public class AccountBindInfoBean implements Serializable {
    public String qrcode, subacctname, subacctno, bankname, bank_branch_name;
}
