// Stand-in for the old Cashfree Android SDK's CFPaymentService (com.cashfree.pg, before the PG SDK),
// which Maven Central does not serve. A payment gateway is billing: doPayment answers the calling
// activity's onActivityResult(REQ_CODE, ...) with txStatus CANCELLED, so nothing is paid, unless a
// test itself has called approveNextPayment().
package com.cashfree.pg;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.UUID;

public class CFPaymentService {
    public static final int REQ_CODE = 9919;

    private static final CFPaymentService instance = new CFPaymentService();
    private boolean approveNext = false;

    public static CFPaymentService getCFPaymentServiceInstance() {
        return instance;
    }

    /** Test hook: the next doPayment reports SUCCESS with a new referenceId. */
    public synchronized void approveNextPayment() {
        approveNext = true;
    }

    /**
     * The stage argument is ignored here and the token is only checked for null, whereas the SDK
     * uses stage to choose test or production.
     */
    public void doPayment(Activity activity, Map<String, String> params, String token, String stage) {
        boolean approved;
        synchronized (this) {
            approved = approveNext && token != null && params != null && params.get("orderId") != null;
            approveNext = false;
        }
        Intent data = new Intent();
        if (params != null) {
            data.putExtra("orderId", params.get("orderId"));
            data.putExtra("orderAmount", params.get("orderAmount"));
        }
        data.putExtra("txStatus", approved ? "SUCCESS" : "CANCELLED");
        data.putExtra("txMsg", approved ? "Transaction Successful" : "Transaction cancelled by user");
        if (approved) data.putExtra("referenceId", UUID.randomUUID().toString());
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                m.setAccessible(true);
                m.invoke(activity, REQ_CODE, approved ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
