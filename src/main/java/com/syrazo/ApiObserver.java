/*
 * onResponse carries the body and a success flag, and onError carries Volley's error; both repeat
 * the request's index.
 */
package com.syrazo;

import com.android.volley.VolleyError;

/** Receives the reply of each ApiClient request, tagged with the index it was sent with. */
public interface ApiObserver {
    void onResponse(boolean success, int apiIndex, String response);

    void onError(int apiIndex, VolleyError error);
}
