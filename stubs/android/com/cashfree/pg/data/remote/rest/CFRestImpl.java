// Stand-in for the Cashfree PG SDK (not on Maven Central): form-encodes request bodies for CFExecutorService.
package com.cashfree.pg.data.remote.rest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class CFRestImpl {
    public String encodeParameters(Map<String, String> params, String encoding) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(e.getKey(), encoding)).append('=')
              .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), encoding));
        }
        return sb.toString();
    }
}
