/* Stand-in for com.vorlonsoft.android.http.RequestParams, which no registry serves: loopj's android-async-http RequestParams. */
package com.vorlonsoft.android.http;

public class RequestParams extends com.loopj.android.http.RequestParams {
}
