/*
 * Holds one slider entry: its title, its banner image URL and the URL a tap opens.
 */
package com.services.model;

import java.io.Serializable;

/**
 * Serializable so that SliderFragment.newInstance can put a list of these into a Bundle; all its
 * fields are Strings.
 */
public class SliderItem implements Serializable {

    private String homeTitle, homeBanner, homeUrl;

    public String getHomeTitle() {
        return homeTitle;
    }

    public void setHomeTitle(String homeTitle) {
        this.homeTitle = homeTitle;
    }

    public String getHomeBanner() {
        return homeBanner;
    }

    public void setHomeBanner(String homeBanner) {
        this.homeBanner = homeBanner;
    }

    public String getHomeUrl() {
        return homeUrl;
    }

    public void setHomeUrl(String homeUrl) {
        this.homeUrl = homeUrl;
    }
}
