/*
 * Gives Gson the shape of the auth reply, mapping each JSON key through SerializedName into nested
 * Data and User classes.
 */
package com.selviLix.android.api.v3.data

import com.google.gson.annotations.SerializedName

/** Reply of the REVOS auth service (register, login, update, mergeAccount). */
data class AuthServiceResponseModal(
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: Data
) {
    /**
     * Gson fills these classes by reflection and does not enforce Kotlin nullability, so a key
     * absent from the reply leaves even a non-null field such as user null at runtime.
     */
    data class Data(
        @SerializedName("token") val token: String?,
        @SerializedName("user") val user: User
    ) {
        data class User(
            @SerializedName("id") val id: String,
            @SerializedName("firstName") val firstName: String?,
            @SerializedName("lastName") val lastName: String?,
            @SerializedName("email") val email: String?,
            @SerializedName("phone") val phone: String?,
            @SerializedName("address") val address: String?,
            @SerializedName("permissions") val permissions: List<String>?
        )
    }
}
