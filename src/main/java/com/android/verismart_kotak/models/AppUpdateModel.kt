/*
 * Holds update, logout and service-down flags with their messages; only logout can be assigned
 * from outside this class.
 */
package com.android.verismart_kotak.models

class AppUpdateModel {

    val updation_time  = ""
    val version = ""

    var cancel = false
        private set

    val logoutMessage = ""
    var logout = false

    val serviceDownMsg = ""
    var serviceDown = false
        private set

    val msg = ""
}
