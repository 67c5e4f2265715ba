/*
 * Coupon parsed from JSON by Gson and passed between Android components as a Parcelable.
 * writeToParcel writes the ten fields in declared order, and Creator reads them back in exactly
 * that order, so the two sequences must be changed together.
 */
package com.selviLix.android.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Coupon(

	@field:SerializedName("discountPercent")
	val discountPercent: Float,

	@field:SerializedName("name")
	val name: String,

	@field:SerializedName("updatedAt")
	val updatedAt: String,

	@field:SerializedName("description")
	val description: String,

	@field:SerializedName("availedOn")
	val availedOn: String,

	@field:SerializedName("validTill")
	val validTill: String,

	@field:SerializedName("validFrom")
	val validFrom: String,

	@field:SerializedName("id")
	val id: String,

	@field:SerializedName("createdAt")
	val createdAt: String,

	@field:SerializedName("discountAmount")
	val discountAmount: Float
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeFloat(discountPercent)
		parcel.writeString(name)
		parcel.writeString(updatedAt)
		parcel.writeString(description)
		parcel.writeString(availedOn)
		parcel.writeString(validTill)
		parcel.writeString(validFrom)
		parcel.writeString(id)
		parcel.writeString(createdAt)
		parcel.writeFloat(discountAmount)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<Coupon> {
		override fun createFromParcel(parcel: Parcel): Coupon {
			// Each readString result is asserted non-null with !!, so a parcel carrying a null
			// string throws NullPointerException here.
			return Coupon(
				parcel.readFloat(),
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readFloat()
			)
		}

		override fun newArray(size: Int): Array<Coupon?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Coupon> = Creator()
	}
}
