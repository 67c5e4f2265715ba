// Stand-in for the Cashfree PG SDK (not on Maven Central): receives a 200 response body of CFExecutorService.
package com.cashfree.pg.data.remote.api;

public interface APISuccessListener {
    void onSuccess(String response);
}
