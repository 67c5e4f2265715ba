/*
 * Models a JSON reply holding a payment order so Gson can turn it into objects. The outer status,
 * message, trace id and payments link wrap a Data order record, which nests customer details,
 * order metadata and three url holders. Each property takes its JSON key from @SerializedName, so
 * Kotlin names can differ from the wire names.
 */
package com.selviLix.android.api.v3.data

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection, so a key missing from the JSON leaves its field null
 * despite the non-null Kotlin type.
 */
data class  AddMoneyToWalletModel (

  @SerializedName("data"         ) val data         : Data,
  @SerializedName("message"      ) val message      : String,
  @SerializedName("payments_link") val paymentsLink : String,
  @SerializedName("status"       ) val status       : Int,
  @SerializedName("traceId"      ) val traceId      : String

){
  /**
   * cfOrderId and orderAmount are Int, so a JSON value with a fraction, such as 10.5, makes Gson
   * throw rather than round.
   */
  data class Data (

    @SerializedName("cf_order_id"      ) val cfOrderId      : Int,
    @SerializedName("customer_details" ) val customerDetails: CustomerDetails,
    @SerializedName("entity"           ) val entity         : String,
    @SerializedName("order_amount"     ) val orderAmount    : Int,
    @SerializedName("order_currency"   ) val orderCurrency  : String,
    @SerializedName("order_expiry_time") val orderExpiryTime: String,
    @SerializedName("order_id"         ) val orderId        : String,
    @SerializedName("order_meta"       ) val orderMeta      : OrderMeta,
    @SerializedName("order_note"       ) val orderNote      : String,
    @SerializedName("order_splits"      ) val orderSplits    : List<String>,
    @SerializedName("order_status"     ) val orderStatus    : String,
    @SerializedName("order_tags"        ) val orderTags      : String,
    @SerializedName("order_token"      ) val orderToken     : String,
    @SerializedName("payment_link"     ) val paymentLink    : String,
    @SerializedName("payments"         ) val payments       : Payments,
    @SerializedName("refunds"          ) val refunds        : Refunds,
    @SerializedName("settlements"      ) val settlements    : Settlements,

  ){
    /**
     * Read from the order_meta object inside data, and all three values stay raw strings.
     */
    data class OrderMeta (

      @SerializedName("notify_url"     ) val notifyUrl     : String,
      @SerializedName("payment_methods") val paymentMethods: String,
      @SerializedName("return_url"     ) val returnUrl     : String

    )
    data class CustomerDetails (

      @SerializedName("customer_email") val customerEmail: String,
      @SerializedName("customer_id"   ) val customerId   : String,
      @SerializedName("customer_name" ) val customerName : String,
      @SerializedName("customer_phone") val customerPhone: String

    )
    /**
     * Holds only the url key of the payments object.
     */
    data class Payments (

      @SerializedName("url") val url : String

    )
    /**
     * Same shape as Payments, but is read from the refunds key.
     */
    data class Refunds (

      @SerializedName("url") val url : String

    )
    /**
     * Like Payments and Refunds, keeps just the url of its JSON object.
     */
    data class Settlements (

      @SerializedName("url") val url : String

    )
  }

}
