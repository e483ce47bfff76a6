package com.example.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Util {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Sets the dialog's width to the given share of the screen's width.
     */
    public static void setDialogWindow(Activity activity, Dialog dialog, double share) {
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * share);
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Turns a yyyy-MM-dd date into the units named by type: "月日" gives "03月01日", "年月日"
     * gives "2026年03月01日". A date that does not parse is returned as it is.
     */
    public static String nYr_HH(String date, String type) {
        String pattern = type.replace("年", "yyyy年").replace("月", "MM月").replace("日", "dd日");
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA)
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
