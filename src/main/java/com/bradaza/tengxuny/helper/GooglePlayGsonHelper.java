/*
 * Builds a new lenient Gson on each call that keeps null fields, skips HTML escaping and reads
 * Strings through StringConverter, which turns objects and arrays into their JSON text.
 */
package com.bradaza.tengxuny.helper;

import com.bradaza.tengxuny.converter.StringConverter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GooglePlayGsonHelper {
    public static Gson gson() {
        return new GsonBuilder()
                .enableComplexMapKeySerialization()
                .serializeNulls()
                .setLenient()
                .disableHtmlEscaping()
                .registerTypeAdapter(String.class, new StringConverter())
                .create();
    }
}
