package com.selviLix.android.api.response

sealed class Response<out T> {

    data class Success<out T>(
        val data: T
    ) : Response<T>()

    /**
     * Typed as Response<Nothing> so one Error fits any Response<T> through covariance.
     */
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
