/*
 * Asks the server whether a registration type may be activated with a given agent and referral
 * code, showing a progress view during the call. The answer goes back through
 * ReferralValidatorListener, which the constructor's context must implement; otherwise the cast
 * throws ClassCastException when the response or error arrives.
 */
package com.norbevel.norbevel.util

import android.content.Context
import android.view.View

import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.ApiResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class FastagUtils(private val context: Context) {

    val disposables = CompositeDisposable()

    interface ReferralValidatorListener {
        fun onReferralValidated(isAllowed : Boolean, message: String)
    }

    /**
     * The server call takes reg_type first, then agent_id, then referralCode, unlike this method's
     * parameter order.
     */
    fun checkIfActivationBlockedForReferralCode(agent_id : String, referralCode: String, reg_type: String, progressBar: View) {
        progressBar.visibility = View.VISIBLE
        val apiService = ApiService.create()
        disposables.add(
            apiService.checkIfActivationBlockedForReferralCode(reg_type, agent_id, referralCode)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeOn(Schedulers.io())
                ?.subscribe(
                    {
                            response: ApiResponse ->
                        progressBar.visibility = View.GONE
                        // success is compared as a string, and anything other than "true" denies;
                        // for example, reg_type "TAG" with code "R1" yields "TAG activation not
                        // allowed for R1".
                        if (response.success == "true") {
                            (context as FastagUtils.ReferralValidatorListener).onReferralValidated(true, "")
                        } else {
                            (context as FastagUtils.ReferralValidatorListener).onReferralValidated(false, "$reg_type activation not allowed for $referralCode")
                        }
                    },
                    { error ->
                        (context as FastagUtils.ReferralValidatorListener).onReferralValidated(false, "Error checking referral code for activation")
                        progressBar.visibility = View.GONE
                        error.printStackTrace()
                    }
                )!!
        )
    }


}
