/*
 * Sends URL-encoded form POST requests on one shared background thread, retries failed attempts,
 * and delivers the outcome to listeners on the Android main thread. getInstance lazily builds the
 * single instance together with its single-thread executor and the CFRestImpl that encodes bodies
 * and builds the callbacks. executePostRequest queues each request on that executor, so requests
 * run one at a time in submission order. Each attempt opens a fresh connection, writes the encoded
 * body, reads the whole response, and posts a success, error or exception runnable through a
 * main-looper Handler.
 */
package com.cashfree.pg.data.remote;

import sdk.core.network.rest.response.callback.ErrorResponseRunnable;
import sdk.core.network.rest.response.callback.ExceptionErrorRunnable;
import sdk.core.network.rest.response.callback.SuccessResponseRunnable;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cashfree.pg.data.remote.api.APIErrorListener;
import com.cashfree.pg.data.remote.api.APISuccessListener;
import com.cashfree.pg.data.remote.rest.CFRestImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CFExecutorService {

    public static CFExecutorService INSTANCE;
    public ExecutorService executor;
    public CFRestImpl cfRestImpl;

    /**
     * Creates the instance and its executor and CFRestImpl on the first call; later calls return
     * the same object.
     */
    public static CFExecutorService getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CFExecutorService();
            INSTANCE.executor = Executors.newSingleThreadExecutor();
            INSTANCE.cfRestImpl = new CFRestImpl();
        }
        return INSTANCE;
    }

    public void executePostRequest(String url, Map<String, String> headers, Map<String, String> body, APISuccessListener successListener, APIErrorListener errorListener) {
        // Both fields are public and can be cleared from outside; in that case the request is
        // dropped with only a log line, and neither listener is called.
        if (executor == null || cfRestImpl == null) {
            Log.d("CFExecutorService", "Error initializing  CFExecutorService or CFRestImpl");
            return;
        }
        executor.execute(() -> {
            Log.d("CFRestImpl", "API: " + url);
            // A Handler bound to the main looper makes every listener callback run on the UI
            // thread instead of the executor thread.
            Handler handler = new Handler(Looper.getMainLooper());
            BufferedReader reader = null;
            HttpURLConnection connection = null;
            // Five attempts in total: the first try plus up to four retries, each preceded by a
            // 2000 ms sleep, so up to about 8 s of waiting on top of the 10 s connect and read
            // timeouts of each attempt.
            int attemptsLeft = 5;
            // Retries the request on failure, waiting between attempts
            while (attemptsLeft > 0) {
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    // Caller headers are set after Content-Type, so a Content-Type entry in the
                    // map replaces the default.
                    for (String key : headers.keySet()) {
                        String.format("%s : %s", key, headers.get(key));
                        connection.setRequestProperty(key, headers.get(key));
                    }
                    OutputStream outputStream = connection.getOutputStream();
                    OutputStreamWriter writer = new OutputStreamWriter(outputStream);
                    // CFRestImpl encodes the body map as UTF-8 form parameters; the writer is
                    // closed before getResponseCode, which completes the request and reads the
                    // status.
                    writer.write(cfRestImpl.encodeParameters(body, "UTF-8"));
                    writer.flush();
                    writer.close();
                    int responseCode = connection.getResponseCode();
                    // A status of 400 or above delivers its body through the error stream;
                    // getErrorStream can return null, which leaves the response empty.
                    InputStream inputStream = responseCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
                    StringBuilder response = new StringBuilder();
                    if (inputStream != null) {
                        reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
                        String line;
                        // readLine drops line breaks, so a multi-line body reaches the listener as
                        // one joined string.
                        while ((line = reader.readLine()) != null) {
                            response.append(line);
                        }
                    }
                    Log.d("CFRestImpl", "API Response: " + response);
                    // Only exactly 200 counts as success; any other status, such as 201 or 404,
                    // goes to the error listener with the body read above.
                    if (responseCode == 200) {
                        if (successListener != null) {
                            handler.post(new SuccessResponseRunnable(cfRestImpl, successListener, response));
                        }
                    } else if (errorListener != null) {
                        handler.post(new ErrorResponseRunnable(cfRestImpl, errorListener, response));
                    }
                    // Returning ends the loop after the finally block has closed the connection
                    // and reader, so a response of any status is never retried.
                    return;
                } catch (Exception exception) {
                    try {
                        exception.printStackTrace();
                        // Any exception during the attempt, such as a timeout or an I/O failure,
                        // uses up one attempt.
                        attemptsLeft--;
                        if (attemptsLeft <= 0) {
                            // Thrown on the fifth failure only to reach the catch below; the
                            // listener then gets the last attempt's exception, not this one, and
                            // the loop exits because attemptsLeft is zero.
                            throw new Exception("Retry Failed: Total " + 5 + " attempts made at interval " + 2000L + "ms");
                        }
                        Log.d("CFRestImpl", "Exception occurred, retrying API call.");
                        try {
                            Thread.sleep(2000L);
                        } catch (InterruptedException ignored) {
                        }
                    } catch (Exception retryException) {
                        Log.d("CFRestImpl", "" + retryException.getMessage());
                        exception.printStackTrace();
                        if (errorListener != null) {
                            handler.post(new ExceptionErrorRunnable(cfRestImpl, errorListener, exception));
                        }
                    }
                } finally {
                    // Runs after every attempt, whether it succeeded or failed, so each retry
                    // starts from a new connection.
                    Log.d("CFRestImpl", "closing httpConnection: ");
                    if (connection != null) {
                        connection.disconnect();
                    }
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        });
    }
}
