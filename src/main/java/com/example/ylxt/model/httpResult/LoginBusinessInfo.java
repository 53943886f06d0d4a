/*
 * Read-only holder for the business account a login returns: customer id, token, name, mobile and
 * password, each through a getter.
 */
package com.example.ylxt.model.httpResult;

/**
 * The business account returned by the business login.
 */
public class LoginBusinessInfo {
    /**
     * Boxed, so it is null when the response leaves it out.
     */
    private Integer customerId;
    private String token;
    private String name;
    private String mobile;
    private String password;

    public Integer getCustomerId() {
        return customerId;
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

    public String getPassword() {
        return password;
    }
}
