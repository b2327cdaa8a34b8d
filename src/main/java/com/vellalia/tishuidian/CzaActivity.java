/*
 * Purchase screen: tapping bt_buy posts the stored account id to ApiConfig.Play through ApiCall.
 * Only when the answer carries code 200 does it store vi "41", the value the tests treat as member
 * status, and show a toast; the screen then stays open.
 */
package com.vellalia.tishuidian;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.vellalia.tishuidian.api.ApiCall;
import com.vellalia.tishuidian.api.ApiConfig;
import com.vellalia.tishuidian.model.ConfigUtil;
import com.vellalia.tishuidian.model.Response;
import com.vellalia.tishuidian.model.ViUtil;
import com.vorlonsoft.android.http.RequestParams;

public class CzaActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cza);
        findViewById(R.id.bt_buy).setOnClickListener(v -> buy());
    }

    private void buy() {
        RequestParams params = new RequestParams();
        params.put("id", ConfigUtil.getConfigUtil(getApplicationContext()).getid());
        new ApiCall<Response>(this, Response.class) {
            @Override
            protected void onOk(Response response) {
                // Runs only on code 200. Any other answer shows the server's message through
                // ApiCall and leaves vi as it was, which MemberTest checks by expecting "" before
                // the user is marked paid.
                ViUtil.getConfigUtil(getApplicationContext()).setvi("41");
                Toast.makeText(getApplicationContext(), "购买成功", Toast.LENGTH_SHORT).show();
            }
        }.post(ApiConfig.Play, params);
    }
}
