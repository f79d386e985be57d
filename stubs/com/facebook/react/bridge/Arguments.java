// Stand-in for React Native's Arguments (react-android cannot run on the JVM: its createMap loads the
// Hermes/JNI native libraries). createMap gives a plain map kept in insertion order; its toString is
// "{key=value, ...}", e.g. {ErrorCode=606, ErrorMessage=...}.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Arguments {
    private Arguments() {
    }

    /**
     * Only createMap exists here, while React Native's Arguments also creates arrays and converts
     * bundles.
     */
    public static WritableMap createMap() {
        return new PlainMap();
    }

    private static final class PlainMap implements WritableMap {
        private final Map<String, Object> values = new LinkedHashMap<>();

        @Override
        public void putString(String key, String value) {
            values.put(key, value);
        }

        @Override
        public void putInt(String key, int value) {
            values.put(key, value);
        }

        /** Throws ClassCastException if the value under name is not a string. */
        @Override
        public String getString(String name) {
            return (String) values.get(name);
        }

        @Override
        public ReadableMapKeySetIterator keySetIterator() {
            final Iterator<String> keys = new ArrayList<>(values.keySet()).iterator();
            return new ReadableMapKeySetIterator() {
                @Override
                public boolean hasNextKey() {
                    return keys.hasNext();
                }

                @Override
                public String nextKey() {
                    return keys.next();
                }
            };
        }

        @Override
        public String toString() {
            return values.toString();
        }
    }
}
