/*
 * Shows the user's FASTag orders as list rows and turns each row's buttons into issuer-specific
 * actions: balance lookups, recharge launches, and vehicle-number and KYC status checks.
 * onBindViewHolder first resets every view a recycled row may have changed, then branches on
 * is_hd_customer and fastag_bank to set labels and click listeners. Each click leads to a private
 * method that shows the host activity's shared progress overlay and runs an RxJava request on the
 * io scheduler. Back on the main thread, that method shows an AlertDialog or Toast, or starts
 * another activity with the order and its identifiers as extras. The SBI balance path alone keeps
 * state across calls: two main-looper Handlers and two flags drive a 5 s poll bounded by a
 * five-minute timeout, released with the requests held in disposable when the adapter detaches or
 * the activity is destroyed.
 */
package com.norbevel.norbevel.adapter

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView

import com.norbevel.norbevel.R
import com.norbevel.norbevel.activity.DocumentListActivity
import com.norbevel.norbevel.activity.FastagDetailsActivity
import com.norbevel.norbevel.activity.FastagListActivity
import com.norbevel.norbevel.activity.FastagRechargeActivity
import com.norbevel.norbevel.activity.IciciChassisToVrnActivity
import com.norbevel.norbevel.activity.IdfcChassisToVrnActivity
import com.norbevel.norbevel.activity.IdfcKycActivity
import com.norbevel.norbevel.activity.IndusChassisToVrnActivity
import com.norbevel.norbevel.activity.IndusKycActivity
import com.norbevel.norbevel.activity.ReminderListActivity
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.BbpsBalanceRequestBody
import com.norbevel.norbevel.model.FastagOrderModel
import com.norbevel.norbevel.model.IciciBalanceBody
import com.norbevel.norbevel.model.IdbiBalanceBody
import com.norbevel.norbevel.model.IndusBalanceBody
import com.norbevel.norbevel.model.KotakBalanceBody
import com.norbevel.norbevel.model.SbiStatusCheckBody
import com.norbevel.norbevel.model.VehicleHistoryData
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper
import com.norbevel.payment.activities.MainActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.Locale

/**
 * context must be a FastagListActivity: the init block, the progress overlay, the keep-screen-on
 * flag and several status handlers cast it, so any other Context fails with ClassCastException.
 * orders is indexed by adapter position both in binding and in the row click, so it has to match
 * what the RecyclerView was last notified about.
 */
class FastagListAdapter(var orders: List<FastagOrderModel>, var context: Context) : RecyclerView.Adapter<FastagListAdapter.ImageHolder>(){

    /**
     * Requests added here are cleared when the adapter detaches or the list screen ends. The SBI
     * job-start call, the VRN status checks, the hotlist check and the IDFC MAX call are not added.
     */
    val disposable = CompositeDisposable()

    /**
     * Because of the cast here, construction itself fails unless context is a FastagListActivity.
     * Each adapter instance registers its own observer, so an adapter built per list refresh still
     * clears its own requests when the activity is destroyed.
     */
    init {
        // RecyclerView detaches an adapter only when another one replaces it.
        (context as FastagListActivity).lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) releaseRequests()
        })
    }
    /**
     * Main-looper Handler that reruns checkBalanceJobStatus every 5 s while an SBI balance job is
     * WAITING or IN_PROGRESS. It is lateinit and assigned only by resetHandlers, so
     * checkBalanceJobStatus must not run before getBalanceJobId or another resetHandlers call.
     */
    lateinit var webpayListenHandler:Handler
    /**
     * Holds the single delayed callback that abandons the SBI poll after five minutes; removing
     * its callbacks is how success, failure, missing data and errors cancel that timeout.
     */
    lateinit var autoCloseHandler: Handler

    /**
     * Set once the polling Runnable has been posted. Later pending replies come from that same
     * loop, and without this flag each of them would post one more self-repeating Runnable,
     * multiplying the request rate.
     */
    var isWebpayHandlerRunning = false
    /**
     * Limits the five-minute timeout to one per balance request. checkBalanceJobStatus is
     * re-entered on every poll tick and would otherwise post another delayed timeout each time.
     */
    var isAutoCloseSet = false

    /**
     * Binds one order into a row whose views may still carry another order's labels, colours,
     * visibility and listeners, so the first block restores defaults before the issuer branches
     * change them. The outer split is is_hd_customer 1 versus 0; inside it, fastag_bank is matched
     * against exact issuer names.
     */
    override fun onBindViewHolder(
        holder: ImageHolder,
        position: Int
    ) {
        val fastag=orders[position]
        // Made visible on every bind because the ICICI branch can hide it behind a feature flag,
        // and a recycled row would otherwise stay hidden.
        holder.btnRecharge.visibility=View.VISIBLE
        // The documents/reminders bar appears only for tags whose phone_no equals the phone number
        // stored for the signed-in user.
        if(fastag.phone_no!=PreferenceHelper.getPhoneNumber(context))
        {
            holder.llBottomBar.visibility=View.GONE
        }else
        {
            holder.llBottomBar.visibility=View.VISIBLE
        }
        // Documents and reminders are keyed by vehicle number when one is set and by chassis
        // number otherwise; for example, vehicle_no "" with chasis_no "ABC123" sends only the
        // CHASSIS extra.
        holder.tvDocuments.setOnClickListener {
            val intent = Intent(context, DocumentListActivity::class.java)
            if(fastag.vehicle_no != null && fastag.vehicle_no != ""){
                intent.putExtra("VRN", fastag.vehicle_no)
            }else{
                intent.putExtra("CHASSIS", fastag.chasis_no)
            }
            context.startActivity(intent)
        }
        holder.tvReminders.setOnClickListener {
            val intent = Intent(context, ReminderListActivity::class.java)
            if(fastag.vehicle_no != null && fastag.vehicle_no != ""){
                intent.putExtra("VRN", fastag.vehicle_no)
            }else{
                intent.putExtra("CHASSIS", fastag.chasis_no)
            }
            context.startActivity(intent)
        }
        // Default label is the vehicle number, or the chassis number when vehicle_no is null or
        // empty; the bank branches below may overwrite it.
        if(!fastag.vehicle_no.isNullOrEmpty()) holder.tvVrn.text=fastag.vehicle_no else holder.tvVrn.text=fastag.chasis_no
        // Restores the colours captured when the holder was created, undoing the red used for
        // vehicle-number prompts on a previous binding of this row.
        holder.tvVrn.setTextColor(holder.tvVrnColors)
        // setOnClickListener(null) does not reset clickability, so isClickable is cleared
        // separately. This keeps a recycled row from reopening another order's vehicle-number
        // flow; the VRN-state branches attach a fresh listener where one is needed.
        holder.tvVrn.setOnClickListener(null)
        holder.tvVrn.isClickable=false
        holder.tvChassisNumber.visibility=View.GONE
        holder.tvIdfcMax.visibility=View.GONE
        holder.btnKyc.visibility=View.GONE
        holder.tvBalance.visibility=View.VISIBLE
        holder.tvBankName.text= AppUtil.spannableString("Issuer Bank",fastag.fastag_bank)
        if(fastag.is_hd_customer==1)
        {
            holder.tvBalance.visibility=View.VISIBLE
            if(fastag.fastag_bank=="IDFC Bank")
            {
                // The IDFC-only upgrade button opens a server-supplied link; it was hidden above
                // so rows of other issuers never show it.
                holder.tvIdfcMax.visibility=View.VISIBLE
                holder.tvIdfcMax.setOnClickListener {
                   fetchIdfcMaxUrl()
                }

                // IDFC tags have three VRN states. With only a chassis number, the row offers the
                // chassis-to-VRN form; with status "Initiated", a status check; with "Completed"
                // or a null status, the vehicle number. vehicle_no is asserted non-null here, so a
                // missing vehicle number has to arrive as an empty string.
                if(fastag.chasis_no!=null&&fastag.vehicle_no!!.isEmpty())
                {
                    holder.tvVrn.text="Update vehicle number"
                    holder.tvVrn.setTextColor(ContextCompat.getColor(context,R.color.red))
                    holder.tvVrn.setOnClickListener {
                        AppUtil.logFirebaseEvent(Bundle(),"fastag_add_vehicle_number_viewed",context)
                        val intent= Intent(context, IdfcChassisToVrnActivity::class.java)
                        intent.putExtra("RECORD",fastag)
                        context.startActivity(intent)
                    }

                    holder.tvChassisNumber.visibility=View.VISIBLE
                    holder.tvChassisNumber.text= AppUtil.spannableString("Chassis no ",fastag.chasis_no)

                }else if(fastag.vehicle_no!!.isNotEmpty()&&fastag.update_vrn_status=="Initiated")
                {
                    holder.tvVrn.text="Check VRN-update status"
                    holder.tvChassisNumber.visibility=View.VISIBLE
                    holder.tvChassisNumber.text= AppUtil.spannableString("Chassis no ",fastag.chasis_no)
                    holder.tvVrn.setOnClickListener {

                        checkVrnUpdateStatus(fastag)

                    }
                }else if(fastag.vehicle_no!!.isNotEmpty()&&fastag.update_vrn_status=="Completed"||fastag.update_vrn_status==null)
                {
                    holder.tvVrn.text=fastag.vehicle_no
                }
                // Balance needs the tag_id. Without it the user is told the tag is not yet
                // activated, and no request is made.
                holder.tvBalance.setOnClickListener {

                    AppUtil.logFirebaseEvent(Bundle(),"fastag_balance_viewed",context)

                    if (fastag.tag_id!=null)
                    {
                        idfcBalance(fastag)

                    }else
                    {
                        Toast.makeText(context,"Your fastag is not yet activated. Contact support.",Toast.LENGTH_LONG).show()

                    }
                }
                // Before the recharge screen opens, the tag goes through the hotlist check: by
                // vehicle number if present, else by chassis number when a chassis handle exists.
                // If neither is set, the tap does nothing beyond the analytics event.
                holder.btnRecharge.setOnClickListener {

                    Bundle().putString("bank",fastag.fastag_bank)
                    AppUtil.logFirebaseEvent(Bundle(),"fastag_recharge_viewed",context)


                    if (fastag.tag_id!=null)
                    {
                        if(fastag.vehicle_no != null && fastag.vehicle_no != ""){
                            checkIfIdfcHotlisted(fastag.vehicle_no!!, fastag)
                        }else if(fastag.chassis_fastag_handle != null && fastag.chassis_fastag_handle != ""){
                            checkIfIdfcHotlisted(fastag.chasis_no!!, fastag)
                        }

                    }else
                    {
                        Toast.makeText(context,"Your fastag is not yet activated. Contact support.",Toast.LENGTH_LONG).show()
                    }

                }
            }
            else if(fastag.fastag_bank=="Kotak Bank")
            {
                // Kotak balance is looked up by phone number alone.
                holder.tvBalance.setOnClickListener {
                    kotakBalance(fastag)
                }
                holder.btnRecharge.setOnClickListener {
                    Bundle().putString("bank",fastag.fastag_bank)
                    AppUtil.logFirebaseEvent(Bundle(),"fastag_recharge_viewed",context)

                    // These recharge extras are shared by the Kotak, IndusInd and IDBI branches.
                    // "" + 12 makes BANK_ID a String, and the record id is sent as text.
                    // VEHICLE_NO and VPA follow a fallback. A set vehicle_no sends itself with
                    // veh_fastag_handle. An empty vehicle_no with a chassis handle sends chasis_no
                    // with that handle. With neither, VPA is "" and no VEHICLE_NO extra is added.
                    val intent = Intent(context, FastagRechargeActivity::class.java)
                    intent.putExtra("FASTAG", fastag)
                    intent.putExtra("BARCODE",fastag.fastag_barcode_no)
                    intent.putExtra("PHONE_NUMBER",fastag.phone_no)
                    intent.putExtra("TYPE", fastag.is_hd_customer)
                    intent.putExtra("BANK",fastag.fastag_bank)
                    intent.putExtra("BANK_ID",""+12)
                    intent.putExtra("FASTAGRECORDID",fastag.id.toString())
                    if(fastag.vehicle_no != null && fastag.vehicle_no != ""){
                        intent.putExtra("VEHICLE_NO", fastag.vehicle_no)
                        intent.putExtra("VPA", fastag.veh_fastag_handle)
                    }else{
                        if(fastag.chassis_fastag_handle != null && fastag.chassis_fastag_handle != ""){
                            intent.putExtra("VPA", fastag.chassis_fastag_handle)
                            intent.putExtra("VEHICLE_NO", fastag.chasis_no)
                        }else{
                            intent.putExtra("VPA", "")
                        }
                    }
                    context.startActivity(intent)
                }
            }else if (fastag.fastag_bank=="IndusInd Bank")
            {
                // Same three VRN states as IDFC, except that the chassis-only state shows the bare
                // chassis number without a label and the status-check label is red.
                if(fastag.chasis_no!=null&&fastag.vehicle_no!!.isEmpty())
                {
                    holder.tvVrn.text="Update vehicle number"
                    holder.tvVrn.setTextColor(ContextCompat.getColor(context,R.color.red))
                    holder.tvVrn.setOnClickListener {
                        AppUtil.logFirebaseEvent(Bundle(),"fastag_add_vehicle_number_viewed",context)

                        val intent= Intent(context, IndusChassisToVrnActivity::class.java)
                        intent.putExtra("RECORD",fastag)
                        context.startActivity(intent)
                    }

                    holder.tvChassisNumber.visibility=View.VISIBLE
                    holder.tvChassisNumber.text=fastag.chasis_no

                }else if(fastag.vehicle_no!!.isNotEmpty()&&fastag.update_vrn_status=="Initiated")
                {
                    holder.tvVrn.text="Check VRN-update status"
                    holder.tvVrn.setTextColor(ContextCompat.getColor(context,R.color.red))
                    holder.tvChassisNumber.visibility=View.VISIBLE
                    holder.tvChassisNumber.text= AppUtil.spannableString("Chassis no ",fastag.chasis_no)
                    holder.tvVrn.setOnClickListener {

                        checkVrnUpdateStatus(fastag)

                    }
                }else if(fastag.vehicle_no!!.isNotEmpty()&&fastag.update_vrn_status=="Completed"||fastag.update_vrn_status==null)
                {
                    holder.tvVrn.text=fastag.vehicle_no
                }

                // NKYC orders get the KYC button, which opens the IndusInd KYC form. A KYC update
                // already Initiated or Completed then overrides both the label and the listener,
                // because this second check runs after the first.
                if (fastag.kyc_type=="NKYC")
                {
                    holder.btnKyc.visibility=View.VISIBLE

                    holder.btnKyc.setOnClickListener {
                        val intent=Intent(context, IndusKycActivity::class.java)
                        intent.putExtra("RECORD",fastag)
                        context.startActivity(intent)
                    }
                }
                if (fastag.update_kyc_status=="Initiated"||fastag.update_kyc_status=="Completed")
                {
                    holder.btnKyc.visibility=View.VISIBLE
                    holder.btnKyc.text="Check KYC Status"
                    holder.btnKyc.setOnClickListener {
                        checkIndusKycStatus(fastag)
                    }
                }
                // IndusInd balance is looked up by phone number alone.
                holder.tvBalance.setOnClickListener {
                    fetchIndusIndBalance(fastag.phone_no)
                }
                holder.btnRecharge.setOnClickListener {
                    Bundle().putString("bank",fastag.fastag_bank)
                    AppUtil.logFirebaseEvent(Bundle(),"fastag_recharge_viewed",context)

                    val intent = Intent(context, FastagRechargeActivity::class.java)
                    intent.putExtra("FASTAG", fastag)
                    intent.putExtra("BARCODE",fastag.fastag_barcode_no)
                    intent.putExtra("PHONE_NUMBER",fastag.phone_no)
                    intent.putExtra("TYPE", fastag.is_hd_customer)
                    intent.putExtra("BANK",fastag.fastag_bank)
                    // Same extras as the Kotak branch, with BANK_ID "10".
                    intent.putExtra("BANK_ID",""+10)
                    intent.putExtra("FASTAGRECORDID",fastag.id.toString())
                    if(fastag.vehicle_no != null && fastag.vehicle_no != ""){
                        intent.putExtra("VEHICLE_NO", fastag.vehicle_no)
                        intent.putExtra("VPA", fastag.veh_fastag_handle)
                    }else{
                        if(fastag.chassis_fastag_handle != null && fastag.chassis_fastag_handle != ""){
                            intent.putExtra("VPA", fastag.chassis_fastag_handle)
                            intent.putExtra("VEHICLE_NO", fastag.chasis_no)
                        }else{
                            intent.putExtra("VPA", "")
                        }
                    }
                    context.startActivity(intent)
                }
            }else if (fastag.fastag_bank=="IDBI Bank")
            {
                // The flag tells the server which identifier follows: "C" with chasis_no when
                // vehicle_no is null or empty, else "V" with vehicle_no.
                holder.tvBalance.setOnClickListener {
                    fetchIdbiBalance(fastag.phone_no,if(fastag.vehicle_no.isNullOrEmpty()) fastag.chasis_no else fastag.vehicle_no,
                        if(fastag.vehicle_no.isNullOrEmpty()) "C" else "V")
                }
                holder.btnRecharge.setOnClickListener {
                    Bundle().putString("bank",fastag.fastag_bank)
                    AppUtil.logFirebaseEvent(Bundle(),"fastag_recharge_viewed",context)
                    val intent = Intent(context, FastagRechargeActivity::class.java)
                    intent.putExtra("FASTAG", fastag)
                    intent.putExtra("BARCODE",fastag.fastag_barcode_no)
                    intent.putExtra("PHONE_NUMBER",fastag.phone_no)
                    intent.putExtra("TYPE", fastag.is_hd_customer)
                    intent.putExtra("BANK",fastag.fastag_bank)
                    intent.putExtra("BANK_ID",""+19)
                    intent.putExtra("FASTAGRECORDID",fastag.id.toString())
                    if(fastag.vehicle_no != null && fastag.vehicle_no != ""){
                        intent.putExtra("VEHICLE_NO", fastag.vehicle_no)
                        intent.putExtra("VPA", fastag.veh_fastag_handle)
                    }else{
                        if(fastag.chassis_fastag_handle != null && fastag.chassis_fastag_handle != ""){
                            intent.putExtra("VPA", fastag.chassis_fastag_handle)
                            intent.putExtra("VEHICLE_NO", fastag.chasis_no)
                        }else{
                            intent.putExtra("VPA", "")
                        }
                    }
                    context.startActivity(intent)
                }
            }else if(fastag.fastag_bank=="State Bank of India"){
                // HD SBI recharges send TYPE 1 with empty BARCODE, BANK_ID and FASTAGRECORDID, and
                // the balance button is hidden for these rows.
                holder.btnRecharge.setOnClickListener {
                    val intent = Intent(context, FastagRechargeActivity::class.java)
                    intent.putExtra("FASTAG", fastag)
                    intent.putExtra("BARCODE","")
                    intent.putExtra("PHONE_NUMBER",fastag.phone_no)
                    intent.putExtra("TYPE", 1)
                    intent.putExtra("BANK",fastag.fastag_bank)
                    intent.putExtra("BANK_ID","")
                    intent.putExtra("FASTAGRECORDID","")
                    if(fastag.vehicle_no != null && fastag.vehicle_no != ""){
                        intent.putExtra("VEHICLE_NO", fastag.vehicle_no)
                        intent.putExtra("VPA", fastag.veh_fastag_handle)
                    }else{
                        if(fastag.chassis_fastag_handle != null && fastag.chassis_fastag_handle != ""){
                            intent.putExtra("VPA", fastag.chassis_fastag_handle)
                            intent.putExtra("VEHICLE_NO", fastag.chasis_no)
                        }else{
                            intent.putExtra("VPA", "")
                        }
                    }
                    context.startActivity(intent)
                }
                holder.tvBalance.visibility=View.GONE
            }else if(fastag.fastag_bank=="ICICI Bank"){
                // Cleared first so that only the matching VRN state below attaches a recharge
                // action. With vehicle_no set but a status outside the listed ones, Recharge does
                // nothing.
                holder.btnRecharge.setOnClickListener(null)
                if (fastag.chasis_no!=null&&fastag.vehicle_no!!.isEmpty())
                {
                    holder.tvVrn.text="Update vehicle number"
                    holder.tvVrn.setTextColor(ContextCompat.getColor(context,R.color.red))
                    holder.tvVrn.setOnClickListener {
                        AppUtil.logFirebaseEvent(Bundle(),"fastag_add_vehicle_number_viewed",context)
                        val intent= Intent(context, IciciChassisToVrnActivity::class.java)
                        intent.putExtra("RECORD",fastag)
                        context.startActivity(intent)
                    }

                    holder.tvChassisNumber.visibility=View.VISIBLE
                    holder.tvChassisNumber.text=fastag.chasis_no

                    // Chassis-only and pending-VRN orders pay through payoutRecharge, which checks
                    // the chassis VPA first.
                    holder.btnRecharge.setOnClickListener {
                        payoutRecharge(fastag)
                    }

                }else if(fastag.vehicle_no!!.isNotEmpty()&&fastag.update_vrn_status=="Initiated")
                {
                    holder.tvVrn.text="Check VRN-update status"
                    holder.tvChassisNumber.visibility=View.VISIBLE
                    holder.tvChassisNumber.text= AppUtil.spannableString("Chassis no ",fastag.chasis_no)
                    holder.tvVrn.setOnClickListener {

                        checkVrnUpdateStatus(fastag)

                    }
                    holder.btnRecharge.setOnClickListener {
                        payoutRecharge(fastag)
                    }

                }else if(fastag.vehicle_no!!.isNotEmpty()&&(fastag.update_vrn_status=="Completed"||fastag.update_vrn_status==null
                        || fastag.update_vrn_status!!.isEmpty()))
                {
                    // Orders with a confirmed vehicle number recharge through the BBPS payment
                    // flow. The !! on update_vrn_status runs only after the == null test has
                    // failed, so it cannot throw.
                    holder.btnRecharge.setOnClickListener {
                        validateBbpsBank(fastag)
                    }
                    holder.tvVrn.text=fastag.vehicle_no

                }
                holder.tvBalance.setOnClickListener {
                    fetchIciciBalance(fastag)
                }

                // Feature flag read with a default of true. Only an explicit false hides Recharge
                // on ICICI rows, whatever their VRN state; the null check covers a nullable
                // return.
                val chassisRechargeStatus = PreferenceHelper.getBooleanFromPreferences(
                    context as FastagListActivity,
                    true,
                    PreferenceHelper.FEATURE_ICICI_CHASSIS_RECHARGE
                )
                if (chassisRechargeStatus != null && !chassisRechargeStatus) {
                    holder.btnRecharge.visibility = View.GONE
                }
            }
        }else if(fastag.is_hd_customer==0)
        {
            // Non-HD SBI rows differ from HD ones in sending BANK_ID "16" and in offering balance
            // through the SBI job flow.
            if(fastag.fastag_bank=="State Bank of India"){
                holder.btnRecharge.setOnClickListener{
                    val intent = Intent(context, FastagRechargeActivity::class.java)
                    intent.putExtra("FASTAG", fastag)
                    intent.putExtra("BARCODE","")
                    intent.putExtra("PHONE_NUMBER",fastag.phone_no)
                    intent.putExtra("TYPE", 1)
                    intent.putExtra("BANK",fastag.fastag_bank)
                    intent.putExtra("BANK_ID","16")
                    intent.putExtra("FASTAGRECORDID","")
                    if(fastag.vehicle_no != null && fastag.vehicle_no != ""){
                        intent.putExtra("VEHICLE_NO", fastag.vehicle_no)
                        intent.putExtra("VPA", fastag.veh_fastag_handle)
                    }else{
                        if(fastag.chassis_fastag_handle != null && fastag.chassis_fastag_handle != ""){
                            intent.putExtra("VPA", fastag.chassis_fastag_handle)
                            intent.putExtra("VEHICLE_NO", fastag.chasis_no)
                        }else{
                            intent.putExtra("VPA", "")
                        }
                    }
                    context.startActivity(intent)
                }
                holder.tvBalance.setOnClickListener{
                    getBalanceJobId(fastag)
                }
            }else
            {
                // BBPS balance is offered only when the order says its issuer supports it;
                // otherwise the button is hidden.
                if (fastag.is_bbps_balance_enabled)
                {
                    holder.tvBalance.visibility=View.VISIBLE
                    holder.tvBalance.setOnClickListener{
                        AppUtil.logFirebaseEvent(Bundle(),"fastag_balance_viewed",context)
                        fetchBbpsBillerId(fastag)
                    }
                }else
                {
                    holder.tvBalance.visibility=View.GONE
                }
                holder.btnRecharge.setOnClickListener {
                    val bankName = "Non-HD"
                    Bundle().putString("bank", bankName)
                    AppUtil.logFirebaseEvent(Bundle(),"fastag_recharge_viewed",context)
                    // Non-HD recharge sends an order with a vehicle number to the BBPS payment
                    // flow and one with an empty vehicle number to the chassis payout path.
                    if (fastag.vehicle_no!!.isNotEmpty()) {
                        validateBbpsBank(fastag)
                    } else {
                        payoutRecharge(fastag)
                    }
                }
            }

        }
    }

    /**
     * Uses the chassis VPA verification already stored on the order. A null or empty value asks
     * the server to verify now, "SUCCESS" goes straight to recharge, "FAILURE" shows the
     * invalid-handle dialog, and any other value shows a generic error dialog. A request is made
     * only when verification is still missing.
     */
    private fun payoutRecharge(fastag: FastagOrderModel) {
        if (fastag!!.chassis_vpa_verification_status == null || fastag.chassis_vpa_verification_status == "") {
            npstVpaValidation(fastag)
        } else {
            if (fastag.chassis_vpa_verification_status == "SUCCESS") {
                proceedToNpstRecharge(fastag)
            } else if (fastag.chassis_vpa_verification_status == "FAILURE") {
                val dialog = AlertDialog.Builder(context)
                dialog.setTitle("Recharge Error")
                dialog.setMessage("Invalid chassis number vpa handle. Kindly contact support.")
                dialog.setPositiveButton("Close") { alert, bbd ->
                    alert.dismiss()
                }
                dialog.show()
            } else {
                val dialog = AlertDialog.Builder(context)
                dialog.setTitle("Recharge Error")
                dialog.setMessage("Something went wrong. Kindly contact support.")
                dialog.setPositiveButton("Close") { alert, bbd ->
                    alert.dismiss()
                }
                dialog.show()
            }
        }
    }

    /**
     * ICICI balance sends "V" with vehicle_no when that is non-empty, else "C" with chasis_no,
     * together with the phone number, to the production base URL. subscribeOn runs the call on the
     * io scheduler, and observeOn brings the result back to the main thread, where the dialog must
     * be built.
     */
    private fun fetchIciciBalance(fastag: FastagOrderModel) {
        val vrn: String
        val flag: String
        if (fastag.vehicle_no!!.isNotEmpty()) {
            vrn = fastag.vehicle_no
            flag = "V"
        } else {
            vrn = fastag.chasis_no
            flag = "C"
        }
        showProgressBar()
        ApiService.Factory_2.createApiService(AppConstants.PROD_BASE_URL)
            .iciciBalance(IciciBalanceBody(flag, fastag.phone_no, vrn))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                hideProgressBar()
                val message = "Fastag Balance : Rs " + response.data.balance
                val dialog = AlertDialog.Builder(context)
                dialog.setTitle("Balance Request")
                dialog.setMessage(message)
                dialog.setPositiveButton("Close") { alert, bbd ->
                    alert.dismiss()
                }
                dialog.show()
            }, { e ->
                hideProgressBar()
                AppUtil.errorParser(e, context)
            })
    }

    /**
     * Starts an SBI balance job, then polls it. resetHandlers runs first so this request gets new
     * Handlers with both flags false, letting checkBalanceJobStatus arm a fresh timeout and poll
     * loop. The job id from the response is the only link between the two calls.
     */
    private fun getBalanceJobId(fastag: FastagOrderModel) {
        resetHandlers()
        val finalVrn = if (fastag.vehicle_no!!.isNotEmpty()) fastag.vehicle_no else fastag.chasis_no
        showProgressBar()
        ApiService.Factory_2.createApiService(AppConstants.PROD_BASE_URL)
            .sbiBalanceJob(SbiStatusCheckBody(fastag.phone_no, finalVrn))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({response ->
                hideProgressBar()
                checkBalanceJobStatus(response.data.jobId)
            },{e->
                hideProgressBar()
                AppUtil.errorParser(e, context)
            })
    }

    /**
     * Creates the two main-looper Handlers and clears both flags. It is the only place the
     * lateinit handlers are assigned, so it must run before checkBalanceJobStatus.
     */
    fun resetHandlers() {
        webpayListenHandler = Handler(Looper.getMainLooper())
        isWebpayHandlerRunning = false
        isAutoCloseSet = false
        autoCloseHandler = Handler(Looper.getMainLooper())
    }

    /**
     * Polls one SBI balance job. The first call arms a 5 * 60 * 1000 = 300,000 ms timeout. A
     * WAITING or IN_PROGRESS reply starts a Runnable that calls this method at once and then every
     * 5,000 ms, so a job still pending gets about 60 polls before the timeout removes all
     * callbacks and shows the failure alert. SUCCESS, FAILURE, DATA_NOT_FOUND and errors cancel
     * both handlers. Any other status leaves the overlay up until the timeout.
     */
    fun checkBalanceJobStatus(jobId: String) {
        showProgressBar()
        (context as FastagListActivity).window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (!isAutoCloseSet) {
            autoCloseHandler.postDelayed({
                webpayListenHandler.removeCallbacksAndMessages(null)
                autoCloseHandler.removeCallbacksAndMessages(null)
                hideProgressBar()
                AppUtil.showAlertDialog(
                    context,
                    "Unable to fetch balance",
                    "SBI Balance Request"
                )
            }, 5 * 60 * 1000.toLong())
            isAutoCloseSet = true
        }
        // Each tick subscribes anew, and the subscription is added to disposable so
        // releaseRequests can drop a poll that is still in flight.
        ApiService.Factory_2.createApiService(AppConstants.PROD_BASE_URL).sbiBalance(jobId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (response.data.status == "SUCCESS") {
                    hideProgressBar()
                    webpayListenHandler.removeCallbacksAndMessages(null)
                    autoCloseHandler.removeCallbacksAndMessages(null)
                    val message = "Fastag Balance : Rs " + response.data.walletBalance
                    val dialog = AlertDialog.Builder(context)
                    dialog.setTitle("Balance Request")
                    dialog.setMessage(message)
                    dialog.setPositiveButton("Close") { alert, _ ->
                        alert.dismiss()
                    }
                    dialog.show()
                } else if ((response.data.status == "WAITING") || (response.data.status == "IN_PROGRESS")) {
                    // Only the first pending reply starts the loop. The Runnable reposts itself
                    // after each call, so its own later pending replies find the flag set and add
                    // nothing.
                    if (!isWebpayHandlerRunning) {
                        // Keeps polling the job until it finishes or the handlers are cleared
                        webpayListenHandler.post(object : Runnable {
                            override fun run() {
                                checkBalanceJobStatus(jobId)
                                webpayListenHandler.postDelayed(this, 5000L)
                            }
                        })
                        isWebpayHandlerRunning = true
                    }
                } else if(response.data.status=="FAILURE"){
                    hideProgressBar()
                    webpayListenHandler.removeCallbacksAndMessages(null)
                    autoCloseHandler.removeCallbacksAndMessages(null)
                    hideProgressBar()
                    Toast.makeText(
                        context,
                        "Something went wrong while checking the status/balance",
                        Toast.LENGTH_SHORT
                    ).show()
                } else if(response.data.status=="DATA_NOT_FOUND"){
                    hideProgressBar()
                    webpayListenHandler.removeCallbacksAndMessages(null)
                    autoCloseHandler.removeCallbacksAndMessages(null)
                    hideProgressBar()
                    Toast.makeText(
                        context,
                        "User info not found for given details",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }, { e ->
                hideProgressBar()
                // A network or parsing error ends the poll as well, so one failed tick stops the
                // whole balance request.
                webpayListenHandler.removeCallbacksAndMessages(null)
                autoCloseHandler.removeCallbacksAndMessages(null)
                hideProgressBar()
                e.printStackTrace()
                AppUtil.errorParser(e, context)
            })
            .also { disposable.add(it) }
    }

    /**
     * Asks the server for the chassis-to-VRN update status of this order id; IDFC, IndusInd and
     * ICICI rows use it. "Initiated" shows a dialog whose Retry repeats this call. "Completed"
     * makes the activity reload its list, so the row re-binds with the new vehicle number.
     * "Rejected" offers to reopen the bank's chassis-to-VRN form. Any other status with success
     * "true" only hides the overlay.
     */
    private fun checkVrnUpdateStatus(fastag: FastagOrderModel) {
        showProgressBar()
        ApiService.Factory_2.createApiService(AppConstants.BASE_URL)
            .commonChassisToVrnStatus(fastag.id.toString())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                hideProgressBar()
                if (response.success == "true") {
                    if (response.data.update_vrn_status == "Initiated") {
                        val dialog = AlertDialog.Builder(context)
                        dialog.setTitle("Vrn Update Status")
                        dialog.setMessage("Request raised. Waiting for bank approval")
                        dialog.setPositiveButton("Close") { alert, _ ->
                            alert.dismiss()
                        }
                        dialog.setNegativeButton("Retry") { alert, _ ->
                            checkVrnUpdateStatus(fastag)
                            alert.dismiss()
                        }
                        dialog.show()
                    } else if (response.data.update_vrn_status == "Completed") {
                        (context as FastagListActivity).fetchFastags()
                    } else if (response.data.update_vrn_status == "Rejected") {
                        val dialog = AlertDialog.Builder(context)
                        dialog.setTitle("Vrn Update Status")
                        dialog.setMessage("Request rejected. Try resubmitting the request")
                        dialog.setPositiveButton("Close") { alert, _ ->
                            alert.dismiss()
                        }
                        // The form is chosen from fastag_bank; these three banks are the ones
                        // whose rows offer this status check.
                        dialog.setNegativeButton("Resubmit") { alert, _ ->
                            val intent: Intent = if (fastag.fastag_bank == "IDFC Bank") {
                                Intent(context, IdfcChassisToVrnActivity::class.java)
                            } else if (fastag.fastag_bank == "IndusInd Bank") {
                                Intent(context, IndusChassisToVrnActivity::class.java)
                            } else if (fastag.fastag_bank == "ICICI Bank") {
                                Intent(context, IciciChassisToVrnActivity::class.java)
                            } else {
                                Intent()
                            }
                            context.startActivity(intent)
                            alert.dismiss()
                        }
                        dialog.show()
                    }
                } else {
                    Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show()
                }
            }, { e ->
                hideProgressBar()
                Toast.makeText(context, "Unable to fetch status", Toast.LENGTH_SHORT).show()
            })
    }

    /**
     * Asks the server to verify this order's chassis VPA. Only a "SUCCESS" verdict continues to
     * recharge; any other verdict shows the invalid-handle dialog, and a success value other than
     * "true" shows the server's message.
     */
    private fun npstVpaValidation(fastag: FastagOrderModel) {
        showProgressBar()
        ApiService.Factory_2.createApiService(AppConstants.BASE_URL)
            .vpaValidationNpst(fastag.id.toString(), "chassis")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                hideProgressBar()
                if (response.success == "true") {
                    if (response.data.chassis_vpa_verification_status == "SUCCESS") {
                        proceedToNpstRecharge(fastag)
                    } else {
                        val dialog = AlertDialog.Builder(context)
                        dialog.setTitle("Recharge Error")
                        dialog.setMessage("Invalid chassis number vpa handle. Kindly contact support.")
                        dialog.setPositiveButton("Close") { alert, bbd ->
                            alert.dismiss()
                        }
                        dialog.show()
                    }
                } else {
                    Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show()
                }
            }, { e ->
                hideProgressBar()
                Toast.makeText(context, "Unable to fetch status", Toast.LENGTH_SHORT).show()
            })
            .also { disposable.add(it) }
    }

    /**
     * Chassis recharge passes only the order, its chassis number as VEHICLE_NO, and TYPE. It adds
     * no bank, VPA or record-id extras, unlike the other recharge launches.
     */
    private fun proceedToNpstRecharge(fastag: FastagOrderModel) {
        val intent = Intent(context, FastagRechargeActivity::class.java)
        intent.putExtra("FASTAG", fastag)
        intent.putExtra("VEHICLE_NO", fastag.chasis_no)
        intent.putExtra("TYPE", fastag.is_hd_customer)
        context.startActivity(intent)
    }

    private fun checkVrnUpdateStatusIndusInd(fastag: FastagOrderModel) {
        showProgressBar()
        ApiService.Factory_2.createApiService(AppConstants.BASE_URL)
            .indusIndVrnStatus(fastag.id.toString())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                hideProgressBar()
                if (it.success == "true"){
                    (context as FastagListActivity).fetchFastags()
                } else {
                    Toast.makeText(
                        context, it.message, Toast.LENGTH_SHORT
                    ).show()
                }
            }, {
                hideProgressBar()
                Toast.makeText(
                    context, "Unable to fetch status", Toast.LENGTH_SHORT
                ).show()
            })
    }

    /**
     * Checks a vehicle or chassis number, uppercased with the default locale, against the tag
     * history before an IDFC recharge is allowed.
     */
    private fun checkIfIdfcHotlisted(vehicleNo: String, fastag: FastagOrderModel) {
        showProgressBar()
        ApiService.Factory_2.createApiService(AppConstants.BASE_URL)
            .idfcHotlistCheck(vehicleNo.uppercase(Locale.getDefault()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                hideProgressBar()
                if (response.success == "true") {
                    var vrnData: VehicleHistoryData? = null
                    // The loop has no break, so the last entry with npci_TagStatus "A" and the
                    // matching npci_BankId wins; with two such entries, the second one's cardStage
                    // decides. When no entry matches, no active tag is found for this issuer and
                    // recharge is refused.
                    for (vehicleHistoryData in response.data) {
                        if (vehicleHistoryData.npci_TagStatus == "A" && vehicleHistoryData.npci_BankId == "608116") {
                            vrnData = vehicleHistoryData
                        }
                    }
                    if (vrnData != null) {
                        if (vrnData.cardStage == "Hotlisted by Operation") {
                            Toast.makeText(context, vrnData.cardStage, Toast.LENGTH_SHORT).show()
                        } else {
                            proceedToIdfcRecharge(fastag)
                        }
                    } else {
                        Toast.makeText(context, "Tag status not active", Toast.LENGTH_SHORT).show()
                    }
                } else if (response.message == "Unregistered.") {
                    proceedToIdfcRecharge(fastag)
                } else {
                    Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show()
                }
            }, {
                hideProgressBar()
                Toast.makeText(context, "Unable to fetch URL", Toast.LENGTH_SHORT).show()
            })
    }

    /**
     * IDFC recharge adds TAG_ID and BANK_ID "9" to the usual extras and uses the same
     * VEHICLE_NO/VPA fallback as the other banks.
     */
    private fun proceedToIdfcRecharge(fastag: FastagOrderModel) {
        val intent = Intent(context, FastagRechargeActivity::class.java)
        intent.putExtra("FASTAG", fastag)
        intent.putExtra("TAG_ID", fastag.tag_id)
        intent.putExtra("PHONE_NUMBER", fastag.phone_no)
        intent.putExtra("TYPE", fastag.is_hd_customer)
        intent.putExtra("BANK", fastag.fastag_bank)
        intent.putExtra("BANK_ID", "" + 9)
        intent.putExtra("FASTAGRECORDID", fastag.id.toString())
        if (fastag.vehicle_no != null && fastag.vehicle_no != "") {
            intent.putExtra("VEHICLE_NO", fastag.vehicle_no)
            intent.putExtra("VPA", fastag.veh_fastag_handle)
        } else {
            if (fastag.chassis_fastag_handle != null && fastag.chassis_fastag_handle != "") {
                intent.putExtra("VPA", fastag.chassis_fastag_handle)
                intent.putExtra("VEHICLE_NO", fastag.chasis_no)
            } else {
                intent.putExtra("VPA", "")
            }
        }
        context.startActivity(intent)
    }
    /**
     * Fetches the link for the named feature and opens it in a browser. A reply whose success is
     * not "true" ends silently once the overlay is hidden.
     */
    private fun fetchIdfcMaxUrl(){
        showProgressBar()
        ApiService.Factory_2.createApiService(AppConstants.BASE_URL)
            .fetchFeatureUrl("IDFC Fastag MAX")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                hideProgressBar()
                if(it.success == "true"){
                    AppUtil.openBrowser(context,it.data.nav_link)
                }
            },{
                hideProgressBar()
                Toast.makeText(context, "Unable to fetch URL", Toast.LENGTH_SHORT).show()
            })
    }

    /**
     * IndusInd balance is shown only when statusCode equals the app's success code, and it reads
     * the first wallet entry; otherwise the status text from the response is toasted.
     */
    private fun fetchIndusIndBalance(phoneNo: String) {
        showProgressBar()
        ApiService.Factory_2.createApiService(AppConstants.PROD_BASE_URL)
            .indusBalance(IndusBalanceBody(phoneNo))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                hideProgressBar()
                if (it.data.statusCode == AppConstants.INDUS_API_SUCCESS_CODE) {
                    val message = "Fastag Balance : Rs " + it.data.walletInfoDetails[0].walletBalance
                    val dialog = AlertDialog.Builder(context)
                    dialog.setTitle("Balance Request")
                    dialog.setMessage(message)
                    dialog.setPositiveButton("Close") { alert, bbd ->
                        alert.dismiss()
                    }
                    dialog.show()
                } else {
                    Toast.makeText(context, it.data.status, Toast.LENGTH_SHORT).show()
                }
            }, { e ->
                hideProgressBar()
                AppUtil.errorParser(e, context)
            })
            .also { disposable.add(it) }
    }

    /**
     * IDBI balance adds a security-deposit line unless that field is "0" or "". For example,
     * walletBalance "250" and securityDepBalance "100" give "Fastag Balance : Rs 250", then
     * "Security Deposit : Rs 100" on the next line.
     */
    private fun fetchIdbiBalance(phoneNo: String, vrn: String, flag: String) {
        showProgressBar()
        ApiService.Factory_2.createApiService(AppConstants.PROD_BASE_URL)
            .idbiBalance(IdbiBalanceBody(flag, phoneNo, vrn))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                hideProgressBar()
                var message = "Fastag Balance : Rs " + response.data.walletBalance
                if (response.data.securityDepBalance != "0" && response.data.securityDepBalance != "") {
                    message += "\nSecurity Deposit : Rs " + response.data.securityDepBalance
                }
                val dialog = AlertDialog.Builder(context)
                dialog.setTitle("Balance Request")
                dialog.setMessage(message)
                dialog.setPositiveButton("Close") { alert, bbd ->
                    alert.dismiss()
                }
                dialog.show()
            }, { e ->
                hideProgressBar()
                AppUtil.errorParser(e, context)
            })
            .also { disposable.add(it) }
    }

    /**
     * Asks whether the issuer supports BBPS and, if so, opens the payment module's MainActivity
     * with the biller id from that reply plus customer details. Customer id, name and email come
     * from the stored user preferences; only the mobile number and the vehicle number come from
     * the order.
     */
    private fun validateBbpsBank(fastag: FastagOrderModel) {
        showProgressBar()
        val apiService = ApiService.Factory_2.create()
        disposable.add(
            apiService.checkIfBbpsEnabled(fastag.fastag_bank)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    hideProgressBar()
                    if (response.success == "true") {
                        val intent = Intent(context, MainActivity::class.java)
                        intent.putExtra("com.norbevel.payment.data.PARAM_CUSTOMER_MOBILE", fastag.phone_no)
                        intent.putExtra("com.norbevel.payment.data.PARAM_HD_USER_ID", PreferenceHelper.getUserId(context))
                        intent.putExtra("com.norbevel.payment.data.PARAM_CUSTOMER_ID", PreferenceHelper.getUserSP(
                            context).getString(PreferenceHelper.KEY_PHONE_NUMBER, ""))
                        intent.putExtra("com.norbevel.payment.data.PARAM_CUSTOMER_NAME", PreferenceHelper.getUserSP(
                            context).getString(PreferenceHelper.KEY_NAME, "NOT AVAILABLE"))
                        var email = PreferenceHelper.getUserSP(context).getString(PreferenceHelper.KEY_EMAIL, "")
                        // A missing or blank stored email is replaced with a fixed placeholder, so
                        // the payment screen always receives a non-empty value.
                        if (email.isNullOrBlank()) email = "accounts@mail.example"
                        intent.putExtra("com.norbevel.payment.data.PARAM_CUSTOMER_EMAIL", email)
                        intent.putExtra("com.norbevel.payment.data.PARAM_FASTAG_BILLER_ID", response.data.bbps_biller_id)
                        intent.putExtra("com.norbevel.payment.data.PARAM_FASTAG_VEHICLE_NUMBER", fastag.vehicle_no)
                        intent.putExtra("com.norbevel.payment.data.PARAM_APP_NAME", context.getString(R.string.app_name))
                        context.startActivity(intent)
                    } else {
                        Toast.makeText(context, "Error fetching details", Toast.LENGTH_SHORT).show()
                    }
                }, { error ->
                    hideProgressBar()
                    error.printStackTrace()
                    Toast.makeText(context, "Error fetching details", Toast.LENGTH_SHORT).show()
                })
        )
    }

    /**
     * First of two chained requests: the biller id from this BBPS check is the input to
     * bbpsBalance, so a failure here means no balance request is made.
     */
    private fun fetchBbpsBillerId(fastag: FastagOrderModel) {
        showProgressBar()
        val apiService = ApiService.Factory_2.create()
        disposable.add(
            apiService.checkIfBbpsEnabled(fastag.fastag_bank)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    hideProgressBar()
                    if (response.success == "true") {
                        bbpsBalance(response.data.bbps_biller_id, fastag)
                    } else {
                        Toast.makeText(context, "Error fetching details", Toast.LENGTH_SHORT).show()
                    }
                }, { error ->
                    hideProgressBar()
                    error.printStackTrace()
                    Toast.makeText(context, "Error fetching details", Toast.LENGTH_SHORT).show()
                })
        )
    }

    /**
     * Queries the payment service with the biller id and the order's vehicle number; only status
     * "success" shows a balance.
     */
    private fun bbpsBalance(bbpsBillerId: String, fastag: FastagOrderModel) {
        showProgressBar()
        ApiService.Factory_2.createApiService(AppConstants.PAYMENT_BASE_URL)
            .bbpsBalance(BbpsBalanceRequestBody(bbpsBillerId, fastag.vehicle_no))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                hideProgressBar()
                if (response.status == "success") {
                    val dialog = AlertDialog.Builder(context)
                    dialog.setTitle("Balance Request")
                    dialog.setMessage("Fastag Balance : Rs " + response.data.fastag.balance)
                    dialog.setPositiveButton("Close") { alert, bbd ->
                        alert.dismiss()
                    }
                    dialog.show()
                } else {
                    Toast.makeText(context, "Unable to fetch balance", Toast.LENGTH_SHORT).show()
                }
            }, { error ->
                hideProgressBar()
                error.printStackTrace()
                Toast.makeText(context, "Error fetching details", Toast.LENGTH_SHORT).show()
            })
            .also { disposable.add(it) }
    }

    /**
     * Kotak balance is shown only when the outer status is "success", the inner STATUS is
     * "SUCCESS" and BALANCEDETAILS has at least one entry, which guarantees that index 0 exists.
     */
    private fun kotakBalance(fastag: FastagOrderModel) {
        showProgressBar()
        val apiService = ApiService.Factory_2.createKotakService()
        disposable.add(
            apiService.kotakBalance(KotakBalanceBody(fastag.phone_no))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    hideProgressBar()
                    if (response.status == "success" && response.data.STATUS == "SUCCESS" && response.data.BALANCEDETAILS.isNotEmpty()) {
                        val message = "Fastag Balance : Rs " + response.data.BALANCEDETAILS[0].TOTALWALLETBALANCE
                        val dialog = AlertDialog.Builder(context)
                        var messagePlus = message
                        // The master balance is appended unless it is null or "NA". For example,
                        // TOTALWALLETBALANCE "500" and MASTERBALANCE "1200" give the wallet line,
                        // a blank line, then "Master Balance : Rs 1200".
                        if (response.data.BALANCEDETAILS[0].MASTERBALANCE != "NA" && response.data.BALANCEDETAILS[0].MASTERBALANCE != null) {
                            messagePlus += "\n\nMaster Balance : Rs " + response.data.BALANCEDETAILS[0].MASTERBALANCE
                        }
                        dialog.setTitle("Balance Request")
                        dialog.setMessage(messagePlus)
                        dialog.setPositiveButton("Close") { alert, bbd ->
                            alert.dismiss()
                        }
                        dialog.show()
                    } else {
                        Toast.makeText(context, "Unable to fetch balance", Toast.LENGTH_SHORT).show()
                    }
                }, { error ->
                    hideProgressBar()
                    error.printStackTrace()
                    Toast.makeText(context, "Error fetching details", Toast.LENGTH_SHORT).show()
                })
        )
    }

    private fun checkIdfcKycStatus(fastag: FastagOrderModel) {
        showProgressBar()
        val apiService = ApiService.Factory_2.create()
        disposable.add(
            apiService.idfcUpdateKycStatus(fastag.id.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    hideProgressBar()
                    if (response.success == "true") {
                        androidx.appcompat.app.AlertDialog.Builder(context)
                            .setTitle("IDFC KYC")
                            .setMessage(response.message)
                            .setNegativeButton("CLOSE") { dialog, _ ->
                                dialog.dismiss()
                            }
                            .setNeutralButton("REDO KYC") { dialog, _ ->
                                val intent = Intent(context, IdfcKycActivity::class.java)
                                intent.putExtra("RECORD", fastag)
                                context.startActivity(intent)
                            }
                            .setPositiveButton("INFO") { _, _ ->
                                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.IDFC_KYC_INFO_URL))
                                context.startActivity(browserIntent)
                            }
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .show()
                    } else {
                        androidx.appcompat.app.AlertDialog.Builder(context)
                            .setTitle("IDFC KYC")
                            .setMessage(response.message)
                            .setNegativeButton("CLOSE") { dialog, _ ->
                                dialog.dismiss()
                            }
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .show()
                    }
                }, { error ->
                    Toast.makeText(context, "Kyc status check failed", Toast.LENGTH_SHORT).show()
                    hideProgressBar()
                    error.printStackTrace()
                })
        )
    }

    private fun checkIndusKycStatus(fastag: FastagOrderModel) {
        showProgressBar()
        val apiService = ApiService.Factory_2.create()
        disposable.add(
            apiService.indusUpdateKycStatus(fastag.id.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    hideProgressBar()
                    if (response.success == "true") {
                        androidx.appcompat.app.AlertDialog.Builder(context)
                            .setTitle("INDUSIND KYC")
                            .setMessage(response.message)
                            .setNegativeButton("CLOSE") { dialog, _ ->
                                dialog.dismiss()
                            }
                            .setNeutralButton("REDO KYC") { dialog, _ ->
                                val intent = Intent(context, IndusKycActivity::class.java)
                                intent.putExtra("RECORD", fastag)
                                context.startActivity(intent)
                            }
                            .setPositiveButton("INFO") { _, _ ->
                                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.INDUS_KYC_INFO_URL))
                                context.startActivity(browserIntent)
                            }
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .show()
                    } else {
                        androidx.appcompat.app.AlertDialog.Builder(context)
                            .setTitle("INDUSIND KYC")
                            .setMessage(response.message)
                            .setNegativeButton("CLOSE") { dialog, _ ->
                                dialog.dismiss()
                            }
                            .setNeutralButton("REDO KYC") { dialog, _ ->
                                val intent = Intent(context, IndusKycActivity::class.java)
                                intent.putExtra("RECORD", fastag)
                                context.startActivity(intent)
                            }
                            .setPositiveButton("INFO") { _, _ ->
                                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.INDUS_KYC_INFO_URL))
                                context.startActivity(browserIntent)
                            }
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .show()
                    }
                }, { error ->
                    Toast.makeText(context, "Kyc status check failed", Toast.LENGTH_SHORT).show()
                    hideProgressBar()
                    error.printStackTrace()
                })
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FastagListAdapter.ImageHolder {
      // attachToRoot is false because RecyclerView adds the row itself; passing parent still lets
      // the layout's LayoutParams apply.
      return ImageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_fastag,parent,false))
    }

    override fun getItemCount(): Int {
        // orders is a var, so a caller that assigns a new list has to notify the adapter;
        // RecyclerView re-reads the count only when told of a change.
        return orders.size
    }

    // FastagListActivity turns stable ids on; without an id per row every row shares NO_ID and a
    // re-laid-out row can come back bound to another tag (its Recharge then opens that tag).
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Looks up each row view once, when the holder is created. The !! on most lookups makes a
     * layout that lacks one of those ids fail at creation rather than during bind.
     */
    inner class ImageHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val tvVrn=itemView.findViewById<TextView>(R.id.tvVrn)!!
        // Default colours are saved before any binding, so onBindViewHolder can undo the red used
        // for vehicle-number prompts.
        val tvVrnColors=tvVrn.textColors
        val tvIdfcMax=itemView.findViewById<TextView>(R.id.btnUpgradeIdfc)!!
        val tvChassisNumber=itemView.findViewById<TextView>(R.id.tvChassisNumber)!!
        val tvBalance=itemView.findViewById<Button>(R.id.tvCheckBalance)!!
        val btnKyc=itemView.findViewById<TextView>(R.id.btnKycUpdate)!!
        val tvDocuments = itemView.findViewById<TextView>(R.id.tvDocuments)
        val tvReminders = itemView.findViewById<TextView>(R.id.tvReminders)
        val llBottomBar= itemView.findViewById<CardView>(R.id.cVBottomBar)
        val btnRecharge=itemView.findViewById<Button>(R.id.btnRecharge)!!
        val tvBankName=itemView.findViewById<TextView>(R.id.tvBankName)!!
        init {
            // The whole-row listener is set once per holder and reads adapterPosition at click
            // time. It therefore opens the details of whichever order the row currently shows, not
            // the one it was created for.
            itemView.setOnClickListener {
                val intent = Intent(context, FastagDetailsActivity::class.java)
                intent.putExtra("FASTAG",orders[adapterPosition])
                context.startActivity(intent)
            }
        }

    }

    private fun hdRecharge(fastag: FastagOrderModel) {
        Bundle().putString("bank",fastag.fastag_bank)
        AppUtil.logFirebaseEvent(Bundle(),"fastag_recharge_viewed",context)


        if (fastag.tag_id!=null)
        {
            val intent = Intent(context, FastagRechargeActivity::class.java)
            intent.putExtra("FASTAG", fastag)
            intent.putExtra("TAG_ID", fastag.tag_id)
            intent.putExtra("PHONE_NUMBER",fastag.phone_no)
            intent.putExtra("TYPE", fastag.is_hd_customer)
            intent.putExtra("BANK",fastag.fastag_bank)
            intent.putExtra("BANK_ID",fastag.fastag_bank)
            intent.putExtra("FASTAGRECORDID",fastag.id.toString())
            if(fastag.vehicle_no != null && fastag.vehicle_no != ""){
                intent.putExtra("VEHICLE_NO", fastag.vehicle_no)
                intent.putExtra("VPA", fastag.veh_fastag_handle)
            }else{
                if(fastag.chassis_fastag_handle != null && fastag.chassis_fastag_handle != ""){
                    intent.putExtra("VPA", fastag.chassis_fastag_handle)
                    intent.putExtra("VEHICLE_NO", fastag.chasis_no)
                }else{
                    intent.putExtra("VPA", "")
                }
            }
            context.startActivity(intent)
        }else
        {
            Toast.makeText(context,"Your fastag is not yet activated. Contact support.",Toast.LENGTH_LONG).show()
        }
    }

    /**
     * IDFC balance is fetched by tag_id. A success of "true" shows availableBal; otherwise the
     * server's message is toasted.
     */
    private fun idfcBalance(order:FastagOrderModel){
        showProgressBar()
        val apiService=ApiService.Factory_2.create()
        disposable.add(
            apiService.fetchIdfcTagBalance(order.tag_id)!!
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    hideProgressBar()
                    if (it.success=="true")
                    {
                        val message="Fastag Balance : Rs " + it.data.availableBal
                        val dialog= AlertDialog.Builder(context)
                        dialog.setTitle("Balance Request")
                        dialog.setMessage(message)
                        dialog.setPositiveButton("Close"){alert,bbd->
                            alert.dismiss()
                        }

                        dialog.show()
                    }else
                    {
                        Toast.makeText(context,it.message,Toast.LENGTH_SHORT).show()
                    }
                },{error->
                    hideProgressBar()
                    error.printStackTrace()
                    Toast.makeText(context, "Error fetching details", Toast.LENGTH_SHORT).show()
                })
        )

    }

    /**
     * The overlay belongs to the activity and is shared by every request here. When requests
     * overlap, whichever finishes first hides it while the others are still running.
     */
    private fun showProgressBar(){
        (context as FastagListActivity).findViewById<FrameLayout>(R.id.fl_progressbar).visibility = View.VISIBLE
    }

    private fun hideProgressBar(){
        (context as FastagListActivity).findViewById<FrameLayout>(R.id.fl_progressbar).visibility = View.GONE
    }

    /**
     * Detaching from the RecyclerView releases the same requests and SBI handlers as activity
     * destruction does.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        releaseRequests()
    }

    /** Also ends the SBI balance poll and its timeout. */
    private fun releaseRequests() {
        // clear rather than dispose keeps the CompositeDisposable usable, so requests started
        // after a detach and reattach are still tracked.
        disposable.clear()
        // The handlers exist only after the first SBI balance request; the isInitialized checks
        // avoid UninitializedPropertyAccessException on these lateinit fields.
        if (::webpayListenHandler.isInitialized) webpayListenHandler.removeCallbacksAndMessages(null)
        if (::autoCloseHandler.isInitialized) autoCloseHandler.removeCallbacksAndMessages(null)
    }
}
