/*
 * Holds a customer's id, login token and profile (name, mobile, province, city, district,
 * address), exposed only through getters.
 */
package com.example.ylxt.model.httpResult;

/**
 * A member (customer) with the token of its login and its profile.
 */
public class CustomInfoEdit {
    /**
     * A boxed Integer: a missing id is null, and unboxing it to int would throw
     * NullPointerException.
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
