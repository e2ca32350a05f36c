/*
 * Turns a JSON value into an Integer for Gson by reading it as an int primitive. The value 1002
 * becomes 0, and anything that cannot be read as an int also yields 0.
 */
package com.bradaza.tengxuny.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class IntegerConverter implements JsonDeserializer<Integer>, JsonSerializer<Integer> {

    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            int retValue = json.getAsJsonPrimitive().getAsInt();
            if (1002 == retValue) {
                retValue = 0;
            }
            return retValue;
        } catch (Exception ex) {
            // Covers non-primitive elements and non-numeric text, so callers never see a parse
            // exception.
            return 0;
        }
    }

    @Override
    public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
        return null;
    }
}
