package com.example.tjhd_hy.project.utils;

import android.content.Context;
import android.view.View;

import com.example.base.Util;

public class ToastUi {
    private static final ToastUi toastEmail = new ToastUi();

    public static ToastUi getToastEmail() {
        return toastEmail;
    }

    /** Shows text in a toast; view is null at the app's one call and is not used. */
    public void ToastShow_textview(Context context, View view, String text) {
        Util.showToast(context, text);
    }
}
