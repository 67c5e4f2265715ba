// Stand-in for the Cashfree PG SDK (not on Maven Central): receives a failed request of CFExecutorService.
package com.cashfree.pg.data.remote.api;

public interface APIErrorListener {
    void onError(String error);
}
