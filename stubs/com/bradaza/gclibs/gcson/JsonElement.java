/* Replacement for the host's repackaged JSON library: the members this plug-in calls, handing on to Gson. */
package com.bradaza.gclibs.gcson;

public class JsonElement {
    final com.google.gson.JsonElement element;

    JsonElement(com.google.gson.JsonElement element) {
        this.element = element;
    }

    static JsonElement wrap(com.google.gson.JsonElement element) {
        if (element == null) {
            return null;
        } else if (element.isJsonObject()) {
            return new JsonObject(element.getAsJsonObject());
        } else if (element.isJsonPrimitive()) {
            return new JsonPrimitive(element.getAsJsonPrimitive());
        }
        return new JsonElement(element);
    }

    public JsonPrimitive getAsJsonPrimitive() {
        return new JsonPrimitive(element.getAsJsonPrimitive());
    }

    public int getAsInt() {
        return element.getAsInt();
    }

    public String getAsString() {
        return element.getAsString();
    }

    @Override
    public String toString() {
        return element.toString();
    }
}
