package com.oblarel.NewCloudApp.utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's shared configuration cache. setCache appends a map to one process-wide list and
 * getCache hands out that same live list: get(0) is the configuration of newstring.xml
 * (BaseActivity clears the list before it adds a fresh one), badge maps come after it.
 */
public class Detail {

    private static final List<Map<String, String>> cache = new ArrayList<Map<String, String>>();

    public static void setCache(Map<String, String> map) {
        cache.add(map);
    }

    public static List<Map<String, String>> getCache(String key) {
        return cache;
    }
}
