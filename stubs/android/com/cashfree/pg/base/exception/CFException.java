// Stand-in for the Cashfree PG SDK (not on Maven Central): the SDK's checked exception.
package com.cashfree.pg.base.exception;

public class CFException extends Exception {
    public CFException(String message) { super(message); }
}
