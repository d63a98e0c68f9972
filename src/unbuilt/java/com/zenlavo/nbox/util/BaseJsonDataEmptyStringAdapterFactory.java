/*
 * Registered as a Gson TypeAdapterFactory, create decides per type whether to return Gson's next
 * adapter unchanged or the inner Adapter wrapping it. Adapter writes straight through the delegate
 * and checks the next token before delegating a read, so only reading changes.
 */
package com.zenlavo.nbox.util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

/**
 * Wraps the adapter of every type but String and those Gson writes as strings (enums, characters,
 * dates). A JSON string where another type is expected reads as null instead of failing the parse.
 */
public class BaseJsonDataEmptyStringAdapterFactory implements TypeAdapterFactory {
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        // Asks for the adapter Gson would use if this factory were absent; calling gson.getAdapter
        // here would return this factory's own adapter again and recurse.
        TypeAdapter delegate = gson.getDelegateAdapter(this, type);
        boolean readsStrings = String.class.equals(rawType) || rawType.isEnum() || rawType == Character.class
                || rawType == char.class || Date.class.isAssignableFrom(rawType);
        return readsStrings ? delegate : new Adapter(gson, delegate, rawType);
    }

    private class Adapter<E> extends TypeAdapter<E> {

        private final Class<E> componentType;
        private final TypeAdapter<E> componentTypeAdapter;
        private final Gson context;

        public Adapter(Gson context, TypeAdapter<E> componentTypeAdapter, Class<E> componentType) {
            this.context = context;
            this.componentTypeAdapter = componentTypeAdapter;
            this.componentType = componentType;
        }

        @Override
        public void write(JsonWriter out, E value) throws IOException {
            if (componentTypeAdapter != null) {
                componentTypeAdapter.write(out, value);
            }
        }

        @Override
        public E read(JsonReader in) throws IOException {
            // For example, {"age":""} read into an Integer field gives null instead of a parse
            // error. skipValue consumes the string so the reader stays positioned at the next name
            // or value.
            if (in.peek() == JsonToken.STRING) {
                // 判断其类型是否String，过滤String的数据
                in.skipValue();
                return null;
            }
            if (componentTypeAdapter != null) {
                return componentTypeAdapter.read(in);
            }
            return null;
        }
    }

}
