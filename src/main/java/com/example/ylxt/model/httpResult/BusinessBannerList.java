package com.example.ylxt.model.httpResult;

/**
 * A poster (banner) of a store: bannerUrl is the image path on the image host.
 */
public class BusinessBannerList {
    private Integer id;
    private Integer businessId;
    private String bannerUrl;
    private String bannerName;

    public Integer getId() {
        return id;
    }

    public Integer getBusinessId() {
        return businessId;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getBannerName() {
        return bannerName;
    }
}
