/*
 * Hashes the input's UTF-8 bytes with MD5 and keeps the 32-character hex form for getResult.
 */
package com.caltezo.zhaoyou.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a string: call {@link #digestStr()}, then {@link #getResult()} gives lower-case hex.
 */
public class MD5Factory {
    private final String input;
    private String result;

    public MD5Factory(String input) {
        this.input = input;
    }

    public void digestStr() {
        try {
            // A null input fails here with NullPointerException.
            byte[] digest = MessageDigest.getInstance("MD5").digest(input.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Masking with 0xff keeps the byte non-negative, so a byte of -1 prints as ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            result = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Wrapped as unchecked: Java platforms are required to support both MD5 and UTF-8.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Null until {@link #digestStr()} has run. */
    public String getResult() {
        return result;
    }
}
