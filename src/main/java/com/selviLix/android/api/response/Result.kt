/*
 * Adds a Loading state beside success and error, and maps a Response onto it, with accessors that
 * return null for the other states.
 */
package com.selviLix.android.api.response

sealed class Result<out T> {

    data class Success<out T>(val data: T) : Result<T>()

    data class Error(val error: com.selviLix.android.api.response.Failure) : Result<Nothing>()

    object Loading : Result<Nothing>()
    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            is Error -> "Error[exception=$error]"
            Loading -> "Loading"
        }
    }
}

/**
 * Returns null for Error and Loading alike.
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
 * Only Success and Error are produced here; Loading never comes from a Response.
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
