/*
 * Holds a customer's personal, address and bank fields together with an OTP result code, message
 * and status, so Java serialization can write the whole record.
 */
package unnamed

import com.norbevel.norbevel.model.AddressDetail
import java.io.Serializable

/**
 * Writing an instance fails at runtime if addressDetail or any Any-typed value holds an object
 * that is not Serializable.
 */
data class BcToBcVerifyOtpData(
    val addressDetail: AddressDetail,
    val bankDetail: Any,
    val customerType: String,
    val dob: String,
    val emailId: String,
    val firstName: String,
    val gender: String,
    val gstNo: Any,
    val lastName: String?,
    val middleName: Any,
    val mobileNo: String,
    val phoneNo: Any,
    val resCode: String,
    val resMsg: String,
    val status: String,
    val uId: Any,
    val usrConsent: String
): Serializable
