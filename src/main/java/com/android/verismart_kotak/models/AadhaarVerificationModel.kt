/*
 * Holds one verification response: its data and its status, both required and reassignable.
 */
package com.android.verismart_kotak.models

data class AadhaarVerificationModel(var response_data : ResponseData,
                               var response_status : ResponseStatus)
