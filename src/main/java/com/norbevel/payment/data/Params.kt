/*
 * Holds the string keys under which a caller starting MainActivity passes customer and app
 * details. Both sides must use these same constants, since an extra stored under a different
 * string is simply not found.
 */
package com.norbevel.payment.data

// Intent extras of activities.MainActivity; each key is the constant's full name.
const val PARAM_CUSTOMER_MOBILE = "com.norbevel.payment.data.PARAM_CUSTOMER_MOBILE"
const val PARAM_CUSTOMER_NAME = "com.norbevel.payment.data.PARAM_CUSTOMER_NAME"
const val PARAM_CUSTOMER_EMAIL = "com.norbevel.payment.data.PARAM_CUSTOMER_EMAIL"
const val PARAM_APP_NAME = "com.norbevel.payment.data.PARAM_APP_NAME"
const val PARAM_CUSTOMER_ID = "com.norbevel.payment.data.PARAM_CUSTOMER_ID"
const val PARAM_HD_USER_ID = "com.norbevel.payment.data.PARAM_HD_USER_ID"
// Optional: both present open the FASTag biller with the vehicle filled in.
const val PARAM_FASTAG_BILLER_ID = "com.norbevel.payment.data.PARAM_FASTAG_BILLER_ID"
const val PARAM_FASTAG_VEHICLE_NUMBER = "com.norbevel.payment.data.PARAM_FASTAG_VEHICLE_NUMBER"
