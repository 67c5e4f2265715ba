package com.selviLix.android.api.response

/**
 * Null for both Error and Loading, not only on failure.
 */
fun <T> Result<T>.data() = if (this is Result.Success) this.data else null

fun <T> Result<T>.errorData() = if (this is Result.Error) this.error else null

fun <T> Result<T>.success(action: ((success: T) -> Unit)) =
    apply {
        if (this is Result.Success) {
            action(this.data)
        }
    }

/**
 * Maps one-to-one, so the result is never Loading.
 */
fun <T> Response<T>.toResult(): Result<T> {

    return when (this) {
        is Response.Success -> {
            Result.Success(data)
        }
        is Response.Error -> {
            Result.Error(error)
        }
    }
}
