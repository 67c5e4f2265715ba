/*
 * Plain Kotlin counterparts of the server's subscription data. A subscription points to its
 * policy, a policy lists its offers, and an offer may carry a period and a user subscription.
 */
package com.selviLix.android.data

/** The public model of a user's subscription. */
data class Subscription(
    val subscriptionPolicy: SubscriptionPolicy,
    val startTime: String?,
    val id: String,
    val endTime: String?,
    val status: String?
)

data class SubscriptionPolicy(
    val name: String?,
    val description: String?,
    val id: String?,
    val offers: ArrayList<SubscriptionOffers>?,
    val type: String?
)

/**
 * value is a non-null Float, while period and userSubscription may be absent.
 */
data class SubscriptionOffers(
    val assetType: String?,
    val id: String?,
    val status: String?,
    val type: String?,
    val value: Float,
    val period: SubscriptionPeriod?,
    val userSubscription: UserSubscription?
)

/**
 * unit and value may both be null, so a period's length cannot be assumed.
 */
data class SubscriptionPeriod(val id: String?, val unit: String?, val value: Int?)
