/* Replacement for the host's repackaged JSON library: the members this plug-in calls, handing on to Gson. */
package com.bradaza.gclibs.gcson;

public class JsonPrimitive extends JsonElement {

    public JsonPrimitive(String string) {
        this(new com.google.gson.JsonPrimitive(string));
    }

    JsonPrimitive(com.google.gson.JsonPrimitive primitive) {
        super(primitive);
    }
}
