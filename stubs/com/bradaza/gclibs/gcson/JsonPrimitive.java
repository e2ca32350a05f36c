package com.bradaza.gclibs.gcson;

/* Replacement for the host's repackaged JSON library: the members this plug-in calls, handing on to Gson. */
public class JsonPrimitive extends JsonElement {

    public JsonPrimitive(String string) {
        this(new com.google.gson.JsonPrimitive(string));
    }

    JsonPrimitive(com.google.gson.JsonPrimitive primitive) {
        super(primitive);
    }
}
