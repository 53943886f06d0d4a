package com.example.ylxt.model.httpResult;

/**
 * Customer login info; isEffect is the path of the customer's picture on the image host.
 */
public class LoginCustomInfo {
    private String isEffect;

    public String getIsEffect() {
        return isEffect;
    }
}
