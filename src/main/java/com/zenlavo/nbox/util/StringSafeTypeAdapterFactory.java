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
 * Applies to every type except String and those Gson writes as strings (enums, characters, dates).
 * A JSON string found where another type is expected reads as null instead of failing the parse.
 */
public class StringSafeTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        TypeAdapter<T> variable = gson.getDelegateAdapter(this, typeToken);

        // These keep Gson's own adapter, so their string values still parse normally.
        if (!String.class.equals(rawType) && !rawType.isEnum() && rawType != Character.class
                && rawType != char.class && !Date.class.isAssignableFrom(rawType)) {
            return new StringSafeTypeAdapter<T>(gson, variable, (Class<T>) rawType);
        }

        return variable;
    }

    private class StringSafeTypeAdapter <E> extends TypeAdapter<E> {

        private final TypeAdapter<E> delegate;
        private final Gson gson;
        private final Class<E> type;

        public StringSafeTypeAdapter(Gson gson, TypeAdapter<E> delegate, Class<E> type) {
            this.gson = gson;
            this.delegate = delegate;
            this.type = type;
        }
        @Override
        public void write(JsonWriter out, E value) throws IOException {
            // With no delegate, nothing is written for the value.
            if (delegate != null) {
                delegate.write(out, value);
            }
        }
        @Override
        public E read(JsonReader in) throws IOException {
            // a string where another type is expected is skipped and read as null
            if (in.peek() == JsonToken.STRING) {
                in.skipValue();
                return null;
            }

            if (delegate != null) {
                return delegate.read(in);
            }
            return null;
        }
    }
}
