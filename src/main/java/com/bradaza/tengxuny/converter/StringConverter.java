package com.bradaza.tengxuny.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class StringConverter implements JsonDeserializer<String>, JsonSerializer<String> {

    /**
     * A null source is written as an empty string rather than JSON null.
     */
    @Override
    public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
        if (src == null) {
            return new JsonPrimitive("");
        } else {
            return new JsonPrimitive(src);
        }
    }

    /**
     * Returns a primitive's plain value, and any other element's JSON text from toString. Any
     * failure yields an empty string instead of an exception.
     */
    @Override
    public String deserialize(JsonElement json, Type typeOfT,
                              JsonDeserializationContext context) throws JsonParseException {
        try {
            return json instanceof JsonPrimitive ? json.getAsString() : json.toString();
        } catch (Exception ex) {
            return "";
        }
    }
}
