package com.bradaza.tengxuny.helper;

import com.bradaza.gclibs.gcson.GCGson;
import com.bradaza.gclibs.gcson.GCGsonBuilder;
import com.bradaza.tengxuny.converter.StringConverter;

public class GooglePlayGsonHelper {
    /**
     * Builds a new lenient instance on each call. Nulls are serialized, HTML characters are left
     * unescaped, and every String goes through StringConverter.
     */
    public static GCGson gson() {
        return new GCGsonBuilder()
                .enableComplexMapKeySerialization()
                .serializeNulls()
                .setLenient()
                .disableHtmlEscaping()
                .registerTypeAdapter(String.class, new StringConverter())
                .create();
    }
}
