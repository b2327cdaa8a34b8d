/* Stand-in for com.vorlonsoft.android.http.AsyncHttpClient, which no registry serves: loopj's android-async-http AsyncHttpClient. */
package com.vorlonsoft.android.http;

public class AsyncHttpClient extends com.loopj.android.http.AsyncHttpClient {
}
