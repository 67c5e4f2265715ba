// Stand-in for the PhonePe intent SDK (not on Maven Central): thrown when the SDK is used before init.
package com.phonepe.intent.sdk.api;

public class PhonePeInitException extends Exception {
    public PhonePeInitException(String message) { super(message); }
}
