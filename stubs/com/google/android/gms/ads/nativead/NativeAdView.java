// Stand-in for Google Mobile Ads' NativeAdView (com.google.android.gms.ads.nativead): a plain
// FrameLayout (inflatable from a layout) that holds the asset views of a native ad. setNativeAd
// registers the ad: it records its impression once the view is attached to a window, and a tap on
// any asset view records a click. Written in Java, as callers read its asset views as platform
// types (Objects.requireNonNull(adView.getCallToActionView()).setVisibility(...)).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public final class NativeAdView extends FrameLayout {
    private MediaView mediaView;
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private View priceView;
    private View starRatingView;
    private View advertiserView;
    private NativeAd registeredAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MediaView getMediaView() { return mediaView; }
    public void setMediaView(MediaView view) { mediaView = view; }
    public View getHeadlineView() { return headlineView; }
    public void setHeadlineView(View view) { headlineView = view; }
    public View getBodyView() { return bodyView; }
    public void setBodyView(View view) { bodyView = view; }
    public View getCallToActionView() { return callToActionView; }
    public void setCallToActionView(View view) { callToActionView = view; }
    public View getIconView() { return iconView; }
    public void setIconView(View view) { iconView = view; }
    public View getPriceView() { return priceView; }
    public void setPriceView(View view) { priceView = view; }
    public View getStarRatingView() { return starRatingView; }
    public void setStarRatingView(View view) { starRatingView = view; }
    public View getAdvertiserView() { return advertiserView; }
    public void setAdvertiserView(View view) { advertiserView = view; }

    public void setNativeAd(NativeAd nativeAd) {
        registeredAd = nativeAd;
        View[] assets = {mediaView, headlineView, bodyView, callToActionView, iconView, priceView, starRatingView, advertiserView};
        for (View asset : assets) {
            if (asset != null) asset.setOnClickListener(v -> nativeAd.recordClick());
        }
        if (isAttachedToWindow()) nativeAd.recordImpression();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (registeredAd != null) registeredAd.recordImpression();
    }
}
