package com.example.ylxt.model.httpResult;

/**
 * A material of a store: url is the image path on the image host.
 */
public class BusinessMaterialList {
    private Integer id;
    private Integer businessId;
    private String url;
    private String productCode;
    private String dPrice;

    public Integer getId() {
        return id;
    }

    public Integer getBusinessId() {
        return businessId;
    }

    public String getUrl() {
        return url;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getDPrice() {
        return dPrice;
    }
}
