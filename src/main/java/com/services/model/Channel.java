/*
 * Holds one channel's fields; ChannelListActivity sets the title and thumbnail from the JSON, and
 * ChannelListAdapter reads them back.
 */
package com.services.model;

public class Channel {

    private int id;
    /**
     * channelThumbnail holds the image URL that ChannelListAdapter passes to Picasso.
     */
    private String channelTitle, channelRating, channelTrailer, counter, channelThumbnail;

    public void setId(int id) {
        this.id = id;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public void setChannelRating(String channelRating) {
        this.channelRating = channelRating;
    }

    public void setChannelTrailer(String channelTrailer) {
        this.channelTrailer = channelTrailer;
    }

    public void setCounter(String counter) {
        this.counter = counter;
    }

    public String getChannelThumbnail() {
        return channelThumbnail;
    }

    public void setChannelThumbnail(String channelThumbnail) {
        this.channelThumbnail = channelThumbnail;
    }
}
