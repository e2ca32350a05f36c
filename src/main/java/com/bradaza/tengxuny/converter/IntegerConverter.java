package com.bradaza.tengxuny.converter;

import com.bradaza.gclibs.gcson.JsonDeserializationContext;
import com.bradaza.gclibs.gcson.JsonDeserializer;
import com.bradaza.gclibs.gcson.JsonElement;
import com.bradaza.gclibs.gcson.JsonParseException;
import com.bradaza.gclibs.gcson.JsonSerializationContext;
import com.bradaza.gclibs.gcson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Gson adapter for Integer fields. Only deserialization is used here; serialize returns null.
 */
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
            return 0;
        }
    }

    @Override
    public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
        return null;
    }
}
