// Stand-in for Google Mobile Ads (not served here): only what HomeFragment calls; it shows no ads.
package com.google.android.gms.ads;

public class VideoOptions {

    public static class Builder {
        /** Whether video starts muted; the stand-in plays no video. */
        public Builder setStartMuted(boolean startMuted) {
            // The value is ignored; Google's Builder stores it in the options it builds.
            return this;
        }

        public VideoOptions build() {
            // The built options carry no settings.
            return new VideoOptions();
        }
    }
}
