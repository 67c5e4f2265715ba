/*
 * Holds the journey, OTP and request identifiers alongside a result code and message.
 */
package unnamed

data class IdfcV4RequestOtpData(
    val journeyId: String,
    val otpId: String,
    val requestId: String,
    val resCode: String,
    val resMsg: String
)
