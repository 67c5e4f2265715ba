/*
 * Gson envelope pairing a status code with the nullable coupon list under "data".
 */
package com.selviLix.android.data

import com.google.gson.annotations.SerializedName

data class CouponResponse(

	@field:SerializedName("status")
	val status: Int,

	@field:SerializedName("data")
	val coupons: List<Coupon>?
)
