package com.oblarel.NewCloudApp.dbhelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns a list of rows (maps) into a JSON array of objects; null values become JSON null.
 */
public class HashmapToJson {

    public static String toJson(List<HashMap<String, Object>> list) throws JSONException {
        JSONArray array = new JSONArray();
        for (HashMap<String, Object> map : list) {
            JSONObject object = new JSONObject();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                object.put(entry.getKey(), entry.getValue() == null ? JSONObject.NULL : entry.getValue());
            }
            array.put(object);
        }
        return array.toString();
    }
}
