/*
 * Runs the OTP step for either an agent login or a customer lookup, chosen by the flow extra of
 * the launching intent. The intent supplies the ids, mobile number and session token. Submitting
 * the entered code posts them to a verify endpoint through ApiClient, and replies come back
 * through the ApiObserver callbacks onResponse or onError, matched by API index. A three-minute
 * countdown timer gates submission through the shared otpValid flag, and the resend link restarts
 * it and asks for a new code up to three times. An agent success stores the agent details and
 * opens the customer mobile screen, while a customer success either starts a fresh KYC capture or
 * shows a dialog chosen by the customer's KYC status.
 */
package com.android.verismart_kotak.ui

import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.view.View
import com.android.verismart_kotak.R
import com.android.verismart_kotak.models.kotak.AgentVerifyResponseObject
import com.android.verismart_kotak.models.kotak.CustomerSendOtpObject
import com.android.verismart_kotak.models.kotak.CustomerVerifyObject
import com.android.volley.VolleyError
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.syrazo.ApiClient
import com.syrazo.ApiConstants
import com.syrazo.ApiObserver
import com.syrazo.AppUtils2
import com.syrazo.Constants
import com.syrazo.GenericAlertDialogBinding
import com.syrazo.LoadingDialog
import com.syrazo.OtpCustomerBinding
import com.syrazo.PreferenceStore
import com.syrazo.UrlConstants
import androidx.appcompat.app.AppCompatActivity
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class OtpVerificationActivity : AppCompatActivity(), ApiObserver {

  private lateinit var binding: OtpCustomerBinding
  private var agentId = ""
  private var mobileNumber = ""
  private var sessionToken = ""
  private var progressDialog: LoadingDialog? = null
  /**
   * True while the current code may still be submitted; OtpCountDownTimer.onFinish clears it and
   * each resend sets it again.
   */
  private var otpValid = true
  private var timer: CountDownTimer? = null
  /**
   * Set only when the flow extra equals "CustomerMobile"; it picks the customer verify call, and
   * any other flow value, or none, picks the agent one.
   */
  private var fromCustomerMobile = false
  private var orgReqId = ""
  /**
   * Counts resends in this activity instance; it is checked against 3 before each increment, so at
   * most three new codes are requested.
   */
  private var attemptCount = 0
  /**
   * Filled by onCustomerVerified and read by the KYC dialog's proceed button, which only exists
   * after that assignment.
   */
  private lateinit var existingCustomerJson: JSONObject
  /**
   * Time of the last accepted submit tap on the elapsedRealtime clock, which counts from boot and
   * is not moved by wall-clock changes.
   */
  private var lastClickTime = 0L


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = OtpCustomerBinding.inflate(layoutInflater)
    setContentView(binding.root)


    binding.imageView.setOnClickListener {
      finish()
    }

    PreferenceStore.setContext(this)
    // Each required extra is read with !!, so launching without it throws a NullPointerException
    // here and the screen never opens.
    agentId =
      this.intent.getStringExtra(Constants.agentId)!!
    cpId = this.intent.getStringExtra(Constants.cpId)!!

    val flow = this.intent.getStringExtra(Constants.flowKey)
    if (flow == "CustomerMobile") {
      fromCustomerMobile = true
    }
    mobileNumber = this.intent.getStringExtra(Constants.mobile)!!
    sessionToken = this.intent.getStringExtra(Constants.sessionToken)!!
    orgReqId = this.intent.getStringExtra(Constants.orgReqID)!!

    binding.descTV.text = getString(R.string.enter_otp) + " " + mobileNumber
    otpValid = true
    // 3 * 60 * 1000 is 180000 ms, ticking every 1000 ms; the started timer is kept so a resend or
    // a successful verify can cancel it.
    timer = OtpCountDownTimer(3 * 60 * 1000, 1000).start()


    binding.submitBTN.setOnClickListener {

      // Ignore taps that come within a second of the previous one
      if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
        return@setOnClickListener
      }

      lastClickTime = SystemClock.elapsedRealtime()


      // The length check runs first, then the timer flag; the flow flag only chooses which
      // endpoint receives the code.
      if (isOtpValid()) {
        if (fromCustomerMobile) {
          if (otpValid) {
            verifyCustomerOtp()
          } else {
            AppUtils2.showToast(this, "OTP Expire")
          }

        } else {
          if (otpValid) {
            verifyAgentOtp()
          } else {
            AppUtils2.showToast(this, "OTP Expire")
          }

        }
      }
    }
    binding.resendOtpTV.paintFlags = binding.resendOtpTV.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    binding.resendOtpTV.setOnClickListener {
      // The old timer is cancelled before a new one starts, so only one timer updates timerTV and
      // flips otpValid.
      timer?.cancel()
      timer = null
      otpValid = true
      timer = OtpCountDownTimer(3 * 60 * 1000, 1000).start()
      binding.resendOtpTV.visibility = View.INVISIBLE
      if (fromCustomerMobile) {
        // attemptCount goes 0, 1, 2, 3 over three resends; a fourth tap finds 3 and only shows the
        // limit toast.
        if (attemptCount == 3) {
          AppUtils2.showToast(this, resources.getString(R.string.you_have_tried_max))
        } else {
          attemptCount += 1
          sendCustomerOtp()
        }
      } else {
        if (attemptCount == 3) {
          AppUtils2.showToast(this, resources.getString(R.string.you_have_tried_max))
        } else {
          attemptCount += 1
          // The agent flow reuses the same request body with the agent login URL; its reply still
          // arrives under sendCustomerOtpApi, so onResponse handles it as a send.
          sendCustomerOtp(UrlConstants.getAgentLoginUrl())
        }
      }
    }

    // Long-pressing submit shows an informational dialog whose only button just dismisses it.
    binding.submitBTN.setOnLongClickListener {
      showInfoDialog(
        getString(R.string.uhoh),
        getString(R.string.etb_full_kyc),
        null,
        getString(R.string.action_exit),
        false
      )
      true
    }
  }


  /**
   * Inner class so its callbacks can write the activity's binding and otpValid; it is created in
   * onCreate and the resend handler, so its callbacks run on the main thread.
   */
  inner class OtpCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
      // Example: 179000 ms left gives 2 minutes and 179 % 60 = 59 seconds, shown as 02:59.
      val s = String.format(
        "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
      )
      binding.timerTV.text = s
    }

    override fun onFinish() {
      binding.resendOtpTV.visibility = View.VISIBLE
      // From here a submit only shows the expiry toast until a resend restarts the timer.
      otpValid = false
    }
  }

  /**
   * Only the length is checked, at least 4 characters; the content is left to the server.
   */
  private fun isOtpValid(): Boolean {
    if (binding.otpET.text.length < 4) {
      AppUtils2.showToast(this, "Please enter valid OTP")
      return false
    }
    return true
  }

  val requestCode = 1001
  private var cpId = ""

  /**
   * Each branch dismisses the loading dialog shown by the matching request, parses the body with
   * Gson and switches on RESPONSECODE, where "00" is success. A null or empty STATUS suppresses
   * the message in every branch.
   */
  override fun onResponse(success: Boolean, apiIndex: Int, response: String?) {
    AppUtils2.log("customer login", response)

    when (apiIndex) {
      ApiConstants.indices.sendCustomerOtpApi() -> {
        if (progressDialog != null)
          LoadingDialog.dismiss(progressDialog!!)
        val verifyObject: CustomerSendOtpObject =
          GsonBuilder().create().fromJson(response, CustomerSendOtpObject::class.java)

        // Both "00" and "01" just show the server's STATUS as a toast; any other code shows
        // nothing.
        if (verifyObject.data.RESPONSECODE.equals("00")) {
          if (!verifyObject.data.STATUS.isNullOrEmpty()) {
            AppUtils2.showToast(
              this,
              verifyObject.data.STATUS
            )
          }

        } else if (verifyObject.data.RESPONSECODE.equals("01")) {
          if (!verifyObject.data.STATUS.isNullOrEmpty()) {
            AppUtils2.showToast(
              this,
              verifyObject.data.STATUS
            )
          }
        }
      }

      ApiConstants.indices.verifyCustomerOtpApi() -> {
        if (progressDialog != null)
          LoadingDialog.dismiss(progressDialog!!)
        val verifyObject: CustomerVerifyObject =
          GsonBuilder().create().fromJson(response, CustomerVerifyObject::class.java)

        if (verifyObject.data.RESPONSECODE.equals("00")) {
          // Stopping the timer on success keeps onFinish from showing the resend link after
          // verification.
          if (timer != null) {
            timer!!.cancel()
            timer = null
          }
          if (!verifyObject.data.STATUS.isNullOrEmpty()) {
            AppUtils2.showToast(
              this,
              verifyObject.data.STATUS
            )
          }
          onCustomerVerified(verifyObject.data)


        } else if (verifyObject.data.RESPONSECODE.equals("01")) {
          // Any code other than "00" shows the exit dialog, whose only button, Exit, ends the
          // whole process.
          if (!verifyObject.data.STATUS.isNullOrEmpty()) {
            showExitDialog(
              verifyObject.data.STATUS,
              null,
              null,
              "Exit",
              false
            )
          }
        } else {
          if (!verifyObject.data.STATUS.isNullOrEmpty()) {
            showExitDialog(
              verifyObject.data.STATUS,
              null,
              null,
              "Exit",
              false
            )
          }
        }
      }

      ApiConstants.indices.verifyAgentOtpApi() -> {
        if (progressDialog != null)
          LoadingDialog.dismiss(progressDialog!!)
        val verifyObject: AgentVerifyResponseObject =
          GsonBuilder().create().fromJson(response, AgentVerifyResponseObject::class.java)
        if (verifyObject.data.RESPONSECODE.equals("00")) {
          if (timer != null) {
            timer!!.cancel()
            timer = null
          }
          if (!verifyObject.data.STATUS.isNullOrEmpty()) {
            AppUtils2.showToast(
              this,
              verifyObject.data.STATUS
            )
          }

          // cpId and agentId come from the launching intent, while the name and token come from
          // this response. The token passed on below is also the one from this response.
          PreferenceStore.setContext(this)
          PreferenceStore.saveString(Constants.cpId, cpId)
          PreferenceStore.saveString(Constants.agentId, agentId)
          PreferenceStore.saveString(Constants.agentNameKey, verifyObject.data.AGENTNAME)
          PreferenceStore.saveString(Constants.sessionToken, verifyObject.data.SessionToken)

          // This activity is not finished, so going back from the next screen returns here.
          val intent = Intent(this, CustomerMobileActivity::class.java)
          intent.putExtra(Constants.sessionToken, verifyObject.data.SessionToken)
          intent.putExtra(Constants.orgReqID, orgReqId)
          startActivity(intent)


        } else if (verifyObject.data.RESPONSECODE.equals("01")) {
          if (!verifyObject.data.STATUS.isNullOrEmpty()) {
            AppUtils2.showToast(
              this,
              verifyObject.data.STATUS
            )
          }
        } else {
          if (!verifyObject.data.STATUS.isNullOrEmpty()) {
            AppUtils2.showToast(
              this,
              verifyObject.data.STATUS
            )
          }
        }
      }
    }
  }

  private fun onCustomerVerified(data: CustomerVerifyObject.Data) {
    val gson = Gson()
    // The whole reply is kept as JSON so the KYC dialog can pass the existing customer's data on
    // to CameraActivity.
    existingCustomerJson = JSONObject(gson.toJson(data))

    data.CUSTTYPE.let { custType ->
      if (custType.isNullOrEmpty()) {
        val intent = Intent(this, CameraActivity::class.java)
        intent.putExtra(Constants.flowKey, Constants.FlowType.customerKyc)
        intent.putExtra(Constants.sessionToken, data.SessionToken)
        startActivity(intent)
        finish()
      } else {
        // For MINKYC the proceed text goes in the positive slot, whose click opens CameraActivity
        // with the stored customer JSON and this reply's token.
        if (data.FKYCSTS == "MINKYC") {
          showKycDialog(
            getString(R.string.hello),
            getString(R.string.already_minKYC),
            getString(R.string.proceed),
            null,
            false,
            data.SessionToken
          )

        } else {
          // Here proceed sits in the negative slot, and in showKycDialog that button kills the
          // process, so tapping it for a full-KYC customer ends the app.
          showKycDialog(
            getString(R.string.hello),
            getString(R.string.already_fullKYC),
            null,
            getString(R.string.proceed),
            false,
            null
          )

        }
      }
    }

  }


  /**
   * A transport failure for any of the three calls ends the same way: dialog dismissed, index and
   * error logged, generic toast, and no retry.
   */
  override fun onError(apiIndex: Int, error: VolleyError?) {
    if (progressDialog != null)
      LoadingDialog.dismiss(progressDialog!!)
    AppUtils2.log("apiError", apiIndex.toString() + " - " + error.toString())
    AppUtils2.showToast(
      this,
      "Something went wrong, Please try again"
    )
  }

  private fun verifyAgentOtp() {
    val postDataParam = JSONObject()
    postDataParam.put("cpId", cpId)
    postDataParam.put("agentId", agentId)
    postDataParam.put("mobileNumber", mobileNumber)
    postDataParam.put("appCode", Constants.appCode)
    postDataParam.put("orgReqId", orgReqId)
    postDataParam.put("sessionToken", sessionToken)
    // A new 15-character random requestId is made on every call, so two submissions never share
    // one.
    postDataParam.put("requestId", AppUtils2.randomAlphanumeric(15))
    postDataParam.put("otp", binding.otpET.text.toString())
    postDataParam.put("param1", "")
    postDataParam.put("param2", "")
    postDataParam.put("param3", "")
    postDataParam.put("param4", "")
    postDataParam.put("param5", "")
    // The dialog reference is replaced on each request and dismissed by onResponse or onError.
    progressDialog = LoadingDialog.show(this, getString(R.string.please_wait), "Verifying OTP...")
    // The API index passed here is what onResponse switches on; device query parameters are
    // appended to the URL.
    ApiClient.getOrCreate(this).postJsonWithAuth(
      ApiConstants.indices.verifyAgentOtpApi(),
      postDataParam,
      this,
      UrlConstants.getVerifyAgentOtpUrl() + AppUtils2.getDeviceQuery(),
      ""
    )
  }


  /** Sends a new OTP: the customer's, or with the agent login URL (an empty password) the agent's. */
  private fun sendCustomerOtp(url: String = UrlConstants.getSendCustomerOtpUrl()) {
    val postDataParam = JSONObject()
    postDataParam.put("cpId", cpId)
    postDataParam.put("agentId", agentId)
    postDataParam.put("mobileNumber", mobileNumber)
    postDataParam.put("appCode", Constants.appCode)
    postDataParam.put("requestId", AppUtils2.randomAlphanumeric(15))
    postDataParam.put("sessionToken", sessionToken)
    // Unlike the verify calls, this body sends an empty password and no otp or orgReqId.
    postDataParam.put("password", "")
    postDataParam.put("param1", "")
    postDataParam.put("param2", "")
    postDataParam.put("param3", "")
    postDataParam.put("param4", "")
    postDataParam.put("param5", "")
    progressDialog = LoadingDialog.show(this, getString(R.string.please_wait), "Sending OTP...")
    ApiClient.getOrCreate(this).postJsonWithAuth(
      ApiConstants.indices.sendCustomerOtpApi(),
      postDataParam,
      this,
      url + AppUtils2.getDeviceQuery(),
      ""
    )
  }

  /**
   * Builds a custom-view Material dialog from GenericAlertDialogBinding, where a null argument
   * hides that title, text or button. The positive button only dismisses, while the negative one
   * kills the process and then calls System.exit(1).
   */
  private fun showExitDialog(
    title: String?,
    description: String?, positiveButtonText: String?, negativeButtonText: String?, cancelable: Boolean
  ) {
    val dialogBinding = GenericAlertDialogBinding.inflate(layoutInflater)
    val builder = MaterialAlertDialogBuilder(this)
      .setView(dialogBinding.root)

    val dialog = builder.create()
    dialogBinding.imageView.setImageDrawable(getDrawable(R.drawable.ic_profile))
    if (title == null) dialogBinding.tvTitle.visibility = View.GONE
    else {
      dialogBinding.tvTitle.text = title
      dialogBinding.tvTitle.visibility = View.VISIBLE
    }
    if (description == null) dialogBinding.tvDescription.visibility = View.GONE
    else {
      dialogBinding.tvDescription.text = description
      dialogBinding.tvDescription.visibility = View.VISIBLE
    }
    if (positiveButtonText == null) dialogBinding.btnPositive.visibility = View.GONE
    else {
      dialogBinding.btnPositive.text = positiveButtonText
      dialogBinding.btnPositive.visibility = View.VISIBLE
      dialogBinding.btnPositive.setOnClickListener {
        dialog.dismiss()
      }
    }
    if (negativeButtonText == null) dialogBinding.btnNegative.visibility = View.GONE
    else {
      dialogBinding.btnNegative.text = negativeButtonText
      dialogBinding.btnNegative.visibility = View.VISIBLE
      dialogBinding.btnNegative.setOnClickListener {
        dialog.dismiss()
        android.os.Process.killProcess(android.os.Process.myPid())
        System.exit(1)
      }
    }
    // ColorDrawable(0) is a fully transparent color, so only the inflated layout's own background
    // shows.
    dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
    // With a false cancelable and outside touches ignored, back and taps outside do nothing,
    // leaving the shown buttons as the only way out.
    dialog.setCancelable(cancelable)
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
  }

  /**
   * Same layout and null-hiding as showExitDialog, but both buttons only dismiss the dialog.
   */
  private fun showInfoDialog(
    title: String?,
    description: String?, positiveButtonText: String?, negativeButtonText: String?, cancelable: Boolean
  ) {
    val dialogBinding = GenericAlertDialogBinding.inflate(layoutInflater)
    val builder = MaterialAlertDialogBuilder(this)
      .setView(dialogBinding.root)

    val dialog = builder.create()
    dialogBinding.imageView.setImageDrawable(getDrawable(R.drawable.ic_profile))
    if (title == null) dialogBinding.tvTitle.visibility = View.GONE
    else {
      dialogBinding.tvTitle.text = title
      dialogBinding.tvTitle.visibility = View.VISIBLE
    }
    if (description == null) dialogBinding.tvDescription.visibility = View.GONE
    else {
      dialogBinding.tvDescription.text = description
      dialogBinding.tvDescription.visibility = View.VISIBLE
    }
    if (positiveButtonText == null) dialogBinding.btnPositive.visibility = View.GONE
    else {
      dialogBinding.btnPositive.text = positiveButtonText
      dialogBinding.btnPositive.visibility = View.VISIBLE
      dialogBinding.btnPositive.setOnClickListener {
        dialog.dismiss()
      }
    }

    if (negativeButtonText == null) dialogBinding.btnNegative.visibility = View.GONE
    else {
      dialogBinding.btnNegative.text = negativeButtonText
      dialogBinding.btnNegative.visibility = View.VISIBLE
      dialogBinding.btnNegative.setOnClickListener {
        dialog.dismiss()
      }
    }
    dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
    dialog.setCancelable(cancelable)
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
  }


  /**
   * Same layout and null-hiding as showExitDialog. The positive button opens CameraActivity in the
   * customer KYC flow with the given token, marked as coming from the OTP step, and leaves this
   * activity open; the negative button ends the process.
   */
  private fun showKycDialog(
    title: String?,
    description: String?, positiveButtonText: String?, negativeButtonText: String?, cancelable: Boolean,
    sessionToken: String?
  ) {
    val dialogBinding = GenericAlertDialogBinding.inflate(layoutInflater)
    val builder = MaterialAlertDialogBuilder(this)
      .setView(dialogBinding.root)

    val dialog = builder.create()
    dialogBinding.imageView.setImageDrawable(getDrawable(R.drawable.ic_profile))
    if (title == null) dialogBinding.tvTitle.visibility = View.GONE
    else {
      dialogBinding.tvTitle.text = title
      dialogBinding.tvTitle.visibility = View.VISIBLE
    }
    if (description == null) dialogBinding.tvDescription.visibility = View.GONE
    else {
      dialogBinding.tvDescription.text = description
      dialogBinding.tvDescription.visibility = View.VISIBLE
    }
    if (positiveButtonText == null) dialogBinding.btnPositive.visibility = View.GONE
    else {
      dialogBinding.btnPositive.text = positiveButtonText
      dialogBinding.btnPositive.visibility = View.VISIBLE
      dialogBinding.btnPositive.setOnClickListener {
        dialog.dismiss()
        val intent = Intent(this, CameraActivity::class.java)
        intent.putExtra(Constants.flowKey, Constants.FlowType.customerKyc)
        // existingCustomerJson is assigned in onCustomerVerified before that method calls this
        // dialog.
        intent.putExtra(Constants.existingCustomerKey, existingCustomerJson.toString())
        intent.putExtra(Constants.sessionToken, sessionToken)
        intent.putExtra(Constants.fromOtpFlowKey, true)
        startActivity(intent)
      }
    }
    if (negativeButtonText == null) dialogBinding.btnNegative.visibility = View.GONE
    else {
      dialogBinding.btnNegative.text = negativeButtonText
      dialogBinding.btnNegative.visibility = View.VISIBLE
      dialogBinding.btnNegative.setOnClickListener {
        dialog.dismiss()
        android.os.Process.killProcess(android.os.Process.myPid())
        System.exit(1)
      }
    }
    dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
    dialog.setCancelable(cancelable)
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
  }

  private fun verifyCustomerOtp() {
    val postDataParam = JSONObject()
    postDataParam.put("cpId", cpId)
    postDataParam.put("agentId", agentId)
    postDataParam.put("mobileNumber", mobileNumber)
    postDataParam.put("appCode", Constants.appCode)
    postDataParam.put("sessionToken", sessionToken)
    postDataParam.put("orgReqId", orgReqId)
    postDataParam.put("requestId", AppUtils2.randomAlphanumeric(15))
    postDataParam.put("otp", binding.otpET.text.toString())
    // Only the customer verify adds the device name and OS version to the body.
    postDataParam.put("device", AppUtils2.getDeviceName())
    postDataParam.put("os", AppUtils2.getOsVersion())
    postDataParam.put("param1", "")
    postDataParam.put("param2", "")
    postDataParam.put("param3", "")
    postDataParam.put("param4", "")
    postDataParam.put("param5", "")
    progressDialog = LoadingDialog.show(this, getString(R.string.please_wait), "Verifying OTP...")
    ApiClient.getOrCreate(this).postJsonWithAuth(
      ApiConstants.indices.verifyCustomerOtpApi(),
      postDataParam,
      this,
      UrlConstants.getVerifyCustomerOtpUrl() + AppUtils2.getDeviceQuery(),
      ""
    )
  }

}
