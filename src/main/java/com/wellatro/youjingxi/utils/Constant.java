package com.wellatro.youjingxi.utils;

/** Ad slot ids of the app's ad placements. */
public class Constant {
    public static final String CSJ_SPLASH_ID = "887300001";
    public static final String CSJ_HB_REWARD_ID = "945300001";
    public static final long KS_HB_REWARD_ID = 5300000001L;
    public static final String TX_HB_REWARD_ID = "5300000001000001";
}
