// Stand-in for the Cashfree SDK's network core (sdk.core.network, not on Maven Central): hands a non-200 body to the listener.
package sdk.core.network.rest.response.callback;

import com.cashfree.pg.data.remote.api.APIErrorListener;
import com.cashfree.pg.data.remote.rest.CFRestImpl;

public class ErrorResponseRunnable implements Runnable {
    private final APIErrorListener listener;
    private final CharSequence response;

    public ErrorResponseRunnable(CFRestImpl rest, APIErrorListener listener, CharSequence response) {
        this.listener = listener;
        this.response = response;
    }

    @Override public void run() { listener.onError(response.toString()); }
}
