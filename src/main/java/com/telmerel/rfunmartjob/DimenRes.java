/*
 * Re-exposes the app's R.dimen resource ids as constants with the same names; each value is a
 * resource id to resolve through Resources, for example getDimensionPixelSize, not a pixel count.
 */
package com.telmerel.rfunmartjob;

public final class DimenRes {
    public static final int dp_2 = R.dimen.dp_2;
    public static final int dp_6 = R.dimen.dp_6;
    public static final int dp_10 = R.dimen.dp_10;
    public static final int dp_44 = R.dimen.dp_44;
    public static final int dp_60 = R.dimen.dp_60;
    public static final int dp_240 = R.dimen.dp_240;
    public static final int dp_260 = R.dimen.dp_260;
    public static final int dp_280 = R.dimen.dp_280;
    public static final int dp_300 = R.dimen.dp_300;
    public static final int dp_340 = R.dimen.dp_340;
    public static final int dp_370 = R.dimen.dp_370;
}
