// Stand-in for EasyUpiPayment (dev.shreyaspatil.easyupipayment), not served on Maven Central: the
// result of a UPI app payment as the SDK keeps it (PaymentStore) and compares its transactionId.
package dev.shreyaspatil.easyupipayment.model

data class TransactionDetails(
    val transactionId: String?,
    val responseCode: String?,
    val approvalRefNo: String?,
    val transactionStatus: String?,
    val transactionRefId: String?,
    val amount: String?
)
