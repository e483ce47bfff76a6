package com.example.tjhd.api;

import android.content.Context;
import android.content.Intent;

import com.example.base.ActivityCollectorTJ;
import com.example.base.Util;
import com.example.tjhd.LoginActivity;
import com.example.utils.Utils_Json;
import com.example.utils.Utils_Sp;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class responseCode {

    /** The body, or the error body, as text; "" when there is none. */
    public static String getBodyString(Response<ResponseBody> response) {
        ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();
        try {
            return body == null ? "" : body.string();
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Treats an answer as multiple_project_Adapter does: 200 hands the body to onOk, 10101 signs
     * the user out, another code shows the server's msg. A failed call shows 网络异常.
     */
    public abstract static class Checked implements Callback<ResponseBody> {
        private final Context mContext;

        public Checked(Context context) {
            mContext = context;
        }

        public abstract void onOk(String body);

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            String body = getBodyString(response);
            String code = Utils_Json.getCode_result(body);
            if (code.equals("200")) {
                onOk(body);
            } else if (code.equals("10101")) {
                Utils_Sp.DeleteAll(mContext);
                ActivityCollectorTJ.finishAll(mContext);
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            } else {
                Util.showToast(mContext, Utils_Json.getCode_msg(body));
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            Util.showToast(mContext, "网络异常");
        }
    }
}
