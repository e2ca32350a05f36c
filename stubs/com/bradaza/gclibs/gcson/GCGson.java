/* Replacement for the host's repackaged JSON library: the members this plug-in calls, handing on to Gson. */
package com.bradaza.gclibs.gcson;

import com.google.gson.Gson;

public class GCGson {
    private final Gson gson;

    GCGson(Gson gson) {
        this.gson = gson;
    }

    /**
     * Parses json into classOfT; the library's own JsonElement types are read as trees.
     */
    public <T> T fromJson(String json, Class<T> classOfT) throws JsonParseException {
        try {
            if (JsonElement.class.isAssignableFrom(classOfT)) {
                return classOfT.cast(JsonElement.wrap(gson.fromJson(json, com.google.gson.JsonElement.class)));
            }
            return gson.fromJson(json, classOfT);
        } catch (com.google.gson.JsonParseException e) {
            throw new JsonParseException(e);
        }
    }
}
