/*
 * Log-in screen: it rejects empty fields with a toast before any request is made, then posts
 * username and password to ApiConfig.Login. On a code-200 answer it copies the returned TUser's
 * id, username, email and vi into local storage, marks the user as logged in and closes. A wrong
 * password comes back with a non-200 code, which ApiCall shows as a toast, and the stored values
 * stay unchanged.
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
import com.vellalia.tishuidian.model.TUser;
import com.vellalia.tishuidian.model.UserResponse;
import com.vellalia.tishuidian.model.ViUtil;
import com.vorlonsoft.android.http.RequestParams;

public class LoginActivity extends AppCompatActivity {
    private EditText etUsername;
    private EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etUsername = findViewById(R.id.et_username);
        etPassword = findViewById(R.id.et_password);
        findViewById(R.id.bt_login).setOnClickListener(v -> login());
    }

    private void login() {
        // Both fields are trimmed, so a field holding only spaces counts as empty and is stopped
        // at the check below.
        String username = etUsername.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, "用户名和密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("username", username);
        params.put("password", password);
        // UserResponse.class is the target type Gson parses into, which is how getData() below
        // returns a typed TUser.
        new ApiCall<UserResponse>(this, UserResponse.class) {
            @Override
            protected void onOk(UserResponse response) {
                TUser user = response.getData();
                ConfigUtil configUtil = ConfigUtil.getConfigUtil(getApplicationContext());
                configUtil.setid(user.getId());
                configUtil.setusername(user.getUsername());
                configUtil.setEmail(user.getEmail());
                configUtil.setLogined(true);
                // vi comes from the server, so logging in restores the account's member status on
                // this device. ApiServer sends "41" only for users marked paid and "0" otherwise,
                // as AccountTest expects for tom.
                ViUtil.getConfigUtil(getApplicationContext()).setvi(user.getVi());
                finish();
            }
        }.post(ApiConfig.Login, params);
    }
}
