package com.wellatro.youjingxi.utils;

/** The countdown screens' name for {@link DateUtils}. */
public class DateUtil extends DateUtils {
}
