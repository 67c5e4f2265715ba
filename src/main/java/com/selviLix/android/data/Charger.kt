/*
 * Holds one charger record parsed from JSON by Gson, with each property bound to its JSON key
 * through SerializedName, so some Kotlin names differ from the JSON keys (UID, paymentMethod,
 * userSubscription). Nested objects for payment, pricing, company and subscription are parsed into
 * their own types.
 */
package com.selviLix.android.data

import com.google.gson.annotations.SerializedName

/**
 * Only id, usageType, latitude and longitude are non-nullable, but Gson does not enforce Kotlin
 * null-safety, so a missing key can still leave those strings null and the coordinates 0.0.
 */
data class Charger(
  @SerializedName("UID")
  val id: String,
  @SerializedName("ssid")
  val ssid: String?,
  @SerializedName("bssid")
  val bssid: String?,
  @SerializedName("bleMac")
  val bleMac: String?,
  @SerializedName("bleName")
  val bleName: String?,
  @SerializedName("key")
  val key: String?,
  @SerializedName("type")
  val type: String?,
  @SerializedName("connectorType")
  val connectorType: String?,
  @SerializedName("current")
  val current: String?,
  @SerializedName("voltage")
  val voltage: String?,
  @SerializedName("latitude")
  val latitude: Double,
  @SerializedName("longitude")
  val longitude: Double,
  @SerializedName("upi")
  val upi: String?,
  @SerializedName("powerRating")
  val powerRating: String?,
  @SerializedName("version")
  val version: String?,
  @SerializedName("status")
  val status: String?,
  @SerializedName("address")
  val address: String?,
  @SerializedName("stationName")
  val stationName: String?,
  @SerializedName("lastBookingTime")
  val lastBookingTime: String?,
  @SerializedName("availableFrom")
  val availableFrom: String?,
  @SerializedName("contact")
  val contact: String?,
  @SerializedName("contactName")
  val contactName: String?,
  @SerializedName("paymentMethod")
  val paymentAccountInternal: PaymentAccountInternal?,
  @SerializedName("usageType")
  val usageType: String,
  @SerializedName("costPerUnitElectricity")
  val costPerUnitElectricity: Float?,
  @SerializedName("otaStatus")
  val otaStatus: String?,
  @SerializedName("expectedFirmware")
  val expectedFirmware: String?,
  @SerializedName("syncComplete")
  val syncComplete: String?,
  @SerializedName("firmware")
  val firmware: String?,
  @SerializedName("pricing")
  val pricing: List<Pricing>?,
  @SerializedName("lastPing")
  val lastPing: String?,
  @SerializedName("company")
  val company: Company?,
  @SerializedName("userSubscription")
  val userSubscriptionInternal: SubscriptionInternal?
) {
  // The status property stays a raw String, so a value outside these constants still parses.
  enum class STATUS {
    INUSE,
    AVAILABLE,
    BOOKED,
    CHARGING,
    CHARGING_STOPPED
  }

  // Likewise, usageType is a String, and these constants do not limit what parses.
  enum class USAGE {
    PRIVATE,
    PUBLIC_PAID,
    PUBLIC_FREE
  }
}
