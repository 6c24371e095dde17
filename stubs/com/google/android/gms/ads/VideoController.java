// Stand-in for Google Mobile Ads (not served here): only what HomeFragment calls; it shows no ads.
package com.google.android.gms.ads;

public class VideoController {

    /**
     * The callbacks are dropped and never run; Google's controller calls them as video plays.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    /** Whether the ad has video: the stand-in's ads never do. */
    public boolean hasVideoContent() {
        return false;
    }

    /**
     * Only onVideoEnd here; Google's class also has start, play, pause and mute callbacks.
     */
    public abstract static class VideoLifecycleCallbacks {
        /** Called when video playback ends. */
        public void onVideoEnd() {
        }
    }
}
