/*
 * Checks a vehicle registration number against two remote services and reports through a listener
 * callback whether the vehicle may proceed. validate picks the route by length: a short number is
 * first checked by the VRD service, which either reports a block or passes on to the Kotak check,
 * while a longer one goes straight to the Kotak check. The Kotak result opens a full-screen popup
 * with the vehicle history and status, and the final verdict is sent when Proceed is tapped. The
 * message field carries the latest reason between these steps, and disposables holds every
 * subscription.
 */
package com.norbevel.norbevel.util

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.norbevel.norbevel.R
import com.norbevel.norbevel.adapter.VehicleHistoryAdapter
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.NPCIVehicleDetailX
import com.norbevel.norbevel.model.VrnVerificationBody
import com.norbevel.norbevel.model.VrnVerificationResponse
import com.norbevel.norbevel.model.VrnVerifyKotakBody
import com.norbevel.norbevel.model.VrnVerifyKotakData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.pop_vehicle_status.view.*

class VehicleValidation(private val vrn: String, private val bankId: String, private val context: Context, private val progressBar: View, private val clContainer: ConstraintLayout, private val isActivation: Boolean = true) {
    val disposables = CompositeDisposable()
    // The context is cast to VehicleValidationListener at each result, so a context that does not
    // implement it fails with ClassCastException only when a verdict is delivered.
    var listener: Context = context
    // Set by a VRD block, the Kotak ERRORDESC, the popup status or a network error, and passed
    // along with whichever verdict follows.
    var message: String = ""

    interface VehicleValidationListener {
        fun onVehicleVerified(isVehicleAllowed: Boolean, message: String)
    }

    fun validate() {
        // A 10-character number goes through the VRD check first; a number of 12 or more
        // characters skips it.
        if(vrn.length < 12) {
            validateVehicleByVRD()
        } else {
            validateVehicleByKotak()
        }
    }

    private fun validateVehicleByVRD() {
        AppUtil.hideKeyboardFrom(context, clContainer)
        progressBar.visibility = View.VISIBLE
        val vehicleRequest =
            ApiService.Factory.createApiService(AppConstants.VRD_BASE_URL)
        disposables.add(
            vehicleRequest.verifyVrnByVrdV2(VrnVerificationBody("HD_ANDROID_FASTAG_VERIFICATION", vrn))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { vrnVerificationResponse: VrnVerificationResponse ->
                        progressBar.visibility = View.GONE
                        // A block reports false with the server message, or the default text if
                        // there is none; an unblocked number moves on to the Kotak check, which
                        // shows the progress bar again.
                        if (vrnVerificationResponse.data.block) {
                            message = "Vehicle number not valid"
                            if (vrnVerificationResponse.data.message != null) {
                                message = vrnVerificationResponse.data.message!!
                            }
                            (listener as VehicleValidationListener).onVehicleVerified(false,message)
                        } else {
                            validateVehicleByKotak()
                        }
                    }) { error: Throwable ->
                    message = AppUtil.getErrorMessage(
                        error,
                        context
                    )
                    (listener as VehicleValidationListener).onVehicleVerified(false,message)
                    progressBar.visibility = View.GONE
                    // Failures report false with a readable error message; no popup is shown.
                    error.printStackTrace()
                }
        )
    }

    private fun validateVehicleByKotak() {
        progressBar.visibility = View.VISIBLE
        val verifyVehicleRequest = ApiService.Factory.createApiService(AppConstants.KOTAK_BASE_URL)
        disposables.add(
            verifyVehicleRequest.verifyVrnByKotak(
                VrnVerifyKotakBody(bankId, vrn, "REGNO")
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ vrnVerifyKotakResponse ->
                    progressBar.visibility = View.GONE
                    // Only the first entry of the response data is used.
                    val vrnVerifyKotakData: VrnVerifyKotakData? = vrnVerifyKotakResponse.data[0]
                    if(vrnVerifyKotakData != null) {
                        // ERRORDESC is copied into message only when vehicle details are also
                        // present.
                        if(vrnVerifyKotakData.NPCIVehicleDetails != null) {
                            if (vrnVerifyKotakData.ERRORDESC != null) {
                                message = vrnVerifyKotakData.ERRORDESC!!
                            }
                        }
                        showVehicleHistoryPopup(
                            vrnVerifyKotakData.NPCIVehicleDetails,
                            vrnVerifyKotakData.VEHICLE_BLACKLISTED,
                            vrnVerifyKotakData.VEHICLE_ALREADY_REGISTERED)
                    }
                }, { error ->
                    message = AppUtil.getErrorMessage(error, context)
                    progressBar.visibility = View.GONE
                    (listener as VehicleValidationListener).onVehicleVerified(false,message)
                })
        )
    }

    private fun showVehicleHistoryPopup(
        npciVehicleDetails: List<NPCIVehicleDetailX>?,
        vehicleBlacklisted: String,
        vehicleAlreadyRegistered: String
    ) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val vehicleHistoryPopUpView: View = inflater.inflate(R.layout.pop_vehicle_status, null)
        val tvNotAllow: TextView = vehicleHistoryPopUpView.findViewById(R.id.tvNotAllow)
        val btnProceed: Button = vehicleHistoryPopUpView.findViewById(R.id.btnProceed)
        val widthMatchParent = LinearLayout.LayoutParams.MATCH_PARENT
        val heightMatchParent = LinearLayout.LayoutParams.MATCH_PARENT
        // The last argument makes the popup focusable, so it takes input while it covers the full
        // screen.
        val popupWindow =
            PopupWindow(vehicleHistoryPopUpView, widthMatchParent, heightMatchParent, true)
        // Without vehicle details the history list stays empty, but the status and Proceed button
        // are still shown.
        if (npciVehicleDetails != null) {
            val vehicleHistoryAdapter =
                VehicleHistoryAdapter(
                    npciVehicleDetails,
                    context
                )
            vehicleHistoryPopUpView.rvVehicleStatus.layoutManager = LinearLayoutManager(context)
            vehicleHistoryPopUpView.rvVehicleStatus.adapter = vehicleHistoryAdapter
        }
        // Flags must equal "TRUE" exactly. A blacklisted vehicle takes precedence; an
        // already-registered one is blocked only in activation mode. A disabled Proceed means no
        // verdict is sent from this popup.
        if (vehicleBlacklisted == "TRUE") {
            message = "VRN blacklisted or hotlisted"
            tvNotAllow.visibility = View.VISIBLE
            tvNotAllow.text = message
            btnProceed.isEnabled = false
        } else if (vehicleAlreadyRegistered == "TRUE" && isActivation) {
            message = "VRN already registered with the same bank"
            tvNotAllow.visibility = View.VISIBLE
            tvNotAllow.text = message
            btnProceed.isEnabled = false
        }
        btnProceed.setOnClickListener {
            popupWindow.dismiss()
            if (isActivation) {
                // In activation mode either flag gives false; otherwise only blacklisting does.
                // Everything else gives true.
                if(vehicleBlacklisted == "TRUE" || vehicleAlreadyRegistered == "TRUE") {
                    (listener as VehicleValidationListener).onVehicleVerified(false,message)

                } else {
                    (listener as VehicleValidationListener).onVehicleVerified(true,message)
                }
            } else {
                if (vehicleBlacklisted == "TRUE") {
                    (listener as VehicleValidationListener).onVehicleVerified(false,message)
                } else {
                    (listener as VehicleValidationListener).onVehicleVerified(true,message)
                }
            }
        }

        popupWindow.animationStyle = R.style.popup_window_animation

        // Posting waits until the container has been laid out and attached, since showAtLocation
        // needs its window.
        clContainer.post {
            popupWindow.showAtLocation(clContainer, Gravity.CENTER, 10, 10)
        }
    }
}
