/*
 * Stand-in for the sign-in screen: the sign-in service is not rebuilt here, so this screen only
 * says that the session has expired. An expired sign-in (code 10101) opens it.
 */
package com.example.tjhd;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView mText = new TextView(this);
        mText.setText("登录已过期，请重新登录");
        setContentView(mText);
    }
}
