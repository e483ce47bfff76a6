/*
 * Runs the start-work step as a full screen on the starts_dialog layout. The Gantt plan's start
 * date and cycle arrive as intent extras together with global_id, and the user may edit them.
 * Confirm posts ProStatus with status 1. Only an answer with code 200 sets RESULT_OK and finishes;
 * other answers leave the screen open with Checked's toast, or sign the user out.
 */
package com.example.tjhd.multiple_projects;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.example.base.ActivityCollectorTJ;
import com.example.base.Util;
import com.example.tjhd.R;
import com.example.tjhd.api.ApiManager;
import com.example.tjhd.api.responseCode;
import com.example.tjhd.api.services.ApiService;

import java.util.HashMap;
import java.util.Map;

/**
 * 开工: the user confirms the start date and cycle, filled from the project's Gantt plan, and the
 * project is started. Returns RESULT_OK once the server accepts it.
 */
public class startWork_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the dialog's layout, so the view ids match the ones starts_dialog looks up. The
        // title is set to 开工 by hand.
        setContentView(R.layout.starts_dialog);
        ActivityCollectorTJ.addActivity(this);
        String global_id = getIntent().getStringExtra("global_id");
        ((TextView) findViewById(R.id.starts_dialog_title)).setText("开工");
        EditText mDate = findViewById(R.id.starts_dialog_date);
        EditText mCycle = findViewById(R.id.starts_dialog_cycle);
        mDate.setText(getIntent().getStringExtra("gantt_plan_start"));
        mCycle.setText(getIntent().getStringExtra("gantt_plan_cycle"));
        findViewById(R.id.starts_dialog_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.starts_dialog_confirm).setOnClickListener(v -> {
            String real_start = mDate.getText().toString().trim();
            // Only the date is required. An empty cycle is still sent, as an empty order_cycle.
            if (real_start.isEmpty()) {
                Util.showToast(this, "请填写日期");
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("real_start", real_start);
            map.put("order_cycle", mCycle.getText().toString().trim());
            ApiManager.getInstance().create(ApiService.class)
                    .postV3En_Polymerized_ProStatus("V3En.Polymerized.ProStatus", global_id, "1", map)
                    .enqueue(new responseCode.Checked(this) {
                        @Override
                        public void onOk(String body) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
        });
    }
}
