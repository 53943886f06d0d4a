package com.example.ylxt.model.httpResult;

/**
 * The data of a poster save; the app reads only the result code.
 */
public class BusinessPosterSaveInfo {
}
