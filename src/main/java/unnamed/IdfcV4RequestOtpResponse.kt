/*
 * Wraps the OTP request data with a message; success is a String, not a Boolean.
 */
package unnamed

data class IdfcV4RequestOtpResponse(
    val data: IdfcV4RequestOtpData,
    val message: String,
    val success: String
)
