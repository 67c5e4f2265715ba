/*
 * Shows a list of FASTag order records and runs a trip insurance purchase when a row is tapped. A
 * tap starts a chain of server calls: the pincode is checked, an OTP is requested, a full-screen
 * popup collects the OTP, and the policy is issued. Each step runs only if the previous response
 * has success equal to "true"; any failure shows a Toast or alert and ends the chain. Every
 * request goes through ApiService.Factory_2 on the IO scheduler, delivers its result on the main
 * thread, and is added to the caller's CompositeDisposable, so disposing it cancels pending steps.
 * All steps toggle the same progress overlay in the hosting TripInsuranceActivity, which is closed
 * once a policy is issued.
 */
package com.norbevel.norbevel.adapter

import android.app.AlertDialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.norbevel.norbevel.R
import com.norbevel.norbevel.activity.TripInsuranceActivity
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.FastagOrderModel
import com.norbevel.norbevel.model.TripInsuranceOtpData
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Date

/**
 * clContainer is the view used to hide the keyboard and to anchor the OTP popup, and disposable is
 * owned by the caller, who decides when pending requests are cancelled.
 */
class TripInsuranceAdapter(
    var fastagList: List<FastagOrderModel>,
    var context: Context,
    var clContainer: View,
    var disposable: CompositeDisposable
) : RecyclerView.Adapter<TripInsuranceAdapter.ImageHolder>() {

    inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvVrn: TextView = itemView.findViewById(R.id.tvVrn)
        val tvMobile: TextView = itemView.findViewById(R.id.tvMobile)
        val tvCustomerId: TextView = itemView.findViewById(R.id.tvCustomerId)
        val tvTagId: TextView = itemView.findViewById(R.id.tvTagId)
        val tvFirstName: TextView = itemView.findViewById(R.id.tvFirstName)
        val tvLastName: TextView = itemView.findViewById(R.id.tvLastName)
        val tvGender: TextView = itemView.findViewById(R.id.tvGender)
        val tvDob: TextView = itemView.findViewById(R.id.tvDob)
        val tvEmail: TextView = itemView.findViewById(R.id.tvEmail)
        val tvPincode: TextView = itemView.findViewById(R.id.tvPincode)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val model = fastagList[position]

        // If vehicle_no is non-empty it is shown; otherwise, if chassis_fastag_handle is
        // non-empty, chasis_no is shown. If neither holds, tvVrn is not assigned in this bind, so
        // a recycled holder keeps its earlier text.
        when {
            (model.vehicle_no != null && model.vehicle_no != "") -> {
                holder.tvVrn.text = model.vehicle_no
            }
            (model.chassis_fastag_handle != null && model.chassis_fastag_handle != "") -> {
                holder.tvVrn.text = model.chasis_no
            }
        }

        holder.tvCustomerId.text = model.customer_id
        holder.tvTagId.text = model.tag_id
        holder.tvFirstName.text = model.first_name
        holder.tvLastName.text = model.last_name
        holder.tvGender.text = model.gender
        holder.tvDob.text = model.dob
        holder.tvEmail.text = model.email
        holder.tvMobile.text = model.phone_no
        holder.tvPincode.text = model.pincode.toString()

        // The listener captures this row's model, so a tap always starts the purchase flow for the
        // record bound at that moment.
        holder.itemView.setOnClickListener {
            tripInsuranceVerifyPincode(model)
        }
    }

    /**
     * First step of the purchase flow; the OTP is requested only after the server accepts the
     * pincode.
     */
    private fun tripInsuranceVerifyPincode(fastag: FastagOrderModel) {
        showProgressBar()
        disposable.add(
            ApiService.Factory_2.create()
                .tripInsuranceVerifyPincode(fastag.pincode.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { response ->
                        hideProgressBar()
                        // Success is compared as text, so any value other than exactly "true"
                        // counts as a failure and the server's message is shown instead.
                        if (response.success.equals("true")) {
                            tripInsuranceRequestOtp(fastag)
                        } else {
                            Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show()
                        }
                    },
                    { throwable ->
                        hideProgressBar()
                        throwable.printStackTrace()
                        Toast.makeText(
                            context,
                            throwable.localizedMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                    })
        )
    }

    /**
     * context must be a TripInsuranceActivity, or this cast throws; the overlay is looked up again
     * on every call.
     */
    private fun showProgressBar() {
        (context as TripInsuranceActivity).findViewById<FrameLayout>(R.id.fl_progressbar).visibility = View.VISIBLE
    }

    private fun hideProgressBar() {
        (context as TripInsuranceActivity).findViewById<FrameLayout>(R.id.fl_progressbar).visibility = View.GONE
    }

    /**
     * Second step, also called again by the popup's Resend button; each successful call opens a
     * new OTP popup with the fresh response data.
     */
    private fun tripInsuranceRequestOtp(fastag: FastagOrderModel) {
        // The receipt number is the current time as two-digit day, month, four-digit year, then
        // hour, minute and second, 14 digits in all, so two calls within the same second produce
        // the same value.
        val dateFormat = SimpleDateFormat("ddMMyyyyHHmmss")
        val postageReceiptNo = dateFormat.format(Date())

        showProgressBar()
        disposable.add(
            ApiService.Factory_2.create()
                .tripInsuranceRequestOtp(fastag.customer_id, postageReceiptNo, fastag.phone_no)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ commonResponse ->
                    hideProgressBar()
                    if (commonResponse.success == "true") {
                        // data carries otpTxnId and requestId, which the popup passes on to
                        // issuePolicy together with the typed OTP.
                        showOtpPopup(commonResponse.data, fastag)
                    } else {
                        Toast.makeText(context, commonResponse.message, Toast.LENGTH_SHORT).show()
                    }
                }, { throwable ->
                    hideProgressBar()
                    throwable.printStackTrace()
                    Toast.makeText(
                        context,
                        throwable.localizedMessage,
                        Toast.LENGTH_SHORT
                    ).show()
                })
        )
    }

    private fun showOtpPopup(data: TripInsuranceOtpData, fastag: FastagOrderModel) {
        // The keyboard is hidden before the full-screen popup appears so it does not stay open
        // behind it.
        AppUtil.hideKeyboardFrom(context, clContainer)

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val viewHolder = inflater.inflate(R.layout.pop_otp, null)

        // Create the popupWindow
        val popupWindow = PopupWindow(
            viewHolder,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            true
        )

        // Resend OTP
        viewHolder.findViewById<Button>(R.id.popOtpBtnResend)
            .setOnClickListener {
                // Resend does not dismiss this popup; a successful request shows another popup on
                // top.
                tripInsuranceRequestOtp(fastag)
            }

        //Verify OTP
        viewHolder.findViewById<Button>(R.id.popOtpBtnVerify)
            .setOnClickListener {

                // Only an OTP of exactly six characters is accepted; any other length shows a
                // Toast and leaves the popup open for correction.
                if (viewHolder.findViewById<EditText>(R.id.popOtpEtOtp).text.length == 6) {
                    popupWindow.dismiss()
                    issuePolicy(viewHolder.findViewById<EditText>(R.id.popOtpEtOtp).text.toString(), data, fastag)
                } else {
                    Toast.makeText(context, "Enter Valid OTP", Toast.LENGTH_SHORT).show()
                }
            }

        popupWindow.animationStyle = R.style.popup_window_animation

        // Showing is posted to clContainer's message queue, which delays the call until the view
        // has been processed on the UI thread; showAtLocation needs the anchor attached to a
        // window.
        clContainer.post {
            popupWindow.showAtLocation(
                clContainer,
                Gravity.CENTER,
                10,
                10
            )
        }
    }

    /**
     * Final step: sends the order, customer and OTP details to issue the policy.
     */
    private fun issuePolicy(
        otp: String, data: TripInsuranceOtpData,
        fastag: FastagOrderModel
    ) {

        // A new receipt number is built from the current time here, not reused from the OTP
        // request.
        val dateFormat = SimpleDateFormat("ddMMyyyyHHmmss")
        val postageReceiptNo = dateFormat.format(Date())

        val sourceFormat = SimpleDateFormat("yyyy-MM-dd")
        // dob must be in yyyy-MM-dd form; it is rewritten as dd-MM-yyyy for the request. Parsing
        // runs before the progress overlay is shown, so a value that does not parse throws out of
        // the Verify click handler, not into the error callback.
        val oldDate = sourceFormat.parse(fastag.dob)

        val newDateFormat = SimpleDateFormat("dd-MM-yyyy")
        val strUploadDate = newDateFormat.format(oldDate)

        showProgressBar()
        // The agent id comes from stored preferences, the title is fixed to "Mr.", and fastag.city
        // fills two consecutive parameters.
        disposable.add(
            ApiService.Factory_2.create()
                .tripInsuranceIssuePolicy(
                    PreferenceHelper.getAgentId(context),
                    fastag.id.toString(), fastag.customer_id, postageReceiptNo, fastag.tag_id,
                    otp, data.otpTxnId, data.requestId, "Mr.", fastag.first_name,
                    fastag.middle_name, fastag.last_name, fastag.gender,
                    strUploadDate, fastag.phone_no, fastag.email,
                    fastag.city, fastag.city, fastag.state, fastag.pincode.toString()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    hideProgressBar()
                    if (response.success == "true") {

                        val alertDialog = AlertDialog.Builder(context)
                        alertDialog.setTitle("Trip Insurance")
                        alertDialog.setMessage("Policy issued successfully")
                        // Closing the success dialog finishes the hosting activity, ending the
                        // flow.
                        alertDialog.setPositiveButton("Close") { dialog, _ ->
                            (context as TripInsuranceActivity).finish()
                        }
                        alertDialog.show()

                    } else {
                        AppUtil.showAlertDialog(
                            context,
                            response.message,
                            "Error issuing policy"
                        )
                    }
                },
                    { throwable ->
                        hideProgressBar()
                        // Network or parsing errors of the response are shown in the same alert as
                        // server-reported failures.
                        AppUtil.showAlertDialog(
                            context,
                            throwable.localizedMessage,
                            "Error issuing policy"
                        )
                    })
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        return ImageHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_trup_insurance, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return fastagList.size
    }
}
