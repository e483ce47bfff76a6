/*
 * One dialog serves both 开工 and 竣工, chosen by comparing type with 开工. Start work prefills the
 * Gantt plan's date and cycle; any other type prefills today's date and hides the cycle. Confirm
 * checks the date text and then dismisses and passes type, date and cycle to the listener, which
 * must be set first because it is called without a check.
 */
package com.example.tjhd.multiple_projects.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.base.Util;
import com.example.tjhd.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 开工/竣工 dialog: a date (yyyy-MM-dd) and, for 开工, a cycle in days. Confirm hands them to
 * OndismissClickListener once the date is given and, for 竣工, not before the start.
 */
public class starts_dialog extends Dialog {
    private OndismissClickListener mListener;

    public starts_dialog(Context context, String type, String old_real_start, String gantt_plan_start, String gantt_plan_cycle) {
        super(context);
        setContentView(R.layout.starts_dialog);
        ((TextView) findViewById(R.id.starts_dialog_title)).setText(type);
        EditText mDate = findViewById(R.id.starts_dialog_date);
        EditText mCycle = findViewById(R.id.starts_dialog_cycle);
        if (type.equals("开工")) {
            mDate.setText(gantt_plan_start);
            mCycle.setText(gantt_plan_cycle);
        } else {
            mDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
            mCycle.setVisibility(View.GONE);
        }
        findViewById(R.id.starts_dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.starts_dialog_confirm).setOnClickListener(v -> {
            String date = mDate.getText().toString().trim();
            // Both dates are parsed before the checks, and day gives null for text it cannot read.
            // A null on either side skips the order check, so an unreadable date passes as long as
            // it is not empty.
            Date start = day(old_real_start), end = day(date);
            if (date.isEmpty()) {
                Util.showToast(context, "请填写日期");
            } else if (type.equals("竣工") && start != null && end != null && end.before(start)) {
                Util.showToast(context, "竣工日期不能早于开工日期");
            } else {
                dismiss();
                // For 竣工 the cycle field is hidden but still read, so whatever text it holds is
                // passed as order_cycle.
                mListener.ondismissClick(type, date, mCycle.getText().toString().trim());
            }
        });
    }

    private static Date day(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public void setOndismissClickListener(OndismissClickListener listener) {
        mListener = listener;
    }

    public interface OndismissClickListener {
        void ondismissClick(String type, String real_start, String order_cycle);
    }
}
