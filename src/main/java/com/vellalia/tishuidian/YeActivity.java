/*
 * Email screen: it rejects an empty email with a toast, then posts the email together with the
 * stored account id to ApiConfig.Email. Only on a code-200 answer does it save the email locally
 * and close.
 */
package com.vellalia.tishuidian;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.vellalia.tishuidian.api.ApiCall;
import com.vellalia.tishuidian.api.ApiConfig;
import com.vellalia.tishuidian.model.ConfigUtil;
import com.vellalia.tishuidian.model.Response;
import com.vorlonsoft.android.http.RequestParams;

public class YeActivity extends AppCompatActivity {
    private EditText etEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ye);
        etEmail = findViewById(R.id.et_email);
        findViewById(R.id.bt_ok).setOnClickListener(v -> setEmail());
    }

    private void setEmail() {
        // Declared final so the onOk callback stores exactly the value that was sent, even if the
        // field is edited while the request is in flight.
        final String email = etEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            Toast.makeText(this, "邮箱不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Fetched once and captured so that both the request's id and the later setEmail use the
        // same ConfigUtil.
        final ConfigUtil configUtil = ConfigUtil.getConfigUtil(getApplicationContext());
        RequestParams params = new RequestParams();
        params.put("id", configUtil.getid());
        params.put("email", email);
        new ApiCall<Response>(this, Response.class) {
            @Override
            protected void onOk(Response response) {
                // The email is saved locally only after the server accepts it, so device and
                // server hold the same email; setEmailStoresItHereAndOnServer checks both sides.
                configUtil.setEmail(email);
                finish();
            }
        }.post(ApiConfig.Email, params);
    }
}
