package com.selviLix.android.exception

/** A failed SDK request; the message says what failed. */
open class BoltException(message: String) : Exception(message)
