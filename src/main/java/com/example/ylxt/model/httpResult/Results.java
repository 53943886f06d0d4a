/*
 * Response envelope holding code, message and data of type T; RESULT_OK is 200.
 */
package com.example.ylxt.model.httpResult;

public class Results<T> {
    public static final int RESULT_OK = 200;

    public int code;
    public String message;
    public T data;
}
