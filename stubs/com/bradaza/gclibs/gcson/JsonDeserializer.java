/* Replacement for the host's repackaged JSON library: the members this plug-in calls, handing on to Gson. */
package com.bradaza.gclibs.gcson;

import java.lang.reflect.Type;

public interface JsonDeserializer<T> {
    T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException;
}
