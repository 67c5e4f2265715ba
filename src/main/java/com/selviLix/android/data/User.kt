package com.selviLix.android.data

/** The public model of an EV user, as login and registration return it. */
data class User(
    val id: String,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val phone: String?,
    val address: String?,
    val permissions: List<String>?
)
