/*
 * Eight view ids, one per native ad asset: headline, body, call to action, icon, media, price,
 * star rating and advertiser, each an ad_ R.id.
 */
package app.ads;

/**
 * View ids inside the native ad layouts.
 */
public abstract class NativeAdViewIds {
    public static int headline = R.id.ad_headline;
    public static int body = R.id.ad_body;
    public static int callToAction = R.id.ad_call_to_action;
    public static int icon = R.id.ad_icon;
    public static int mediaView = R.id.ad_media;
    public static int price = R.id.ad_price;
    public static int starRating = R.id.ad_stars;
    public static int advertiser = R.id.ad_advertiser;
}
