// Stand-in for the Cashfree SDK's network core (sdk.core.network, not on Maven Central): hands a failed request's exception to the listener.
package sdk.core.network.rest.response.callback;

import com.cashfree.pg.data.remote.api.APIErrorListener;
import com.cashfree.pg.data.remote.rest.CFRestImpl;

public class ExceptionErrorRunnable implements Runnable {
    private final APIErrorListener listener;
    private final Exception exception;

    public ExceptionErrorRunnable(CFRestImpl rest, APIErrorListener listener, Exception exception) {
        this.listener = listener;
        this.exception = exception;
    }

    @Override public void run() { listener.onError(String.valueOf(exception.getMessage())); }
}
