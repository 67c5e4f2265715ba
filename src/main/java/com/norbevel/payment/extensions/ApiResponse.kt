/*
 * Defines the result types that backend calls hand back. ApiResponse and ApiResult each model
 * success, loading and two kinds of failure, RazorpayStatus models a checkout outcome, and
 * SingleEvent stops a LiveData value from being handled twice. Covariant out T lets Loading and
 * the failures, typed Nothing, stand for a result of any type.
 */
package com.norbevel.payment.extensions

import com.norbevel.payment.ErrorFormat
import kotlinx.serialization.decodeFromString

/**
 * The state of one backend call, as apiCall returns it and the view models post it.
 */
sealed class ApiResponse<out T> {
    data class Success<out T>(val data: T) : ApiResponse<T>()
    object Loading : ApiResponse<Nothing>()
    sealed class Failure : ApiResponse<Nothing>() {
        /** isIOException marks a network (I/O) failure apart from other exceptions. */
        data class Exception(val message: String, val isIOException: Boolean = false) : Failure() {
            fun isIOEx() = isIOException
        }
        /** code is the HTTP status, response the error body as text. */
        data class HTTPException(val code: Int, val response: String?) : Failure() {
            /** The error body read as the backend's ErrorFormat, or null when it is not one. */
            fun format(): ErrorFormat? = response?.let { runCatching { JSON.decodeFromString<ErrorFormat>(it) }.getOrNull() }
        }
    }
}

/**
 * The state of one backend call, as makeCall returns it.
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()
    object Loading : ApiResult<Nothing>()
    sealed class Failure : ApiResult<Nothing>() {
        data class Exception(val message: String) : Failure()
        /**
         * With no message given, a 404 reads "Error 404".
         */
        data class Http(val code: Int, val message: String = "Error $code") : Failure()
    }
}

/**
 * The result Razorpay checkout hands to MainActivity.
 */
sealed class RazorpayStatus<out T> {
    data class Success<out T>(val data: T) : RazorpayStatus<T>()
    /**
     * Carries no data, so every failure looks alike.
     */
    class Failure<out T> : RazorpayStatus<T>()
}

/**
 * Wraps a LiveData value that is to be handled once.
 */
class SingleEvent<out T>(private val content: T) {
    /**
     * Flips to true on the first getContentIfNotHandled and never back; only this class can set
     * it.
     */
    var hasBeenHandled = false
        private set

    /** The content the first time, null afterwards. */
    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null else { hasBeenHandled = true; content }

    /**
     * Returns the content whatever the flag says, without marking it handled.
     */
    fun peekContent(): T = content
}
