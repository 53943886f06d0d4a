/*
 * Holds a store as the server returns it, readable only through getters; CustomIntoByCodeActivity
 * saves it with Config and keeps getId() as the customer's store id, and HistoryActivityAdapter
 * shows getName().
 */
package com.example.ylxt.model.httpResult;

/**
 * A store (business customer): its id, the login token of its owner and its profile.
 */
public class BusinessStoreInfoEdit {
    /**
     * Boxed, so an absent id stays null, and "" + getId() then yields "null".
     */
    private Integer id;
    private String token;
    private String name;
    private String mobile;
    private String province;
    private String city;
    private String district;
    private String address;

    public Integer getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }
}
