/*
 * Account removal screen: bt_dele posts the stored id to ApiConfig.Zx. On a code-200 answer it
 * wipes the id, username, email, logged-in flag and vi value kept on the device, then closes.
 */
package com.vellalia.tishuidian;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.vellalia.tishuidian.api.ApiCall;
import com.vellalia.tishuidian.api.ApiConfig;
import com.vellalia.tishuidian.model.ConfigUtil;
import com.vellalia.tishuidian.model.Response;
import com.vellalia.tishuidian.model.ViUtil;
import com.vorlonsoft.android.http.RequestParams;

public class DeleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dele);
        findViewById(R.id.bt_dele).setOnClickListener(v -> delete());
    }

    private void delete() {
        // Declared final so the onOk callback, which runs later when the answer arrives, clears
        // this same ConfigUtil object.
        final ConfigUtil configUtil = ConfigUtil.getConfigUtil(getApplicationContext());
        RequestParams params = new RequestParams();
        params.put("id", configUtil.getid());
        new ApiCall<Response>(this, Response.class) {
            @Override
            protected void onOk(Response response) {
                // Local data is cleared only after the server accepts. On any other code ApiCall
                // just shows a toast, so the device keeps the account and the screen stays open.
                configUtil.setid("");
                configUtil.setusername("");
                configUtil.setEmail("");
                configUtil.setLogined(false);
                ViUtil.getConfigUtil(getApplicationContext()).setvi("");
                finish();
            }
        }.post(ApiConfig.Zx, params);
    }
}
