/*
 * Wraps one PhonePeSdkLessOrderData under the field named data.
 */
package com.norbevel.norbevel.model

data class PhonePeSdkLessOrderResponse(
    val data: PhonePeSdkLessOrderData
)
