package com.galderen.movie.ui.adapter.multitype.recommend;

import java.util.List;

import app.remote.Banner2;

public class RecommendBannerSection {
    public List<Banner2> banners;
    public RecommendBannerSectionViewBinder.BannerInitListener bannerInitListener;


    public RecommendBannerSection(List<Banner2> banners) {
        this.banners = banners;
    }

    public RecommendBannerSection(RecommendBannerSectionViewBinder.BannerInitListener bannerInitListener) {
        this.bannerInitListener = bannerInitListener;
    }

    public RecommendBannerSection() {
    }

    public List<Banner2> getBanners() {
        return banners;
    }

    public void setBanners(List<Banner2> banners) {
        this.banners = banners;
    }

    public RecommendBannerSectionViewBinder.BannerInitListener getBannerInitListener() {
        return bannerInitListener;
    }

    public void setBannerInitListener(RecommendBannerSectionViewBinder.BannerInitListener bannerInitListener) {
        this.bannerInitListener = bannerInitListener;
    }
}
