// Stand-in for the Cashfree PG SDK (not on Maven Central): the core module's exception.
package com.cashfree.pg.core.api.exception;

public class CFException extends Exception {
    public CFException(String message) { super(message); }
}
