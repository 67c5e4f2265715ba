/*
 * Runs the OTP step of a KYC update for the order passed in the intent: onCreate reads the order
 * and immediately requests an OTP, and the submit button sends the typed OTP for verification.
 * requestOtp stores txnNo and requestId from a successful response, and verifyOtp sends those same
 * values back, so verification only carries real identifiers after the request call has succeeded.
 * Both calls run on an IO thread and deliver results on the main thread, where the progress
 * overlay is hidden again. A successful verification hands the vehicle id, the returned data and
 * the request id to KycUpdateActivity and closes this screen.
 */
package com.norbevel.norbevel.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.FastagOrderModel
import com.norbevel.norbevel.model.KycOtpResponse
import com.norbevel.norbevel.model.UpdateKycOtpVerificationResponse
import com.norbevel.norbevel.util.AppConstants

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_kyc_update_otp.*

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

class KycUpdateOtpActivity : AppCompatActivity() {

    /**
     * Filled in onCreate from the RECORD extra; the cast throws if that extra is missing or of
     * another type.
     */
    lateinit var fastag: FastagOrderModel
    /**
     * txnNo and requestId stay empty until requestOtp gets a successful response, and verifyOtp
     * sends whatever they hold at that moment.
     */
    var txnNo: String = ""
    var requestId: String = ""
    var vehicleId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kyc_update_otp)

        fastag = intent.getSerializableExtra("RECORD") as FastagOrderModel
        requestOtp()

        kycOtpBack.setOnClickListener { onBackPressed() }
        kyc_otp_btn_submit.setOnClickListener {
            // Only an empty field is rejected; any non-empty text, of any length, is sent.
            if (kyc_otp_et_otp.text.isNotEmpty()) verifyOtp()
            else Toast.makeText(applicationContext, "Please enter a valid otp", Toast.LENGTH_SHORT).show()
        }
    }

    private fun requestOtp() {
        // The vehicle number wins over the chassis number; if both are null or empty, vehicleId
        // keeps its previous value, which is empty on first use.
        if (!fastag.vehicle_no.isNullOrEmpty()) vehicleId = fastag.vehicle_no
        else if (!fastag.chasis_no.isNullOrEmpty()) vehicleId = fastag.chasis_no

        // The timestamp is 14 digits: two-digit day and month, four-digit year, then 24-hour
        // hours, minutes and seconds, in the device's default time zone.
        val currentDateTime = SimpleDateFormat("ddMMyyyyHHmmss").format(Date())

        kyc_otp_fl_progressbar.visibility = View.VISIBLE

        ApiService.create().kycUpdateRequestOtp(
            AppConstants.IDFC_RECHARGE_ENTITY_ID,
            vehicleId,
            fastag.phone_no,
            currentDateTime,
            fastag.customer_id
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response: KycOtpResponse ->
                kyc_otp_fl_progressbar.visibility = View.GONE
                // success is compared as the string "true", so any other value takes the failure
                // branch and shows the server's message.
                if (response.success == "true") {
                    txnNo = response.data.txnNo
                    requestId = response.request_id
                    Toast.makeText(applicationContext, "OTP sent to your registered mobile number", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT).show()
                }
            }, { error: Throwable ->
                kyc_otp_fl_progressbar.visibility = View.GONE
                error.printStackTrace()
                Toast.makeText(applicationContext, "Error fetching details", Toast.LENGTH_SHORT).show()
            })
    }

    private fun verifyOtp() {
        val currentDateTime = SimpleDateFormat("ddMMyyyyHHmmss").format(Date())

        kyc_otp_fl_progressbar.visibility = View.VISIBLE

        ApiService.create().kycUpdateVerifyOtp(
            AppConstants.IDFC_RECHARGE_ENTITY_ID,
            txnNo,
            kyc_otp_et_otp.text.toString(),
            currentDateTime,
            requestId
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response: UpdateKycOtpVerificationResponse ->
                kyc_otp_fl_progressbar.visibility = View.GONE
                if (response.success == "true") {
                    val intent = Intent(this, KycUpdateActivity::class.java)
                    intent.putExtra("VRN", vehicleId)
                    // The cast throws if the returned data is not Serializable.
                    intent.putExtra("DATA", response.data as Serializable)
                    intent.putExtra("REQUEST_ID", requestId)
                    startActivity(intent)
                    // Finishing removes the OTP screen, so going back from KycUpdateActivity skips
                    // it.
                    finish()
                } else {
                    Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT).show()
                }
            }, { error: Throwable ->
                kyc_otp_fl_progressbar.visibility = View.GONE
                error.printStackTrace()
                Toast.makeText(applicationContext, "Error fetching details", Toast.LENGTH_SHORT).show()
            })
    }
}
