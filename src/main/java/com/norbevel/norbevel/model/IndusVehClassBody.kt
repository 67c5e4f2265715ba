/*
 * Carries only a mobile number, the same shape as IndusUserExistBody.
 */
package com.norbevel.norbevel.model

data class IndusVehClassBody(
    val mobileNumber: String
)
