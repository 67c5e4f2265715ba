/*
 * Holds five nullable string values that outside code can read but never assign, since each setter
 * is private.
 */
package com.android.verismart_kotak.models

class AadharInitModel {

    var response_url:String? = null
        private set
    var webhook_security_key:String? = null
        private set
    var id:String? = null
        private set
    var env: String? = null
        private set
    var face_match:String? = null
        private set
}
