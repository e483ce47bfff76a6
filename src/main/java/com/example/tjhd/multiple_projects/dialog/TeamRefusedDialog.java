/*
 * Collects a refusal reason for one project and posts it with RefuseTeam. An empty reason is
 * rejected with a toast and the dialog stays open. Only an answer with code 200 closes the dialog
 * and calls the listener; other codes and failed calls leave it open behind Checked's toast.
 */
package com.example.tjhd.multiple_projects.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.example.base.Util;
import com.example.tjhd.R;
import com.example.tjhd.api.ApiManager;
import com.example.tjhd.api.responseCode;
import com.example.tjhd.api.services.ApiService;

/**
 * 团队拒绝接收: asks for a reason and posts it for the project.
 */
public class TeamRefusedDialog extends Dialog {
    private OnSubmitClickListener mListener;

    public TeamRefusedDialog(Context context, String project_id) {
        super(context);
        setContentView(R.layout.team_refused_dialog);
        EditText mReason = findViewById(R.id.team_refused_dialog_reason);
        findViewById(R.id.team_refused_dialog_cancel).setOnClickListener(v -> dismiss());
        // The reason is trimmed, so a reason made only of spaces counts as empty and nothing is
        // sent.
        findViewById(R.id.team_refused_dialog_submit).setOnClickListener(v -> {
            String reason = mReason.getText().toString().trim();
            if (reason.isEmpty()) {
                Util.showToast(context, "请填写拒绝原因");
                return;
            }
            ApiManager.getInstance().create(ApiService.class)
                    .postV3En_Polymerized_RefuseTeam("V3En.Polymerized.RefuseTeam", project_id, reason)
                    .enqueue(new responseCode.Checked(context) {
                        @Override
                        public void onOk(String body) {
                            // mListener is called without a check, so setOnSubmitClickListener
                            // must run before a submit can succeed.
                            dismiss();
                            mListener.onSubmitClick();
                        }
                    });
        });
    }

    public void setOnSubmitClickListener(OnSubmitClickListener listener) {
        mListener = listener;
    }

    public interface OnSubmitClickListener {
        void onSubmitClick();
    }
}
