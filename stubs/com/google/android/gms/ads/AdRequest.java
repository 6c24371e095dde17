// Stand-in for Google Mobile Ads (not served here): only what HomeFragment calls; it shows no ads.
package com.google.android.gms.ads;

public class AdRequest {

    /**
     * This Builder takes no settings; Google's also accepts keywords, test devices and other
     * options.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
