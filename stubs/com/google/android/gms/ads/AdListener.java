// Stand-in for Google Mobile Ads (not served here): only what HomeFragment calls; it shows no ads.
package com.google.android.gms.ads;

/**
 * Only onAdLoaded here; Google's AdListener also reports load failures and ad clicks.
 */
public abstract class AdListener {

    /** Called when an ad has loaded. */
    public void onAdLoaded() {
    }
}
