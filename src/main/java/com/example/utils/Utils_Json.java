package com.example.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils_Json {

    /** The answer's "code" as text, "" for a body that is no JSON. */
    public static String getCode_result(String body) {
        return getBodyVal(body, "code");
    }

    /** The answer's "msg", "" for a body that is no JSON. */
    public static String getCode_msg(String body) {
        return getBodyVal(body, "msg");
    }

    private static String getBodyVal(String body, String key) {
        try {
            return getStrVal(new JSONObject(body), key);
        } catch (JSONException e) {
            return "";
        }
    }

    /** The value under key as text, "" when it is missing. */
    public static String getStrVal(JSONObject jsonObject, String key) {
        return jsonObject.optString(key, "");
    }
}
