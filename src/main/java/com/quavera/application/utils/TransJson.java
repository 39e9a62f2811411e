/*
 * Converts an object to another class by writing it to JSON and reading it back with the given
 * Gson.
 */
package com.quavera.application.utils;

import com.google.gson.Gson;

public class TransJson {

    /**
     * Turns an object (e.g. a BaseResponse whose data Gson left untyped) into cls through JSON.
     */
    public static <T> T convert(Gson gson, Object obj, Class<T> cls) {
        return gson.fromJson(gson.toJson(obj), cls);
    }
}
