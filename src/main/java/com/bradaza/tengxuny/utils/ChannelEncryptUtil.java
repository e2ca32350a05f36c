/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as 32 upper-case hex digits.
 */
package com.bradaza.tengxuny.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ChannelEncryptUtil {

    /**
     * MD5 of the string's UTF-8 bytes as hex text (upper case; callers lower-case it).
     */
    public static String encryptMD5ToString(String data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02X pads each byte to two digits, so 0x0A gives "0A", and it prints a negative
                // byte unsigned, so -1 gives "FF".
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so the checked exception is only rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
