/*
 * Gson-mapped response that holds the UserSaveData records under the userSaves key.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName

data class UserSaveResHeader(
    @SerializedName("userSaves")
    val userSaves: List<UserSaveData>
)
