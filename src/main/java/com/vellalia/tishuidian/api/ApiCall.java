/*
 * Each call to post() gives the request to a new AsyncHttpClient, with this object as the response
 * handler. The handler parses the body with Gson into the caller's Response subclass and routes it
 * by the code field of that body. Activities subclass this anonymously and override onOk with
 * their own follow-up steps.
 */
package com.vellalia.tishuidian.api;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.vellalia.tishuidian.model.Response;
import com.vorlonsoft.android.http.AsyncHttpClient;
import com.vorlonsoft.android.http.AsyncHttpResponseHandler;
import com.vorlonsoft.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

/**
 * Posts to the server: an answer with code 200 goes to onOk, any other shows the server's message.
 */
public abstract class ApiCall<T extends Response> extends AsyncHttpResponseHandler {
    /**
     * Serves both as the context for the HTTP client and as the context for the error toast; the
     * activities pass themselves.
     */
    private final Context context;
    /**
     * Generic types are erased at run time, so Gson needs this Class to build the right subclass
     * and fill fields beyond code and message, such as data.
     */
    private final Class<T> type;

    public ApiCall(Context context, Class<T> type) {
        this.context = context;
        this.type = type;
    }

    public void post(String url, RequestParams params) {
        new AsyncHttpClient().post(context, url, params, this);
    }

    protected abstract void onOk(T response);

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The routing below depends on the code field inside the JSON, not on the HTTP status.
        // ApiServer, for example, sends HTTP 200 with a code of 400 for a wrong password.
        T response = new Gson().fromJson(new String(responseBody), type);
        if (response.getCode() == 200) {
            onOk(response);
        } else {
            Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
