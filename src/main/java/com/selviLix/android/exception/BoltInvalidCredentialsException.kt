package com.selviLix.android.exception

/** The server answered but refused the request (its status was not the expected one). */
class BoltInvalidCredentialsException(message: String) : BoltException(message)
