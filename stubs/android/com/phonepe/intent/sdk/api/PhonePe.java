// Stand-in for the PhonePe intent SDK (phonepe.intentsdk.android.release:IntentSDK, not on Maven Central).
// Billing: getImplicitIntent hands back an intent for the PhonePe app and keeps the request pending;
// nothing is paid unless a test calls completePendingPayment(), which posts the request to the PhonePe
// stand-in (https://api.phonepe.example + the request's url, served by stubs/backend) as paid.
package com.phonepe.intent.sdk.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class PhonePe {
    public static final String HOST = "https://api.phonepe.example";
    private static Context appContext;
    private static B2BPGRequest pending;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Intent getImplicitIntent(Context context, B2BPGRequest request, String packageName) throws PhonePeInitException {
        if (appContext == null) throw new PhonePeInitException("PhonePe SDK is not initialised: call PhonePe.init first");
        synchronized (PhonePe.class) {
            pending = request;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("phonepe://pay?url=" + Uri.encode(request.getUrl())
                + "&data=" + Uri.encode(request.getData())));
        intent.setPackage(packageName == null || packageName.isEmpty() ? "com.phonepe.app" : packageName);
        return intent;
    }

    /** The request now open in the PhonePe app, or null. */
    public static synchronized B2BPGRequest pendingRequest() {
        return pending;
    }

    /** Test hook: the user pays the pending request. Returns whether the PhonePe stand-in took it. */
    public static boolean completePendingPayment() {
        final B2BPGRequest request;
        synchronized (PhonePe.class) {
            request = pending;
            pending = null;
        }
        if (request == null) return false;
        final boolean[] ok = {false};
        Thread t = new Thread(new Runnable() {
            @Override public void run() {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(HOST + request.getUrl()).openConnection();
                    c.setRequestMethod("POST");
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    c.setRequestProperty("X-VERIFY", String.valueOf(request.getChecksum()));
                    OutputStream out = c.getOutputStream();
                    out.write(("request=" + URLEncoder.encode(String.valueOf(request.getData()), "UTF-8")).getBytes("UTF-8"));
                    out.close();
                    ok[0] = c.getResponseCode() == 200;
                    c.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        t.start();
        try { t.join(); } catch (InterruptedException ignored) { }
        return ok[0];
    }
}
