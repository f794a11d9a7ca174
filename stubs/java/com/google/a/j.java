/*
 * Stand-in for the shrunk JSON mapper com.google.a.j (Gson, as the first commit calls it).
 * Hands on to com.google.gson.Gson.
 */
package com.google.a;

import com.google.gson.Gson;

public class j {
    private final Gson gson = new Gson();

    /** fromJson: parses json into an object of the given class. Throws on malformed JSON. */
    public <T> T a(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
