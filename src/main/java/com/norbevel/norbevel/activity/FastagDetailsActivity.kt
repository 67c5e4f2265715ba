/*
 * Displays one fastag order record received as an intent extra and wires the screen's buttons to
 * flows chosen by the record's is_hd_customer value and its fastag_bank string. onCreate reads the
 * record once; each issuer branch then starts its own balance request and sets click listeners
 * that either open another activity with extras copied from the record or make a further network
 * call first. Every network call subscribes on the io scheduler and delivers on the main thread,
 * where it toggles the shared progress overlay and writes into the binding's views. One balance
 * path is a server-side job: getBalanceJobId obtains a job id and checkBalanceJobStatus polls it
 * through two main-thread Handlers, which resetHandlers must create before polling and onDestroy
 * clears along with the CompositeDisposable.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityFastagDetailsBinding
import com.norbevel.norbevel.model.BbpsBalanceRequestBody
import com.norbevel.norbevel.model.BbpsBalanceRequestResponse
import com.norbevel.norbevel.model.BbpsBankValidationResponse
import com.norbevel.norbevel.model.CommonChassisToVrnResponse
import com.norbevel.norbevel.model.FastagInvoiceResponse
import com.norbevel.norbevel.model.FastagOrderModel
import com.norbevel.norbevel.model.IciciBalanceBody
import com.norbevel.norbevel.model.IciciBalanceResponse
import com.norbevel.norbevel.model.IdbiBalanceBody
import com.norbevel.norbevel.model.IdbiBalanceResponse
import com.norbevel.norbevel.model.IdfcTagBalanceResponse
import com.norbevel.norbevel.model.IndusBalanceBody
import com.norbevel.norbevel.model.IndusBalanceResponse
import com.norbevel.norbevel.model.IndusFitmentBody
import com.norbevel.norbevel.model.IndusFitmentResponse
import com.norbevel.norbevel.model.KotakBalanceBody
import com.norbevel.norbevel.model.KotakBalanceResponse
import com.norbevel.norbevel.model.NpstVpaValidationResponse
import com.norbevel.norbevel.model.SbiStatusCheckBody
import com.norbevel.norbevel.model.SbiStatusCheckResponse
import com.norbevel.norbevel.model.VehicleHistoryData
import com.norbevel.norbevel.model.VehicleHistoryResponse
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper
import com.norbevel.payment.activities.MainActivity

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.util.Locale

/**
 * The record in fastag is read only in onCreate, and nothing here reloads it, so changes made in
 * activities launched from this screen appear only after the screen is created again. All
 * listeners capture that same instance, and a later step in onCreate can replace a listener that
 * an earlier step set on the same button.
 */
class FastagDetailsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityFastagDetailsBinding
    /**
     * Assigned at the start of onCreate and read by every listener and fetch method, so none of
     * them may run before onCreate has set it.
     */
    lateinit var fastag: FastagOrderModel
    /**
     * Subscriptions added here are disposed in onDestroy, so their callbacks stop writing into the
     * views once the activity is gone.
     */
    val disposable = CompositeDisposable()
    /**
     * Set once a polling runnable has been posted for the current balance job, so repeated
     * "WAITING" or "IN_PROGRESS" replies do not post a second, parallel poll loop.
     */
    var isWebpayHandlerRunning = false
    /**
     * Set once the five-minute timeout has been posted, so each poll of the same job does not post
     * another timeout.
     */
    var isAutoCloseSet = false
    /**
     * Created only by resetHandlers. clearBalanceHandlers checks isInitialized because these may
     * never be created when the job-based balance path is not used.
     */
    lateinit var webpayListenHandler: Handler
    lateinit var autoCloseHandler: Handler

    /**
     * Branches first on is_hd_customer (1 or 0) and then on the exact fastag_bank string. Within a
     * branch, each step decides which rows are visible, which balance request starts at once, and
     * what each button opens.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFastagDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The cast throws if the extra is missing or holds another type, so any caller must put a
        // FastagOrderModel under the "FASTAG" key.
        fastag = intent.getSerializableExtra("FASTAG") as FastagOrderModel

        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.tvBankName.text = AppUtil.spannableString("Issuer Bank ", fastag.fastag_bank)
        binding.tvPhoneNumber.text = fastag.phone_no
        binding.btnVehicleStatus.setOnClickListener {
            AppUtil.logFirebaseEvent(Bundle(), "fastag_check_vehicle_status", this)

            val intent = Intent(this, VehicleStatusActivity::class.java)
            startActivity(intent)

        }
        // is_hd_customer values other than 1 and 0 fall through both branches, leaving only the
        // issuer name, the phone number and the vehicle-status button set up.
        if (fastag.is_hd_customer == 1) {


            // For this one issuer string the replacement button is hidden, and no listener is set
            // on it.
            if (fastag.fastag_bank == "ICICI Bank") {
                binding.btnTagReplace.visibility = View.GONE
            } else {
                binding.btnTagReplace.visibility = View.VISIBLE
                binding.btnTagReplace.setOnClickListener {
                    AppUtil.logFirebaseEvent(Bundle(), "fastag_update_customer_info", this)
                    // Replacement needs a vehicle number. A record that has only a chassis number
                    // gets a toast and stays on this screen.
                    if (fastag.vehicle_no != null && fastag.vehicle_no != "") {
                        val intent = Intent(this, OnlineTagReplacementActivity::class.java)
                        intent.putExtra("FASTAG_ORDER", fastag)
                        startActivity(intent)
                    } else {
                        Toast.makeText(
                            this,
                            "Please add vehicle number first",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
            }



            binding.tvCustomerId.text = AppUtil.spannableString("Customer ID ", fastag.customer_id)
            binding.tvBarcode.text = AppUtil.spannableString("Barcode ", fastag.fastag_barcode_no)
            binding.tvTagId.text = AppUtil.spannableString("Tag Id ", fastag.tag_id)
            // Hidden when the chassis number is null or empty. Several issuer branches below make
            // the row visible again when the record has a chassis number but no vehicle number.
            if (fastag.chasis_no != null && fastag.chasis_no.isNotEmpty()) {
                binding.tvChassisNumber.text = AppUtil.spannableString("Chassis no ", fastag.chasis_no)
            } else
                binding.tvChassisNumber.visibility = View.GONE
            if (fastag.fastag_bank == "IDFC Bank") {
                // Without a tag id no balance request is made and the balance label shows a fixed
                // inactive text instead.
                if (fastag.tag_id!=null) {
                    fetchIdfcBalance()

                } else {
                    binding.tvBalance.text = "INACTIVE TAG"

                }
                // Picks one of three vehicle-number states. A chassis number with an empty vehicle
                // number shows a red prompt that opens the chassis-to-VRN flow. A vehicle number
                // with status "Initiated" shows a red prompt that queries the update status. A
                // vehicle number with status "Completed", or a null status, shows the number
                // itself.
                if (fastag.chasis_no != null && fastag.vehicle_no.isEmpty()) {
                    binding.tvVehicleNumber.text = "Update vehicle number"
                    binding.tvVehicleNumber.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.red
                        )
                    )
                    binding.tvVehicleNumber.setOnClickListener {
                        AppUtil.logFirebaseEvent(
                            Bundle(),
                            "fastag_add_vehicle_number_viewed",
                            this
                        )
                        val intent = Intent(this, IdfcChassisToVrnActivity::class.java)
                        intent.putExtra("RECORD", fastag)
                        startActivity(intent)
                    }
                    // The chassis row may have been hidden above when chasis_no was empty; this
                    // branch shows it again whenever a chassis-only prompt is displayed.
                    binding.tvChassisNumber.visibility = View.VISIBLE
                    binding.tvChassisNumber.text =
                        AppUtil.spannableString("Chassis no ", fastag.chasis_no)
                } else if (fastag.vehicle_no.isNotEmpty() && fastag.update_vrn_status == "Initiated") {
                    binding.tvVehicleNumber.text = "Check VRN-update status"
                    binding.tvVehicleNumber.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.red
                        )
                    )
                    binding.tvChassisNumber.visibility = View.VISIBLE
                    binding.tvChassisNumber.text =
                        AppUtil.spannableString("Chassis no ", fastag.chasis_no)

                    // Each tap issues a new status request; the label and color change only when
                    // the server reports "Completed".
                    binding.tvVehicleNumber.setOnClickListener {
                        checkVrnUpdateStatus(fastag)
                    }

                } else if ((fastag.vehicle_no.isNotEmpty() && fastag.update_vrn_status == "Completed") || fastag.update_vrn_status == null) {
                    // This case is also reached with no chassis number, an empty vehicle number
                    // and a null status, and the label then becomes empty. A vehicle number with
                    // any other status, for example "Rejected", matches none of the three cases
                    // and the label keeps its layout text.
                    binding.tvVehicleNumber.text = fastag.vehicle_no
                }
                binding.btnFitmentChallan.setOnClickListener {
                    AppUtil.logFirebaseEvent(Bundle(), "fastag_fitment_challan_viewed", this)

                    // The fitment challan for this branch is requested by record id together with
                    // a bank label string; other issuer branches pass their own label to the same
                    // method.
                    fetchFitmentChallan(fastag.id.toString(), "IDFC")
                }
                binding.btnTransactionHistory.visibility = View.VISIBLE
                binding.btnTransactionHistory.setOnClickListener {
                    AppUtil.logFirebaseEvent(Bundle(), "fastag_transaction_history_viewed", this)

                    // History is keyed by tag id. VEHICLE_ID falls back to the chassis number when
                    // vehicle_no is empty, so a chassis-only record can still open the list.
                    if (fastag.tag_id != null) {
                        val intent = Intent(this, IdfcTransactionsActivity::class.java)
                        intent.putExtra("TAG_ID", fastag.tag_id)
                        if (fastag.vehicle_no.isNotEmpty())
                            intent.putExtra("VEHICLE_ID", fastag.vehicle_no)
                        else
                            intent.putExtra("VEHICLE_ID", fastag.chasis_no)
                        intent.putExtra("BANK", fastag.fastag_bank)
                        intent.putExtra("BARCODE_NO", fastag.fastag_barcode_no)
                        startActivity(intent)
                    } else {
                        Toast.makeText(
                            this,
                            "Your fastag is not yet activated. Contact support.",
                            Toast.LENGTH_LONG
                        ).show()
                    }

                }
                binding.btnRecharge.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("bank", fastag.fastag_bank)
                    AppUtil.logFirebaseEvent(Bundle(), "fastag_recharge_viewed", this)

                    // Recharge runs a hotlist check first, keyed by the vehicle number, or else by
                    // the chassis number. The chassis case is taken only when
                    // chassis_fastag_handle is non-empty; with neither value set, a tap shows no
                    // feedback.
                    if (fastag.tag_id != null) {
                        if (fastag.vehicle_no != null && fastag.vehicle_no != "") {
                            checkIfIdfcHotlisted(fastag.vehicle_no, fastag)
                        } else if (fastag.chassis_fastag_handle != null && fastag.chassis_fastag_handle != "") {
                            checkIfIdfcHotlisted(fastag.chasis_no, fastag)
                        }

                    } else {
                        Toast.makeText(
                            this,
                            "Your fastag is not yet activated. Contact support.",
                            Toast.LENGTH_LONG
                        ).show()
                    }


                }


            } else if (fastag.fastag_bank == "Kotak Bank") {
                // The balance request starts as soon as the screen opens, before the vehicle and
                // chassis rows are filled.
                fetchKotakBalance()
                if (fastag.vehicle_no != null && fastag.vehicle_no.isNotEmpty()) {
                    binding.tvVehicleNumber.text = fastag.vehicle_no
                }
                if (fastag.chasis_no != null) {
                    // Here the chassis row gets the bare chassis number, replacing the labelled
                    // text set earlier. An empty chassis string leaves the row hidden, because it
                    // was hidden above and is not shown again.
                    binding.tvChassisNumber.text = fastag.chasis_no
                } else {
                    binding.tvChassisNumber.visibility = View.GONE
                }


                binding.btnFitmentChallan.setOnClickListener {
                    AppUtil.logFirebaseEvent(Bundle(), "fastag_fitment_challan_viewed", this)

                    fetchFitmentChallan(fastag.id.toString(), "Kotak")
                }


                binding.btnTransactionHistory.visibility = View.VISIBLE
                binding.btnTransactionHistory.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("bank", "Kotak")
                    AppUtil.logFirebaseEvent(bundle, "fastag_transaction_history_viewed", this)

                    val intent = Intent(this, KotakTransactionActivity::class.java)
                    intent.putExtra("PHONE_NUMBER", fastag.phone_no)
                    intent.putExtra("BARCODE", fastag.fastag_barcode_no)
                    intent.putExtra("TAGID", fastag.tag_id)
                    if (fastag.vehicle_no.isNotEmpty())
                        intent.putExtra("VEHICLE_ID", fastag.vehicle_no)
                    else
                        intent.putExtra("VEHICLE_ID", fastag.chasis_no)

                    startActivity(intent)

                }
                // Recharge opens FastagRechargeActivity directly, with no pre-check.
                binding.btnRecharge.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("bank", fastag.fastag_bank)
                    AppUtil.logFirebaseEvent(Bundle(), "fastag_recharge_viewed", this)

                    val intent = Intent(this, FastagRechargeActivity::class.java)
                    intent.putExtra("FASTAG", fastag)
                    intent.putExtra("BARCODE", fastag.fastag_barcode_no)
                    intent.putExtra("PHONE_NUMBER", fastag.phone_no)
                    intent.putExtra("TYPE", fastag.is_hd_customer)
                    intent.putExtra("BANK", fastag.fastag_bank)
                    // BANK_ID is a fixed string that differs between the issuer branches;
                    // FastagRechargeActivity receives it unchanged.
                    intent.putExtra("BANK_ID", "12")
                    intent.putExtra("FASTAGRECORDID", fastag.id.toString())
                    // VPA choice, for example: with vehicle_no "" and chassis_fastag_handle "h",
                    // VPA becomes "h" and VEHICLE_NO the chassis number. With both empty, VPA is
                    // "" and no VEHICLE_NO extra is added.
                    if (fastag.vehicle_no != null && fastag.vehicle_no != "") {
                        intent.putExtra("VEHICLE_NO", fastag.vehicle_no)
                        intent.putExtra("VPA", fastag.veh_fastag_handle)
                    } else if (fastag.chassis_fastag_handle != null && fastag.chassis_fastag_handle != "") {
                        intent.putExtra("VPA", fastag.chassis_fastag_handle)
                        intent.putExtra("VEHICLE_NO", fastag.chasis_no)
                    } else {
                        intent.putExtra("VPA", "")
                    }
                    startActivity(intent)
                }

            } else if (fastag.fastag_bank == "IndusInd Bank") {
                // Balance is fetched by phone number alone; the vehicle-number states below follow
                // the same three cases as the first issuer branch.
                fetchIndusIndBalance()
                if (fastag.chasis_no != null && fastag.vehicle_no.isEmpty()) {
                    binding.tvVehicleNumber.text = "Update vehicle number"
                    binding.tvVehicleNumber.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.red
                        )
                    )
                    binding.tvVehicleNumber.setOnClickListener {
                        AppUtil.logFirebaseEvent(
                            Bundle(),
                            "fastag_add_vehicle_number_viewed",
                            this
                        )
                        val intent = Intent(this, IndusChassisToVrnActivity::class.java)
                        intent.putExtra("RECORD", fastag)
                        startActivity(intent)
                    }
                    binding.tvChassisNumber.visibility = View.VISIBLE
                    // Plain chassis text here, unlike the labelled form used in the "Initiated"
                    // case just below.
                    binding.tvChassisNumber.text = fastag.chasis_no
                } else if (fastag.vehicle_no.isNotEmpty() && fastag.update_vrn_status == "Initiated") {
                    binding.tvVehicleNumber.text = "Check VRN-update status"
                    binding.tvVehicleNumber.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.red
                        )
                    )
                    binding.tvChassisNumber.visibility = View.VISIBLE
                    binding.tvChassisNumber.text =
                        AppUtil.spannableString("Chassis no ", fastag.chasis_no)

                    binding.tvVehicleNumber.setOnClickListener {
                        checkVrnUpdateStatus(fastag)
                    }
                } else if ((fastag.vehicle_no.isNotEmpty() && fastag.update_vrn_status == "Completed") || fastag.update_vrn_status == null) {
                    binding.tvVehicleNumber.text = fastag.vehicle_no
                }
                binding.btnFitmentChallan.setOnClickListener {
                    AppUtil.logFirebaseEvent(Bundle(), "fastag_fitment_challan_viewed", this)

                    // This issuer's challan is requested by barcode and comes back as an embedded
                    // PDF rather than a file path.
                    fetchIndusFitmentChallan(fastag.fastag_barcode_no)
                }
                binding.btnTransactionHistory.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("bank", "IndusInd")
                    AppUtil.logFirebaseEvent(bundle, "fastag_transaction_history_viewed", this)

                    val intent = Intent(this, IndusTransactionActivity::class.java)
                    intent.putExtra("PHONE", fastag.phone_no)
                    // Stricter than the other branches: the vehicle number is sent only when its
                    // update is "Completed" or has no status. For example, vehicle "X" with status
                    // "Initiated" sends the chassis number as VRN.
                    if (fastag.vehicle_no.isNotEmpty() && (fastag.update_vrn_status == "Completed" || fastag.update_vrn_status == null)) {
                        intent.putExtra("VRN", fastag.vehicle_no)
                    } else {
                        intent.putExtra("VRN", fastag.chasis_no)
                    }
                    intent.putExtra("BARCODE", fastag.fastag_barcode_no)
                    startActivity(intent)
                }
                binding.btnTransactionHistory.visibility = View.VISIBLE
                binding.btnRecharge.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("bank", fastag.fastag_bank)
                    AppUtil.logFirebaseEvent(Bundle(), "fastag_recharge_viewed", this)

                    val intent = Intent(this, FastagRechargeActivity::class.java)
                    intent.putExtra("FASTAG", fastag)
                    intent.putExtra("BARCODE", fastag.fastag_barcode_no)
                    intent.putExtra("PHONE_NUMBER", fastag.phone_no)
                    intent.putExtra("TYPE", fastag.is_hd_customer)
                    intent.putExtra("BANK", fastag.fastag_bank)
                    intent.putExtra("BANK_ID", "10")
                    intent.putExtra("FASTAGRECORDID", fastag.id.toString())
                    if (fastag.vehicle_no != null && fastag.vehicle_no != "") {
                        intent.putExtra("VEHICLE_NO", fastag.vehicle_no)
                        intent.putExtra("VPA", fastag.veh_fastag_handle)
                    } else if (fastag.chassis_fastag_handle != null && fastag.chassis_fastag_handle != "") {
                        intent.putExtra("VPA", fastag.chassis_fastag_handle)
                        intent.putExtra("VEHICLE_NO", fastag.chasis_no)
                    } else {
                        intent.putExtra("VPA", "")
                    }
                    startActivity(intent)
                }

            } else if (fastag.fastag_bank == "IDBI Bank") {
                // This branch does not use the customer id, so its row is hidden.
                binding.tvCustomerId.visibility = View.GONE
                binding.btnFitmentChallan.setOnClickListener {
                    AppUtil.logFirebaseEvent(Bundle(), "fastag_fitment_challan_viewed", this)

                    fetchFitmentChallan(fastag.id.toString(), "IDBI")
                }
                // The pair (vrn, flag) is either (vehicle_no, "V") or (chasis_no, "C"). For
                // example, an empty vehicle number with chassis "Y" requests the balance for ("Y",
                // "C").
                fetchIdbiBalance(fastag.phone_no,if ((fastag.vehicle_no != null && fastag.vehicle_no.isNotEmpty()))
                    fastag.vehicle_no else fastag.chasis_no,if ((fastag.vehicle_no != null && fastag.vehicle_no.isNotEmpty())) "V" else "C")
                // This branch offers no prompt to add a vehicle number; a chassis-only record just
                // shows a red notice with no click action.
                if (fastag.chasis_no != null && fastag.vehicle_no.isEmpty()) {
                    binding.tvVehicleNumber.text = "Vehicle number absent"
                    binding.tvVehicleNumber.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.red
                        )
                    )
                } else {
                    binding.tvVehicleNumber.text = fastag.vehicle_no
                }
                binding.btnTransactionHistory.visibility = View.VISIBLE
                binding.btnTransactionHistory.setOnClickListener {
                    val intent = Intent(this, IdbiTransactionsActivity::class.java)
                    intent.putExtra(
                        "VRN",
                        if ((fastag.vehicle_no != null && fastag.vehicle_no.isNotEmpty()))
                            fastag.vehicle_no else fastag.chasis_no
                    )
                    // FLAG is chosen by the same test as VRN, so the transaction list receives the
                    // same (value, flag) pair as the balance call above.
                    intent.putExtra("FLAG",
                        if ((fastag.vehicle_no != null && fastag.vehicle_no.isNotEmpty())) "V" else "C")
                    intent.putExtra("PHONE", fastag.phone_no)
                    startActivity(intent)

                }
                binding.btnRecharge.setOnClickListener {

                    val bundle = Bundle()
                    bundle.putString("bank", fastag.fastag_bank)
                    AppUtil.logFirebaseEvent(Bundle(), "fastag_recharge_viewed", this)
                    val intent = Intent(this, FastagRechargeActivity::class.java)
                    intent.putExtra("FASTAG", fastag)
                    intent.putExtra("BARCODE", fastag.fastag_barcode_no)
                    intent.putExtra("PHONE_NUMBER", fastag.phone_no)
                    intent.putExtra("TYPE", fastag.is_hd_customer)
                    intent.putExtra("BANK", fastag.fastag_bank)
                    intent.putExtra("BANK_ID", "19")
                    intent.putExtra("FASTAGRECORDID", fastag.id.toString())
                    if (fastag.vehicle_no != null && fastag.vehicle_no != "") {
                        intent.putExtra("VEHICLE_NO", fastag.vehicle_no)
                        intent.putExtra("VPA", fastag.veh_fastag_handle)
                    } else if (fastag.chassis_fastag_handle != null && fastag.chassis_fastag_handle != "") {
                        intent.putExtra("VPA", fastag.chassis_fastag_handle)
                        intent.putExtra("VEHICLE_NO", fastag.chasis_no)
                    } else {
                        intent.putExtra("VPA", "")
                    }
                    startActivity(intent)
                }

            } else if (fastag.fastag_bank == "ICICI Bank") {

                binding.btnFitmentChallan.setOnClickListener {
                    AppUtil.logFirebaseEvent(Bundle(), "fastag_fitment_challan_viewed", this)

                    fetchFitmentChallan(fastag.id.toString(), "ICICI")
                }
                // The default passed is true. The recharge button is hidden only when the stored
                // flag reads false; a listener set below still exists but cannot be tapped.
                var iciciVal = PreferenceHelper.getBooleanFromPreferences(this,
                    true, PreferenceHelper.FEATURE_ICICI_CHASSIS_RECHARGE)
                if (iciciVal!=null){
                    if (iciciVal==false){
                        binding.btnRecharge.visibility = View.GONE
                    }
                }
                // The recharge route depends on the vehicle state. Chassis-only or "Initiated"
                // records go through payoutRecharge, and "Completed" or null-status records go
                // through validateBbpsBank. A vehicle number with any other status gets no
                // recharge listener at all.
                if (fastag.chasis_no != null && fastag.vehicle_no.isEmpty()) {
                    binding.tvVehicleNumber.text = "Update vehicle number"
                    binding.tvVehicleNumber.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.red
                        )
                    )
                    binding.tvVehicleNumber.setOnClickListener {
                        AppUtil.logFirebaseEvent(
                            Bundle(),
                            "fastag_add_vehicle_number_viewed",
                            this
                        )
                        val intent = Intent(this, IciciChassisToVrnActivity::class.java)
                        intent.putExtra("RECORD", fastag)
                        startActivity(intent)
                    }
                    binding.tvChassisNumber.visibility = View.VISIBLE
                    binding.tvChassisNumber.text = fastag.chasis_no
                    binding.btnRecharge.setOnClickListener {
                        payoutRecharge(fastag)
                    }

                } else if (fastag.vehicle_no.isNotEmpty() && fastag.update_vrn_status == "Initiated") {
                    // Unlike the other branches, this "Initiated" prompt keeps the default text
                    // color.
                    binding.tvVehicleNumber.text = "Check VRN-update status"
                    binding.tvChassisNumber.visibility = View.VISIBLE
                    binding.tvChassisNumber.text =
                        AppUtil.spannableString("Chassis no ", fastag.chasis_no)

                    binding.tvVehicleNumber.setOnClickListener {
                        checkVrnUpdateStatus(fastag)
                    }
                    binding.btnRecharge.setOnClickListener {
                        payoutRecharge(fastag)
                    }
                } else if ((fastag.vehicle_no.isNotEmpty() && (fastag.update_vrn_status == "Completed" || fastag.update_vrn_status == null))) {
                    binding.btnRecharge.setOnClickListener {
                        validateBbpsBank()
                    }
                    binding.tvVehicleNumber.text = fastag.vehicle_no
                }
                // Called after every vehicle-state case, so the balance request runs whatever the
                // vehicle number state is.
                fetchIciciBalance()

            }
        } else if (fastag.is_hd_customer == 0) {
            // Non-HD records carry no tag, barcode, chassis or invoice details on this screen, so
            // those rows and the PDF area are hidden.
            binding.tvCustomerId.visibility = View.GONE
            binding.tvVehicleNumber.text = fastag.vehicle_no
            binding.tvChassisNumber.visibility = View.GONE
            binding.tvTagId.visibility = View.GONE
            binding.tvBarcode.visibility = View.GONE
            binding.tvCustomerId.visibility = View.GONE
            binding.ivBarcode.visibility = View.GONE
            binding.llPdf.visibility = View.GONE
            binding.btnTransactionHistory.visibility = View.VISIBLE

            binding.btnTransactionHistory.setOnClickListener {
                AppUtil.logFirebaseEvent(Bundle(), "fastag_transaction_history_viewed", this)

                val intent = Intent(this, UpiFastagTransactionsActivity::class.java)
                intent.putExtra("PHONE_NUMBER", fastag.phone_no)
                intent.putExtra("VEHICLE_NO", fastag.vehicle_no)
                startActivity(intent)
            }
            // Default recharge route for non-HD records. The issuer block and the chassis block
            // below may each replace this listener, and the last one set wins.
            binding.btnRecharge.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("bank","Non-HD")
                AppUtil.logFirebaseEvent(Bundle(), "fastag_recharge_viewed", this)
                validateBbpsBank()
            }
            // Hidden by default. The SBI block below or a fetched BBPS balance shows it again.
            binding.tvBalance.visibility = View.GONE
            ///SBI NON HD MEMBERS
            if (fastag.fastag_bank == "State Bank of India") {
                binding.llBalance.visibility = View.VISIBLE
                binding.tvBalance.visibility = View.VISIBLE
                // The balance is not fetched when the screen opens. Each tap starts a fresh job
                // and cancels any polling or timeout left from an earlier tap.
                binding.tvBalance.setOnClickListener {
                    resetHandlers()
                    getBalanceJobId(fastag)
                }
                // Replaces the default listener and sends TYPE 1 with empty BARCODE, BANK_ID and
                // FASTAGRECORDID.
                binding.btnRecharge.setOnClickListener {
                    val intent = Intent(this, FastagRechargeActivity::class.java)
                    intent.putExtra("FASTAG", fastag)
                    intent.putExtra("BARCODE", "")
                    intent.putExtra("PHONE_NUMBER", fastag.phone_no)
                    intent.putExtra("TYPE", 1)
                    intent.putExtra("BANK", fastag.fastag_bank)
                    intent.putExtra("BANK_ID", "")
                    intent.putExtra("FASTAGRECORDID", "")
                    if (fastag.vehicle_no != null && fastag.vehicle_no != "") {
                        intent.putExtra("VEHICLE_NO", fastag.vehicle_no)
                        intent.putExtra("VPA", fastag.veh_fastag_handle)
                    } else if (fastag.chassis_fastag_handle != null && fastag.chassis_fastag_handle != "") {
                        intent.putExtra("VPA", fastag.chassis_fastag_handle)
                        intent.putExtra("VEHICLE_NO", fastag.chasis_no)
                    } else {
                        intent.putExtra("VPA", "")
                    }
                    startActivity(intent)
                }
            }


            // This test runs after the issuer block, so for a record with an empty vehicle number
            // (or status "Initiated") and a non-empty chassis number, payoutRecharge replaces any
            // recharge listener set earlier. The chassis number then also becomes the vehicle
            // label.
            if ((fastag.vehicle_no.isEmpty() || fastag.update_vrn_status == "Initiated") && fastag.chasis_no.isNotEmpty()) {
                binding.tvVehicleNumber.text = fastag.chasis_no
                binding.btnRecharge.visibility = View.VISIBLE
                binding.btnRecharge.setOnClickListener {
                    payoutRecharge(fastag)
                }
            } else {
                // The automatic balance fetch runs only when the record enables it; otherwise the
                // balance row is hidden. For records that also matched the issuer block above,
                // this can run in addition to the tap-to-fetch balance.
                if (fastag.is_bbps_balance_enabled)
                    fetchBbpsBillerId()
                else
                    binding.llBalance.visibility = View.GONE
            }

        }
    }

    /**
     * chassis_vpa_verification_status is read from the record as received. "SUCCESS" goes straight
     * to recharge and "FAILURE" shows a dialog. Any other non-empty value does nothing, and only a
     * null or empty status asks the server to validate.
     */
    private fun payoutRecharge(fastag: FastagOrderModel) {
        if (fastag.chassis_vpa_verification_status != null && fastag.chassis_vpa_verification_status != "") {
            if (fastag.chassis_vpa_verification_status == "SUCCESS") {
                proceedToNpstRecharge(fastag)
            } else if (fastag.chassis_vpa_verification_status == "FAILURE") {
                val builder = android.app.AlertDialog.Builder(this)
                builder.setTitle("Recharge Error")
                builder.setMessage("Invalid chassis number vpa handle. Kindly contact support.")
                builder.setPositiveButton("Close") { dialog, _ ->
                    dialog.dismiss()
                }
                builder.show()
            }
        } else {
            npstVpaValidation(fastag)
        }
    }

    /**
     * Sends the chassis number as VEHICLE_NO and adds no BANK, BANK_ID or VPA extras, unlike the
     * other recharge launches.
     */
    private fun proceedToNpstRecharge(fastag: FastagOrderModel) {
        val intent = Intent(this, FastagRechargeActivity::class.java)
        intent.putExtra("FASTAG", fastag)
        intent.putExtra("VEHICLE_NO", fastag.chasis_no)
        intent.putExtra("TYPE", fastag.is_hd_customer)
        startActivity(intent)
    }

    /**
     * Uses the vehicle number with flag "V" when it is non-empty, otherwise the chassis number
     * with flag "C". The result is written only into the balance label.
     */
    private fun fetchIciciBalance() {
        val vrn: String
        val flag: String
        if (fastag.vehicle_no.isNotEmpty()) {
            vrn = fastag.vehicle_no
            flag = "V"
        } else {
            vrn = fastag.chasis_no
            flag = "C"
        }
        binding.flProgressbar.visibility = View.VISIBLE
        // Built against PROD_BASE_URL; other calls here use create(), BASE_URL, PAYMENT_BASE_URL
        // or createKotakService, so each endpoint needs to stay paired with its factory.
        val call = ApiService.Factory_2.createApiService(AppConstants.PROD_BASE_URL)
        call.iciciBalance(IciciBalanceBody(flag, fastag.phone_no, vrn))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response: IciciBalanceResponse ->
                binding.flProgressbar.visibility = View.GONE
                val message =
                    "Fastag Balance : Rs " + response.data.balance
                // The balance value is concatenated as received, so its text form depends on the
                // response model.
                binding.tvBalance.text = "Rs " + response.data.balance
            }) { throwable: Throwable ->
                binding.flProgressbar.visibility = View.GONE
                AppUtil.errorParser(throwable, this)
            }
    }

    /**
     * Besides the wallet balance, shows the security deposit in a separate row that is visible
     * only after a successful reply.
     */
    private fun fetchIdbiBalance(phone:String,vrn: String,flag: String) {
        binding.flProgressbar.visibility = View.VISIBLE
        val call = ApiService.Factory_2.createApiService(AppConstants.PROD_BASE_URL)
        disposable.add(call.idbiBalance(IdbiBalanceBody(flag, phone, vrn))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response: IdbiBalanceResponse ->
                binding.flProgressbar.visibility = View.GONE
                       binding.tvBalance.text =
                    "Rs " + response.data.walletBalance
                binding.tvSecurityDeposit.visibility = View.VISIBLE
                binding.tvSecurityDeposit.text="(Security Deposit : "+
                        response.data.securityDepBalance+")"
            }) { throwable: Throwable ->
                binding.flProgressbar.visibility = View.GONE
                AppUtil.errorParser(throwable, this)
            })
    }

    /**
     * First step of the job-based balance: the server returns a job id, which
     * checkBalanceJobStatus then polls. Resetting here as well covers callers that did not reset
     * first, because polling needs freshly created handlers and cleared flags.
     */
    private fun getBalanceJobId(fastag: FastagOrderModel) {
        resetHandlers()
        val vrn = if (fastag.vehicle_no.isNotEmpty()) fastag.vehicle_no else fastag.chasis_no
        binding.flProgressbar.visibility = View.VISIBLE
        val call = ApiService.Factory_2.createApiService(AppConstants.PROD_BASE_URL)
        disposable.add(call.sbiBalanceJob(SbiStatusCheckBody(fastag.phone_no, vrn))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response: SbiStatusCheckResponse ->
                binding.flProgressbar.visibility = View.GONE
                checkBalanceJobStatus(response.data.jobId)
            }) { throwable: Throwable ->
                binding.flProgressbar.visibility = View.GONE
                AppUtil.errorParser(throwable, this)
            })
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending runnable on that handler, which stops
     * both the poll loop and the timeout.
     */
    private fun clearBalanceHandlers() {
        if (::webpayListenHandler.isInitialized) webpayListenHandler.removeCallbacksAndMessages(null)
        if (::autoCloseHandler.isInitialized) autoCloseHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Must run before checkBalanceJobStatus, which uses both lateinit handlers and would otherwise
     * throw. The old handlers are cleared before being replaced, so no runnable posted in a
     * previous cycle can still fire. Resetting the flags lets the next status check post a fresh
     * timeout and a fresh poll loop.
     */
    fun resetHandlers() {
        clearBalanceHandlers()
        webpayListenHandler = Handler(Looper.getMainLooper())
        isWebpayHandlerRunning = false
        isAutoCloseSet = false
        autoCloseHandler = Handler(Looper.getMainLooper())
    }

    /**
     * Called once from getBalanceJobId and then by the poll runnable about every 5 seconds. Each
     * call issues one status request. "SUCCESS", "FAILURE", "DATA_NOT_FOUND" and request errors
     * stop polling by clearing both handlers; any other status leaves the loop running until the
     * timeout fires.
     */
    internal fun checkBalanceJobStatus(jobId: String) {
        binding.flProgressbar.visibility = View.VISIBLE

        // Keeps the display awake while the job is being polled.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Give up on the balance request after five minutes
        if (!isAutoCloseSet) {
            val newRunnable = Runnable {
                webpayListenHandler.removeCallbacksAndMessages(null)
                autoCloseHandler.removeCallbacksAndMessages(null)
                binding.flProgressbar.visibility = View.GONE

                AppUtil.showAlertDialog(
                    this, "Unable to fetch balance",
                    "SBI Balance Request"
                )
            }

            // 300000 ms is five minutes. With a poll every 5000 ms, that allows roughly 60 status
            // requests before the timeout clears both handlers and shows a dialog.
            autoCloseHandler.postDelayed(newRunnable, 300000)
            isAutoCloseSet = true
        }

        val call = ApiService.Factory_2.createApiService(AppConstants.PROD_BASE_URL)
        disposable.add(call.sbiBalance(jobId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response: SbiStatusCheckResponse ->
                if (response.data.status == "SUCCESS") {
                    // The overlay is hidden only on a terminal status or an error; while the job
                    // is pending it stays visible across polls.
                    binding.flProgressbar.visibility = View.GONE

                    webpayListenHandler.removeCallbacksAndMessages(null)
                    autoCloseHandler.removeCallbacksAndMessages(null)

                    // Terminal success: both handlers are cleared before the balance is written,
                    // so no further poll can overwrite it.
                    binding.tvBalance.text = "Rs " + response.data.walletBalance
                } else if (response.data.status == "WAITING" || response.data.status == "IN_PROGRESS") {
                    // Once a re-check has been posted, this flag stays true until resetHandlers
                    // clears it. Later "WAITING" or "IN_PROGRESS" replies in the same cycle then
                    // post nothing more; the posted re-check repeats itself every 5 seconds.
                    if (!isWebpayHandlerRunning) {
                        // Poll the job status again while the bank is still processing
                        webpayListenHandler.post(object : Runnable {
                            // The first run happens immediately, issuing a second request right
                            // away; after that, each run schedules the next one 5 seconds later,
                            // whatever the reply to its own request is.
                            override fun run() {
                                checkBalanceJobStatus(jobId)
                                webpayListenHandler.postDelayed(this, 5000L)
                            }
                        })
                        isWebpayHandlerRunning = true
                    }
                } else if (response.data.status == "FAILURE") {

                    // Failure and missing-data replies end the cycle the same way: both handlers
                    // are cleared and only the toast text differs.
                    binding.flProgressbar.visibility = View.GONE

                    webpayListenHandler.removeCallbacksAndMessages(null)
                    autoCloseHandler.removeCallbacksAndMessages(null)
                    binding.flProgressbar.visibility = View.GONE

                    Toast.makeText(
                        this,
                        "Something went wrong while checking the status/balance",
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (response.data.status == "DATA_NOT_FOUND") {

                    binding.flProgressbar.visibility = View.GONE

                    webpayListenHandler.removeCallbacksAndMessages(null)
                    autoCloseHandler.removeCallbacksAndMessages(null)
                    binding.flProgressbar.visibility = View.GONE

                    Toast.makeText(
                        this, "User info not found for given details",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }) { throwable: Throwable ->
                binding.flProgressbar.visibility = View.GONE

                // A request error also ends the cycle, so a single failed poll stops the loop and
                // a new tap is needed.
                webpayListenHandler.removeCallbacksAndMessages(null)
                autoCloseHandler.removeCallbacksAndMessages(null)
                binding.flProgressbar.visibility = View.GONE
                throwable.printStackTrace()
                AppUtil.errorParser(throwable, this)
            })
    }

    /**
     * Success is decided by statusCode matching INDUS_API_SUCCESS_CODE, and the balance shown is
     * the first entry of walletInfoDetails. Any other code shows the server's status text.
     */
    private fun fetchIndusIndBalance() {
        binding.flProgressbar.visibility = View.VISIBLE

        val call = ApiService.Factory_2.createApiService(AppConstants.PROD_BASE_URL)
        disposable.add(call.indusBalance(IndusBalanceBody(fastag.phone_no))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response: IndusBalanceResponse ->
                binding.flProgressbar.visibility = View.GONE
                if (response.data.statusCode == AppConstants.INDUS_API_SUCCESS_CODE) {
                    binding.tvBalance.text =
                        "Rs " + response.data.walletInfoDetails[0].walletBalance
                } else {
                    Toast.makeText(this, response.data.status, Toast.LENGTH_SHORT).show()
                }
            }) { throwable: Throwable ->
                binding.flProgressbar.visibility = View.GONE
                AppUtil.errorParser(throwable, this)
            })
    }

    /**
     * Asks the server whether the record's issuer supports BBPS and, if so, opens the payment
     * module's MainActivity. The customer mobile and vehicle number come from the record; the user
     * id, phone, name and email come from stored preferences.
     */
    private fun validateBbpsBank() {
        binding.flProgressbar.visibility = View.VISIBLE
        val call = ApiService.Factory_2.create()
        disposable.add(call.checkIfBbpsEnabled(fastag.fastag_bank)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response: BbpsBankValidationResponse ->
                binding.flProgressbar.visibility = View.GONE
                if (response.success == "true") {
                    val mainIntent = Intent(
                        this,
                        MainActivity::class.java
                    )
                    mainIntent.putExtra(
                        "com.norbevel.payment.data.PARAM_CUSTOMER_MOBILE",
                        fastag.phone_no
                    )
                    mainIntent.putExtra(
                        "com.norbevel.payment.data.PARAM_HD_USER_ID", PreferenceHelper
                            .getUserId(this)
                    )
                    // PARAM_CUSTOMER_ID is filled from the stored phone number preference, not
                    // from the record's customer_id.
                    mainIntent.putExtra(
                        "com.norbevel.payment.data.PARAM_CUSTOMER_ID",
                        PreferenceHelper.getUserSP(this).getString(
                            PreferenceHelper
                                .KEY_PHONE_NUMBER, ""
                        )
                    )
                    mainIntent.putExtra(
                        "com.norbevel.payment.data.PARAM_CUSTOMER_NAME",
                        PreferenceHelper.getUserSP(this).getString(
                            PreferenceHelper.KEY_NAME,
                            "NOT AVAILABLE"
                        )
                    )
                    var email = PreferenceHelper.getUserSP(this)
                        .getString(PreferenceHelper.KEY_EMAIL, "")
                    // A null, empty or whitespace-only stored email is replaced by a fixed
                    // fallback address, so the payment module always receives a non-blank email.
                    if (email.isNullOrBlank()) {
                        email = "accounts@billing.example"
                    }
                    mainIntent.putExtra("com.norbevel.payment.data.PARAM_CUSTOMER_EMAIL", email)
                    // The biller id comes from this validation reply, so it is fetched again on
                    // every recharge tap.
                    mainIntent.putExtra(
                        "com.norbevel.payment.data.PARAM_FASTAG_BILLER_ID",
                        response.data.bbps_biller_id
                    )
                    mainIntent.putExtra(
                        "com.norbevel.payment.data.PARAM_FASTAG_VEHICLE_NUMBER",
                        fastag.vehicle_no
                    )
                    mainIntent.putExtra("com.norbevel.payment.data.PARAM_APP_NAME", getString(R.string.app_name))

                    startActivity(mainIntent)
                } else {
                    Toast.makeText(applicationContext, "Error fetching details", Toast.LENGTH_SHORT)
                        .show()
                }
            }) { throwable: Throwable ->
                binding.flProgressbar.visibility = View.GONE
                throwable.printStackTrace()
                Toast.makeText(applicationContext, "Error fetching details", Toast.LENGTH_SHORT)
                    .show()
            })
    }

    /**
     * All three checks must hold: the outer status "success", the inner STATUS "SUCCESS" and at
     * least one BALANCEDETAILS entry. Only the first entry's TOTALWALLETBALANCE is shown.
     */
    private fun fetchKotakBalance() {
        binding.flProgressbar.visibility = View.VISIBLE

        val call = ApiService.Factory_2.createKotakService()
        disposable.add(call.kotakBalance(KotakBalanceBody(fastag.phone_no))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response: KotakBalanceResponse ->
                binding.flProgressbar.visibility = View.GONE
                if (response.status == "success" && response.data.STATUS == "SUCCESS" && response.data.BALANCEDETAILS.isNotEmpty()) {
                    binding.tvBalance.text =
                        "Rs " + response.data.BALANCEDETAILS[0].TOTALWALLETBALANCE.toString()
                } else {
                    Toast.makeText(this, "Unable to fetch balance", Toast.LENGTH_SHORT).show()
                }
            }) { throwable: Throwable ->
                binding.flProgressbar.visibility = View.GONE
                throwable.printStackTrace()
                Toast.makeText(this, "Error fetching details", Toast.LENGTH_SHORT).show()
            })
    }

    /**
     * The identifier is upper-cased with the default locale before the request. Recharge goes
     * ahead only when an entry with tag status "A" and the fixed bank id is found and its
     * cardStage is not "Hotlisted by Operation", or when the server answers "Unregistered.".
     */
    private fun checkIfIdfcHotlisted(vehicleReg: String, fastag: FastagOrderModel) {
        binding.flProgressbar.visibility = View.VISIBLE

        val call = ApiService.Factory_2.createApiService(AppConstants.BASE_URL)
        call.idfcHotlistCheck(vehicleReg.uppercase(Locale.getDefault()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response: VehicleHistoryResponse ->
                binding.flProgressbar.visibility = View.GONE
                if (response.success == "true") {
                    var successData: VehicleHistoryData? = null
                    for (data in response.data) {
                        // When several entries match, the loop keeps going and the last matching
                        // entry decides the outcome.
                        if (data.npci_TagStatus == "A" && data.npci_BankId == "608116") {
                            successData = data
                        }
                    }
                    if (successData != null) {
                        if (successData.cardStage == "Hotlisted by Operation") {
                            Toast.makeText(
                                this,
                                successData.cardStage,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            proceedToIdfcRecharge(fastag)
                        }
                    } else {
                        Toast.makeText(this, "Tag status not active", Toast.LENGTH_SHORT)
                            .show()
                    }
                } else if (response.message == "Unregistered.") {
                    proceedToIdfcRecharge(fastag)
                } else
                    Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()

            }) { throwable: Throwable ->
                binding.flProgressbar.visibility = View.GONE
                Toast.makeText(this, "Unable to fetch URL", Toast.LENGTH_SHORT).show()
            }

    }

    /**
     * Same VPA and VEHICLE_NO selection as the other recharge launches, plus TAG_ID and this
     * issuer's fixed BANK_ID.
     */
    private fun proceedToIdfcRecharge(fastag: FastagOrderModel) {
        val intent = Intent(this, FastagRechargeActivity::class.java)
        intent.putExtra("FASTAG", fastag)
        intent.putExtra("TAG_ID", fastag.tag_id)
        intent.putExtra("PHONE_NUMBER", fastag.phone_no)
        intent.putExtra("TYPE", fastag.is_hd_customer)
        intent.putExtra("BANK", fastag.fastag_bank)
        intent.putExtra("BANK_ID", "9")
        intent.putExtra("FASTAGRECORDID", fastag.id.toString())
        if (fastag.vehicle_no != null && fastag.vehicle_no != "") {
            intent.putExtra("VEHICLE_NO", fastag.vehicle_no)
            intent.putExtra("VPA", fastag.veh_fastag_handle)
        } else if (fastag.chassis_fastag_handle != null && fastag.chassis_fastag_handle != "") {
            intent.putExtra("VPA", fastag.chassis_fastag_handle)
            intent.putExtra("VEHICLE_NO", fastag.chasis_no)
        } else {
            intent.putExtra("VPA", "")
        }
        startActivity(intent)
    }

    /**
     * Queried by tag id. On a non-success reply or an error the whole balance row is hidden and a
     * toast is shown.
     */
    private fun fetchIdfcBalance() {
        binding.flProgressbar.visibility = View.VISIBLE
        val call = ApiService.Factory_2.create()
        disposable.add(call.fetchIdfcTagBalance(fastag.tag_id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response: IdfcTagBalanceResponse ->
                binding.flProgressbar.visibility = View.GONE
                if (response.success == "true") {
                    binding.tvBalance.text = "Rs " + response.data.availableBal

                } else {
                    binding.llBalance.visibility = View.GONE
                    Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                }
            }) { throwable: Throwable ->
                binding.llBalance.visibility = View.GONE
                binding.flProgressbar.visibility = View.GONE
                throwable.printStackTrace()
                Toast.makeText(this, "Error fetching details", Toast.LENGTH_SHORT).show()
            })

    }

    /**
     * First of two chained calls: a BBPS-enabled reply supplies the biller id for bbpsBalance. Any
     * failure hides the balance row.
     */
    private fun fetchBbpsBillerId() {
        binding.flProgressbar.visibility = View.VISIBLE
        val call = ApiService.Factory_2.create()
        disposable.add(call.checkIfBbpsEnabled(fastag.fastag_bank)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response: BbpsBankValidationResponse ->
                binding.flProgressbar.visibility = View.GONE
                if (response.success == "true") {
                    bbpsBalance(response.data.bbps_biller_id)
                } else {
                    binding.llBalance.visibility = View.GONE
                    Toast.makeText(this, "Error fetching details", Toast.LENGTH_SHORT).show()
                }
            }) { throwable: Throwable ->
                binding.llBalance.visibility = View.GONE
                binding.flProgressbar.visibility = View.GONE
                throwable.printStackTrace()
                Toast.makeText(this, "Error fetching details", Toast.LENGTH_SHORT).show()
            })

    }

    /**
     * Uses PAYMENT_BASE_URL and the record's vehicle number. Makes the balance label visible on
     * success, since the non-HD branch hid it by default.
     */
    private fun bbpsBalance(bbpsId: String) {
        binding.flProgressbar.visibility = View.VISIBLE
        val call = ApiService.Factory_2.createApiService(AppConstants.PAYMENT_BASE_URL)

        disposable.add(call.bbpsBalance(BbpsBalanceRequestBody(bbpsId, fastag.vehicle_no))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response: BbpsBalanceRequestResponse ->
                binding.flProgressbar.visibility = View.GONE
                if (response.status == "success") {
                    binding.tvBalance.text = "Rs " + response.data.fastag.balance
                    binding.tvBalance.visibility = View.VISIBLE
                } else {
                    binding.llBalance.visibility = View.GONE
                    Toast.makeText(this, "Unable to fetch balance", Toast.LENGTH_SHORT).show()
                }
            }) { throwable: Throwable ->
                binding.llBalance.visibility = View.GONE
                binding.flProgressbar.visibility = View.GONE
                throwable.printStackTrace()
                Toast.makeText(this, "Error fetching details", Toast.LENGTH_SHORT).show()
            })

    }

    /**
     * On success the returned fitment_challan path is appended to a fixed prefix and opened with
     * ACTION_VIEW, so a browser or viewer on the device shows the document.
     */
    private fun fetchFitmentChallan(id: String, bank: String) {
        binding.flProgressbar.visibility = View.VISIBLE
        val call = ApiService.Factory_2.create()
        disposable.add(call.generateFitmentChallan(id, bank)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response: FastagInvoiceResponse ->
                binding.flProgressbar.visibility = View.GONE
                if (response.success == "true") {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://files.example/" + response.data.fitment_challan)
                    )
                    startActivity(intent)
                } else {
                    Toast.makeText(this, "Invoice generation failed", Toast.LENGTH_SHORT).show()
                }
            }) { throwable: Throwable ->
                binding.flProgressbar.visibility = View.GONE
                Toast.makeText(this, "Invoice generation failed", Toast.LENGTH_SHORT).show()
                throwable.printStackTrace()
            })
    }


    /**
     * The challan arrives as base64 text in ProofOfFitmentLetterPDF and is written to a fresh temp
     * file in cacheDir. It is shared through FileProvider, whose authority string must match the
     * provider declared in the manifest.
     */
    private fun fetchIndusFitmentChallan(barcode: String) {
        binding.flProgressbar.visibility = View.VISIBLE
        val call = ApiService.Factory_2.createApiService(AppConstants.PROD_BASE_URL)
        call.indusFitmentChallan(IndusFitmentBody(null, barcode))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response: IndusFitmentResponse ->
                binding.flProgressbar.visibility = View.GONE
                if (response.data.statusCode == AppConstants.INDUS_API_SUCCESS_CODE) {
                    val cacheDirBase = cacheDir
                    val tempFile = File.createTempFile("pdf", ".pdf", cacheDirBase)
                    // Flag 0 is Base64.DEFAULT.
                    val pdfBytes = Base64.decode(response.data.ProofOfFitmentLetterPDF, 0)
                    val out = FileOutputStream(tempFile)
                    out.write(pdfBytes)
                    out.flush()
                    out.close()

                    val downloadDocumentUri = FileProvider.getUriForFile(
                        applicationContext,
                        "com.norbevel.norbevel.provider",
                        tempFile
                    )

                    val target = Intent(Intent.ACTION_VIEW)
                    target.setDataAndType(downloadDocumentUri, "application/pdf")
                    target.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    // The receiving app can read the content URI only because of this grant.
                    target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // resolveActivity returns null when no installed app handles PDFs; a toast is
                    // shown instead of letting startActivity throw.
                    if (target.resolveActivity(packageManager) != null) {
                        startActivity(target)
                    } else {
                        Toast.makeText(this, "no app", Toast.LENGTH_SHORT).show()
                    }

                } else {
                    Toast.makeText(this, response.data.status, Toast.LENGTH_SHORT).show()
                }
            }) { throwable: Throwable ->
                binding.flProgressbar.visibility = View.GONE
                AppUtil.errorParser(throwable, this)
            }
    }


    /**
     * Looks up the chassis-to-VRN request by record id. "Initiated" offers a retry, "Completed"
     * restores the label, and "Rejected" offers a resubmission; other statuses produce no visible
     * change.
     */
    private fun checkVrnUpdateStatus(fastag: FastagOrderModel) {
        binding.flProgressbar.visibility = View.VISIBLE

        val call = ApiService.Factory_2.createApiService(AppConstants.BASE_URL)
        call.commonChassisToVrnStatus(fastag.id.toString())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response: CommonChassisToVrnResponse ->
                binding.flProgressbar.visibility = View.GONE

                if (response.success == "true") {
                    when (response.data.update_vrn_status) {
                        "Initiated" -> {
                            val builder = android.app.AlertDialog.Builder(this)
                            builder.setTitle("Vrn Update Status")
                            builder.setMessage("Request raised. Waiting for bank approval")
                            builder.setPositiveButton("Close") { dialog, _ ->
                                dialog.dismiss()
                            }
                            builder.setNegativeButton("Retry") { dialog, _ ->
                                checkVrnUpdateStatus(fastag)
                                dialog.dismiss()
                            }
                            builder.show()
                        }
                        "Completed" -> {
                            // The label uses vehicle_no from the record already held, and the text
                            // color is reset to black. The record itself is not updated, so the
                            // click listener stays and a later tap queries again.
                            binding.tvVehicleNumber.text = fastag.vehicle_no
                            binding.tvVehicleNumber.setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.black
                                )
                            )
                        }
                        "Rejected" -> {
                            val builder = android.app.AlertDialog.Builder(this)
                            builder.setTitle("Vrn Update Status")
                            builder.setMessage("Request rejected. Try resubmitting the request")
                            builder.setPositiveButton("Close") { dialog, _ ->
                                dialog.dismiss()
                            }
                            builder.setNegativeButton("Resubmit") { dialog, _ ->
                                var intent = Intent()
                                // The resubmission screen is chosen by the same issuer strings
                                // that set up the chassis prompts in onCreate.
                                if (fastag.fastag_bank == "IDFC Bank") {
                                    intent = Intent(this, IdfcChassisToVrnActivity::class.java)
                                } else if (fastag.fastag_bank == "IndusInd Bank") {
                                    intent = Intent(this, IndusChassisToVrnActivity::class.java)
                                } else if (fastag.fastag_bank == "ICICI Bank") {
                                    intent = Intent(this, IciciChassisToVrnActivity::class.java)
                                }
                                intent.putExtra("RECORD", fastag)
                                startActivity(intent)
                                dialog.dismiss()
                            }
                            builder.show()
                        }
                    }
                } else {
                    Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                }
            }) { throwable: Throwable ->
                binding.flProgressbar.visibility = View.GONE
                Toast.makeText(this, "Unable to fetch status", Toast.LENGTH_SHORT).show()
            }
    }

    /**
     * Asks the server to validate the record's chassis VPA. A "SUCCESS" result opens recharge with
     * this path's fixed BANK_ID. The result is not written back to fastag, so each later tap
     * through payoutRecharge validates again.
     */
    private fun npstVpaValidation(fastag: FastagOrderModel) {
        binding.flProgressbar.visibility = View.VISIBLE

        val call = ApiService.Factory_2.createApiService(AppConstants.BASE_URL)
        call.vpaValidationNpst(fastag.id.toString(), "chassis")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response: NpstVpaValidationResponse ->
                binding.flProgressbar.visibility = View.GONE

                if (response.success == "true") {
                    if (response.data.chassis_vpa_verification_status == "SUCCESS") {
                        val bundle = Bundle()
                        bundle.putString("bank",fastag.fastag_bank)
                        AppUtil.logFirebaseEvent(Bundle(), "fastag_recharge_viewed", this)
                        val intent = Intent(this, FastagRechargeActivity::class.java)
                        intent.putExtra("FASTAG", fastag)
                        intent.putExtra("BARCODE", fastag.fastag_barcode_no)
                        intent.putExtra("PHONE_NUMBER", fastag.phone_no)
                        intent.putExtra("TYPE", fastag.is_hd_customer)
                        intent.putExtra("BANK", fastag.fastag_bank)
                        intent.putExtra("BANK_ID", "8")
                        intent.putExtra("FASTAGRECORDID", fastag.id.toString())
                        if (fastag.vehicle_no != null && fastag.vehicle_no != "") {
                            intent.putExtra("VEHICLE_NO", fastag.vehicle_no)
                            intent.putExtra("VPA", fastag.veh_fastag_handle)
                        } else if (fastag.chassis_fastag_handle != null && fastag.chassis_fastag_handle != "") {
                            intent.putExtra("VPA", fastag.chassis_fastag_handle)
                            intent.putExtra("VEHICLE_NO", fastag.chasis_no)
                        } else {
                            intent.putExtra("VPA", "")
                        }
                        startActivity(intent)
                    } else {
                        Toast.makeText(this, "Invalid VPA", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                }
            }) { throwable: Throwable ->
                binding.flProgressbar.visibility = View.GONE
                Toast.makeText(this, "Unable to fetch status", Toast.LENGTH_SHORT).show()
            }
    }

    /**
     * Handlers are cleared before disposing, so a poll already posted cannot start a new request
     * after the subscriptions are gone.
     */
    override fun onDestroy() {
        clearBalanceHandlers()
        disposable.clear()
        super.onDestroy()
    }

    /**
     * Wraps the base context so the ViewPump library can intercept view inflation for this
     * activity.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }
}
