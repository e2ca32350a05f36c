/*
 * Holds mutable static ad identifiers; GDTRewardVideo reads gcAdRewardID when it builds each
 * reward ad.
 */
package com.bradaza.tengxuny.adutil;

public class GCContent {
    public static String gcAppId = "";

    public static String gcAdSplashID = "23213";

    public static String gcAdRewardID = "23234";

    public static String gcAdInterstitialID = "23212";

    public static String gcAdBannerID = "23211";
}
