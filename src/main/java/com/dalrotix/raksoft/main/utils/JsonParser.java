/*
 * Builds one Gson at class load that every caller shares through getParser.
 */
package com.dalrotix.raksoft.main.utils;

import com.google.gson.Gson;

public class JsonParser {
    private static final Gson parser = new Gson();

    /**
     * The app's one Gson.
     */
    public static Gson getParser() {
        return parser;
    }
}
