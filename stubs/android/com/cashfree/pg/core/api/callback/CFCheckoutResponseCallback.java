// Stand-in for the Cashfree PG SDK (not on Maven Central): the checkout result callback.
package com.cashfree.pg.core.api.callback;

import com.cashfree.pg.core.api.utils.CFErrorResponse;

public interface CFCheckoutResponseCallback {
    void onPaymentVerify(String orderID);
    void onPaymentFailure(CFErrorResponse cfErrorResponse, String orderID);
}
