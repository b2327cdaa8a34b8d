/*
 * The title extra becomes the screen title, and the id extra is appended as a query to
 * ApiConfig.PDFA, which the WebView then loads.
 */
package com.vellalia.tishuidian;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.vellalia.tishuidian.api.ApiConfig;

/**
 * Shows the document whose id and title TopaFragment hands on.
 */
public class WbFdfActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wbfdf);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.wv);
        // The id is appended without URL encoding; in MemberTest id 2 gives the server address
        // plus /ap/pdfa.php?id=2. A missing extra becomes "id=null", because string concatenation
        // prints null.
        webView.loadUrl(ApiConfig.PDFA + "?id=" + getIntent().getStringExtra("id"));
    }
}
