package com.example.utils;

import android.content.Context;

public class Utils_Sp {
    /** The preferences file that holds the signed-in user's data. */
    public static final String USER = "user";

    public static void DeleteAll(Context context) {
        context.getSharedPreferences(USER, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
