package com.selviLix.android.api.response

sealed class Result<out T> {

    data class Success<out T>(val data: T) : Result<T>()

    data class Error(val error: com.selviLix.android.api.response.Failure) : Result<Nothing>()

    /**
     * A single shared instance carrying neither data nor error.
     */
    object Loading : Result<Nothing>()
    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            is Error -> "Error[exception=$error]"
            Loading -> "Loading"
        }
    }
}
