/* Stand-in for com.vorlonsoft.android.http.AsyncHttpResponseHandler, which no registry serves: loopj's android-async-http handler. */
package com.vorlonsoft.android.http;

public abstract class AsyncHttpResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
}
