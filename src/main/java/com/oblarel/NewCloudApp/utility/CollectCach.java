package com.oblarel.NewCloudApp.utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Process-wide list of the bottom menu badges ({"index", "count"} maps). setCache appends,
 * getCache returns the live list, which the callers de-duplicate in place.
 */
public class CollectCach {

    private static final List<Map<String, String>> cache = new ArrayList<Map<String, String>>();

    public static void setCache(Map<String, String> map) {
        cache.add(map);
    }

    public static List<Map<String, String>> getCache(String key) {
        return cache;
    }
}
