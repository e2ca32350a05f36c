/* Replacement for the host's repackaged JSON library: the members this plug-in calls, handing on to Gson. */
package com.bradaza.gclibs.gcson;

import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class GCGsonBuilder {
    private final GsonBuilder builder = new GsonBuilder();

    public GCGsonBuilder enableComplexMapKeySerialization() {
        builder.enableComplexMapKeySerialization();
        return this;
    }

    public GCGsonBuilder serializeNulls() {
        builder.serializeNulls();
        return this;
    }

    public GCGsonBuilder setLenient() {
        builder.setLenient();
        return this;
    }

    public GCGsonBuilder disableHtmlEscaping() {
        builder.disableHtmlEscaping();
        return this;
    }

    /**
     * Registers this library's JsonSerializer and/or JsonDeserializer for type, so that Gson calls
     * them through adapters.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public GCGsonBuilder registerTypeAdapter(Type type, Object typeAdapter) {
        if (typeAdapter instanceof JsonSerializer) {
            JsonSerializer serializer = (JsonSerializer) typeAdapter;
            builder.registerTypeAdapter(type, (com.google.gson.JsonSerializer<Object>) (src, typeOfSrc, context) -> {
                JsonElement result = serializer.serialize(src, typeOfSrc, new JsonSerializationContext() {
                });
                return result == null ? null : result.element;
            });
        }
        if (typeAdapter instanceof JsonDeserializer) {
            JsonDeserializer deserializer = (JsonDeserializer) typeAdapter;
            builder.registerTypeAdapter(type, (com.google.gson.JsonDeserializer<Object>) (json, typeOfT, context) ->
                    deserializer.deserialize(JsonElement.wrap(json), typeOfT, new JsonDeserializationContext() {
                    }));
        }
        return this;
    }

    public GCGson create() {
        return new GCGson(builder.create());
    }
}
