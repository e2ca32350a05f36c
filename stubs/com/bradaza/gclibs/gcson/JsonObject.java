/* Replacement for the host's repackaged JSON library: the members this plug-in calls, handing on to Gson. */
package com.bradaza.gclibs.gcson;

public class JsonObject extends JsonElement {

    public JsonObject() {
        this(new com.google.gson.JsonObject());
    }

    JsonObject(com.google.gson.JsonObject object) {
        super(object);
    }

    private com.google.gson.JsonObject object() {
        return (com.google.gson.JsonObject) element;
    }

    public void addProperty(String property, String value) {
        object().addProperty(property, value);
    }

    public void addProperty(String property, Number value) {
        object().addProperty(property, value);
    }

    public boolean has(String memberName) {
        return object().has(memberName);
    }

    public JsonElement get(String memberName) {
        return wrap(object().get(memberName));
    }
}
