/*
 * Holds the data for one recommend banner row: the list of banner entries to page through and an
 * optional listener that the view binder hands a controller for starting and stopping the
 * carousel.
 */
package com.galderen.movie.ui.adapter.multitype.recommend;

import java.util.List;

import app.remote.BannerEntry;

public class RecommendBannerSection {
    /**
     * Null or empty means the binder sets up no pages for this section.
     */
    public List<BannerEntry> banners;
    public RecommendBannerSectionViewBinder.BannerInitListener bannerInitListener;


    public RecommendBannerSection(List<BannerEntry> banners) {
        this.banners = banners;
    }

    public RecommendBannerSection(RecommendBannerSectionViewBinder.BannerInitListener bannerInitListener) {
        this.bannerInitListener = bannerInitListener;
    }

    public RecommendBannerSection() {
    }

    public List<BannerEntry> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerEntry> banners) {
        this.banners = banners;
    }

    public RecommendBannerSectionViewBinder.BannerInitListener getBannerInitListener() {
        return bannerInitListener;
    }

    public void setBannerInitListener(RecommendBannerSectionViewBinder.BannerInitListener bannerInitListener) {
        this.bannerInitListener = bannerInitListener;
    }
}
