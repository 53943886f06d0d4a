/*
 * Hashes the UTF-8 bytes of text with MD5 and returns the digest as 32 lowercase hex characters,
 * or null if the algorithm or charset is unavailable.
 */
package com.example.ylxt.tools;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CryptoUtils {

    public static String md5Encrypt(String text) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] bytes = messageDigest.digest(text.getBytes("UTF-8"));

            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Masking turns the signed byte into 0-255, and a single digit gets a leading zero
                // so each byte yields two characters: -1 gives "ff", 10 gives "0a".
                String hex = Integer.toHexString(0xFF & b);
                if (hex.length() == 1) {
                    builder.append("0");
                    builder.append(hex);
                } else {
                    builder.append(hex);
                }
            }

            return builder.toString();
        } catch (NoSuchAlgorithmException ignored) {
        } catch (UnsupportedEncodingException ignored) {
        }

        return null;
    }
}
