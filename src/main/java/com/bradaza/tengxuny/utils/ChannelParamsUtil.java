package com.bradaza.tengxuny.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encodes request parameters for the game's pay server and decodes its replies: AES
 * (AES/ECB/PKCS5Padding, key = the key's UTF-8 bytes), the ciphertext carried as Base64 text.
 */
public class ChannelParamsUtil {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /**
     * Encrypts params and returns the Base64 text as UTF-8 bytes, ready to post.
     */
    public static byte[] enParams(String key, String params) {
        try {
            byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key).doFinal(params.getBytes(StandardCharsets.UTF_8));
            return Base64.encode(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Decrypts Base64 text made by {@link #enParams}. Throws on text it cannot decode.
     */
    public static String deParams(String key, String text) throws Exception {
        byte[] encrypted = Base64.decode(text.trim(), Base64.NO_WRAP);
        return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(encrypted), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }
}
