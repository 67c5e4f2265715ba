/*
 * Holds an SDK user's credentials and profile, built through a nested builder. The builder takes
 * the required context, API token and user id, its setters fill the optional fields, and build
 * copies every field into a new BoltUser. Later changes to the builder do not reach users already
 * built. Most fields are internal, so only code in the same module can read them, and
 * buyChargerUrl is private to the class.
 */
package com.selviLix.android

import android.content.Context

class BoltUser private constructor(builder: Builder) {
    internal var email: String? = builder.email
    internal var apiToken: String = builder.apiToken
    internal var context: Context = builder.context
    internal var firstName: String? = builder.firstName
    internal var lastName: String? = builder.lastName
    internal var phoneNumber: String? = builder.phoneNumber
    internal var firebaseToken: String? = builder.firebaseToken
    private var buyChargerUrl: String? = builder.buyChargerUrl
    internal var userId: String = builder.userId



    /**
     * Each setter returns the builder so calls can be chained, and fields left unset stay null.
     * build may be called again after more setter calls, and each call yields a separate BoltUser
     * holding the values at that moment.
     */
    class Builder(context: Context, apiToken: String, userId: String) {
        var context: Context = context
        internal var email: String? = null
        var apiToken: String = apiToken
        internal var firstName: String? = null
        internal var lastName: String? = null
        var userId: String = userId
        internal var phoneNumber: String? = null
        internal var firebaseToken: String? = null
        internal var buyChargerUrl:String?=null


        fun setBuyChargerUrl(buyChargerUrl: String?):Builder {
            this.buyChargerUrl = buyChargerUrl
            return this
        }
        fun setEmail(email: String?): Builder {
            this.email = email
            return this
        }

        fun setFirstName(firstName: String?): Builder {
            this.firstName = firstName
            return this
        }

        fun setLastName(lastName: String?): Builder {
            this.lastName = lastName
            return this
        }
        /**
         * The value passed to setIdToken is stored as firebaseToken, which is the name the built
         * user exposes it under.
         */
        fun setIdToken(idToken: String?): Builder {
            this.firebaseToken = idToken
            return this
        }

        fun setPhoneNumber(phoneNumber: String?): Builder {
            this.phoneNumber = phoneNumber
            return this
        }

        fun build(): BoltUser {
            return BoltUser(this)
        }
    }
}
