package com.selviLix.android.api.v3.data

/** A person a charger owner shares the charger with. */
data class SharingUser(val name: String, val phone: String)
