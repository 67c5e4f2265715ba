/*
 * Wraps a Retrofit reply as its body or a Failure; the helpers pass it through Result to extract
 * either.
 */
package com.selviLix.android.api.response

import com.google.gson.Gson

sealed class Response<out T> {

    data class Success<out T>(
        val data: T
    ) : Response<T>()

    data class Error(
        val error: com.selviLix.android.api.response.Failure
    ) : Response<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            is Error -> "Error[exception=$error]"
        }
    }
}

fun <T> Response<T>.success(action: ((success: T) -> Unit)) =
    apply { if (this is Response.Success) action(data) }

fun <T> Response<T>.success() = if (this is Response.Success) this.data else null

/**
 * True only for a 2xx reply with a body, the same case toResponseBody maps to Success.
 */
val <T> retrofit2.Response<T>.isSuccess get() = isSuccessful && body() != null

fun <T> retrofit2.Response<T>.result() = toResponseBody().toResult().data()

fun <T> retrofit2.Response<T>.errorResult() = toResponseBody().toResult().errorData()

fun <T> retrofit2.Response<T>.toResponseBody(): Response<T> {

    return if (isSuccessful) {
        val body = body()
        if (body != null) {
            return Response.Success(body)
        }
        // A 2xx reply with no body, such as 204, becomes an Error carrying that code.
        Response.Error(Failure("Something went wrong", code()))

    } else {
       // A missing or unparsable error body falls back to the generic Failure with the HTTP code.
       val failure = runCatching { Gson().fromJson(errorBody()?.string(), Failure::class.java) }.getOrNull()
           ?: Failure("Something went wrong", code())
        Response.Error(failure)
    }
}
