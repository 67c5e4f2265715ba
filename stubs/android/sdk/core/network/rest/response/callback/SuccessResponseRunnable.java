// Stand-in for the Cashfree SDK's network core (sdk.core.network, not on Maven Central): hands a 200 body to the listener.
package sdk.core.network.rest.response.callback;

import com.cashfree.pg.data.remote.api.APISuccessListener;
import com.cashfree.pg.data.remote.rest.CFRestImpl;

public class SuccessResponseRunnable implements Runnable {
    private final APISuccessListener listener;
    private final CharSequence response;

    public SuccessResponseRunnable(CFRestImpl rest, APISuccessListener listener, CharSequence response) {
        this.listener = listener;
        this.response = response;
    }

    @Override public void run() { listener.onSuccess(response.toString()); }
}
