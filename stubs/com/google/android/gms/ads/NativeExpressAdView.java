// Stand-in for Google Mobile Ads (not served here): only what HomeFragment calls; it shows no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeExpressAdView extends View {

    private final VideoController videoController = new VideoController();
    private AdListener adListener;

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        // Ad size and ad unit attributes are ignored here, while Google's view reads them from
        // XML.
        super(context, attrs);
    }

    /**
     * The options are dropped; Google's view applies them to video ads.
     */
    public void setVideoOptions(VideoOptions videoOptions) {
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Reports the ad as loaded at once. */
    public void loadAd(AdRequest adRequest) {
        // Nothing is requested or drawn; Google's view fetches an ad over the network and calls
        // the listener later, also on failure.
        if (adListener != null) adListener.onAdLoaded();
    }
}
