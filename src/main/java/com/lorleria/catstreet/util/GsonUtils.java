/*
 * Turns a JSON array string into a list of objects of the given class. It parses the text with
 * Gson's JsonParser and converts each element in order. Text that is not a JSON array makes
 * getAsJsonArray throw.
 */
package com.lorleria.catstreet.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class GsonUtils {

    public static <T> List<T> getDatalist(String expression, Class<T> cls) {
        List<T> list = new ArrayList<>();
        JsonArray array = new JsonParser().parse(expression).getAsJsonArray();
        Gson gson = new Gson();
        for (JsonElement elem : array) {
            list.add(gson.fromJson(elem, cls));
        }
        return list;
    }

}
