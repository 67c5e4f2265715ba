/*
 * Shows a food cart, gets a price calculation for it from the server, lets the user apply either a
 * coupon or Delite points, takes payment and then confirms the order. onCreate reads the cart and
 * outlet details from the intent and calls fetchCalculation, which stores the server result as
 * baseCalculation and only then wires the checkout button. The coupon and points handlers replace
 * activeCalculation with a discounted result; removing the discount puts baseCalculation back.
 * Every payment path (QR orders with no payment, Razorpay, or the vehicle-number and OTP flow)
 * ends in placeOrder, which sends the values of activeCalculation and opens FoodStatusActivity.
 * The discount and checkout buttons swap their own click listeners, so the listener currently
 * attached holds the screen's state.
 */
package com.norbevel.norbevel.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.common.hash.Hashing
import com.norbevel.norbevel.R
import com.norbevel.norbevel.adapter.FoodCheckoutAdapter
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.CreateOrderModel
import com.norbevel.norbevel.model.FastPayOtpVerifyModel
import com.norbevel.norbevel.model.FastagPaymentOtpModel
import com.norbevel.norbevel.model.FoodCalculationModel
import com.norbevel.norbevel.model.OutletMenuModel
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date

import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements PaymentResultWithDataListener so that Razorpay reports the outcome of checkout.open
 * in startPayment back to onPaymentSuccess or onPaymentError on this activity.
 */
class FoodCheckoutActivity : AppCompatActivity(), PaymentResultWithDataListener {

    lateinit var bottomSheet: BottomSheetDialog
    /**
     * Controls the payment-method sheet that is part of this activity's layout. The checkout click
     * handler expands it and the close and Razorpay buttons hide it.
     */
    lateinit var sheetBehavior: BottomSheetBehavior<LinearLayout>
    /**
     * Request id from getTransactionId. Both the OTP request and the later pay click read it, so
     * it must be set before either runs, or reading the lateinit field throws.
     */
    lateinit var transaction_ref_id: String

    lateinit var checkoutAdapter: FoodCheckoutAdapter
    /**
     * Filled once in onCreate from the intent and never changed afterwards. It is turned into JSON
     * both for the calculation request and for the final order.
     */
    val cartItems = ArrayList<OutletMenuModel>()
    lateinit var outletName: String
    lateinit var orderType: String
    var outletId: Int = 0
    /**
     * Both eta and tableNo stay 0 when their extras are missing, and they are passed unchanged to
     * confirmFoodOrder.
     */
    var eta: Int = 0
    var tableNo: Int = 0
    /**
     * Server id of the latest base calculation, used as the key for coupon and points requests. It
     * stays 0 until the first successful fetchCalculation.
     */
    var baseCalculationId: Int = 0
    /**
     * Undiscounted calculation from the last successful fetch. Removing a discount restores it
     * without a server call.
     */
    lateinit var baseCalculation: FoodCalculationModel
    /**
     * Calculation that the screen shows and that every payment amount and the final order are
     * built from. It is either baseCalculation or a discounted result from applyCoupon or
     * applyDelitePoints.
     */
    lateinit var activeCalculation: FoodCalculationModel
    lateinit var userSP : SharedPreferences
    /**
     * Balance from fetchDelitePoints, used as the upper bound in performDelitePointCalculation.
     */
    var delitePointsAvailable:Int = 0
    /**
     * One of "NONE", "COUPON" or "DELITE_POINTS". fetchCalculation reads it to undo an applied
     * discount after a recalculation.
     */
    var discountType = "NONE"

    /**
     * The discount ids come from the coupon and points responses, and every successful
     * recalculation clears them.
     */
    var user_discount_id = ""
    var delite_points_id = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_food_checkout)
        // Loads the Razorpay checkout ahead of time so that opening it later in startPayment takes
        // less time.
        Checkout.preload(applicationContext)

        sheetBehavior = BottomSheetBehavior.from(findViewById(R.id.checkout_bottom_sheet))

        userSP = PreferenceHelper.getUserSP(applicationContext)
        Log.d("****",userSP.getString(PreferenceHelper.KEY_PHONE_NUMBER,"")+" phone")

        // Requires a FOOD_ITEMS extra that is an ArrayList of OutletMenuModel. The non-null
        // assertions below mean a missing OUTLET_NAME or ORDER_TYPE throws while the screen
        // starts.
        cartItems.addAll((intent.getSerializableExtra("FOOD_ITEMS") as ArrayList<OutletMenuModel>))
        outletId = intent.getIntExtra("OUTLET_ID",0)
        outletName = intent.getStringExtra("OUTLET_NAME")!!
        orderType  = intent.getStringExtra("ORDER_TYPE")!!

        // QR orders hide the discount card, so neither a coupon nor points can be applied to them.
        if(orderType.equals(AppConstants.QR_FOOD_ORDER)){
            findViewById<CardView>(R.id.foodcheckout_cv_discount_container).visibility = View.GONE
        }
        eta = intent.getIntExtra("ETA",0)
        // TABLE_NO is optional; without it tableNo keeps its default of 0.
        if(intent.hasExtra("TABLE_NO")){
            tableNo = intent.getIntExtra("TABLE_NO",0)
        }
        findViewById<ImageView>(R.id.foodcheckout_iv_back).setOnClickListener {
            onBackPressed()
        }

        findViewById<RecyclerView>(R.id.foodcheckout_rv_cart_items).layoutManager= LinearLayoutManager(this)
        checkoutAdapter = FoodCheckoutAdapter(cartItems,this)
        findViewById<RecyclerView>(R.id.foodcheckout_rv_cart_items).adapter= checkoutAdapter

        // Each consumption choice starts a new calculation. The first button sends 0 and the
        // second sends 1, and getOrderedItemsInJsonForCalculation treats 0 as "no container
        // charges".
        findViewById<RadioGroup>(R.id.foodcheckout_rg_consumption_type).setOnCheckedChangeListener { radioGroup, i ->
            Log.d("chk", "id" + i)
            when (i) {
                R.id.foodcheckout_rb_consumption1 -> fetchCalculation(0)
                R.id.foodcheckout_rb_consumption2 -> fetchCalculation(1)
            }
        }

        // Gets the first calculation before the user touches the radio group, sending 0 so that
        // container charges are zero in this request.
        fetchCalculation(0)

        // Starting listener of the coupon button. After a successful applyCoupon it becomes a
        // remove-coupon listener, and the remove listener installs this one again.
        findViewById<Button>(R.id.foodcheckout_btn_apply_coupon).setOnClickListener {
            AppUtil.hideKeyboardFrom(this,it)
            applyCoupon()
        }


    }

    /**
     * Sends the typed code against baseCalculationId. On success it shows the discounted totals,
     * hides the Delite points section so that only one discount is active, and turns the same
     * button into a remove action. A failed or erroring request leaves activeCalculation and
     * discountType as they were and only marks the coupon as invalid.
     */
    private fun applyCoupon() {
        findViewById<FrameLayout>(R.id.foodcheckout_fl_progressbar).visibility = View.VISIBLE
        val apiService : ApiService = ApiService.Factory_2.create()
        val code = findViewById<EditText>(R.id.foodcheckout_et_coupon_code).text.toString()
        val userID = userSP.getString(PreferenceHelper.KEY_USER_ID,"")!!
        // subscribeOn moves the network call to the IO scheduler, and observeOn delivers both
        // callbacks on the main thread so they can touch views. Every request in this activity
        // follows the same pattern.
        apiService.applyFoodCoupon(baseCalculationId,code,userID)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                findViewById<FrameLayout>(R.id.foodcheckout_fl_progressbar).visibility = View.GONE
                // The response reports success as the string "true"; any other value is handled as
                // a rejected coupon.
                if(it.success=="true"){
                    activeCalculation = it.data
                    user_discount_id = it.data.user_discount_id
                    findViewById<TextView>(R.id.foodcheckout_tv_item_total).text  = "₹ "+activeCalculation.tot_food_price
                    findViewById<TextView>(R.id.foodcheckout_tv_gst).text  = "₹ "+activeCalculation.cust_gst_price
                    findViewById<TextView>(R.id.foodcheckout_tv_grand_total).text  = "₹ "+activeCalculation.tot_amt_cust_pays
                    findViewById<Button>(R.id.foodcheckout_btn_checkout).text = "Proceed to order ₹ "+activeCalculation.tot_amt_cust_pays
                    findViewById<TextView>(R.id.foodcheckout_tv_container_total).text  = "₹ "+activeCalculation.tot_container_price
                    findViewById<TextView>(R.id.foodcheckout_tv_coupon_price).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.foodcheckout_tv_discount_price).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.foodcheckout_tv_discount_price_label).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.foodcheckout_tv_coupon_price).text  = "Discount price is Rs. "+activeCalculation.tot_discount_price
                    findViewById<TextView>(R.id.foodcheckout_tv_coupon_price).setTextColor(ContextCompat.getColor(this, R.color.green))
                    findViewById<TextView>(R.id.foodcheckout_tv_discount_price).text  = "- ₹ "+activeCalculation.tot_discount_price
                    findViewById<Button>(R.id.foodcheckout_btn_apply_coupon).text = "Remove Coupon"
                    findViewById<Button>(R.id.foodcheckout_btn_apply_coupon).setBackgroundResource(R.drawable.all_bg_red_5)

                    // Hiding the points container and the "or" label keeps a coupon and Delite
                    // points from being used together.
                    findViewById<LinearLayout>(R.id.foodcheckout_ll_delite_points_container).visibility = View.GONE
                    findViewById<TextView>(R.id.foodcheckout_tv_or_label).visibility = View.GONE
                    discountType = "COUPON"
                    // Replaces the apply listener with a remove listener, so the next tap undoes
                    // the coupon instead of sending the code again.
                    findViewById<Button>(R.id.foodcheckout_btn_apply_coupon).setOnClickListener {
                        findViewById<TextView>(R.id.foodcheckout_tv_coupon_price).visibility = View.GONE
                        findViewById<TextView>(R.id.foodcheckout_tv_discount_price).visibility = View.GONE
                        findViewById<TextView>(R.id.foodcheckout_tv_discount_price_label).visibility = View.GONE
                        findViewById<EditText>(R.id.foodcheckout_et_coupon_code).setText("")
                        findViewById<Button>(R.id.foodcheckout_btn_apply_coupon).setBackgroundResource(R.drawable.all_bg_green_15)
                        findViewById<Button>(R.id.foodcheckout_btn_apply_coupon).text = "Apply Coupon"
                        findViewById<LinearLayout>(R.id.foodcheckout_ll_delite_points_container).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.foodcheckout_tv_or_label).visibility = View.VISIBLE
                        discountType = "NONE"
                        // Removal needs no request: it goes back to the stored undiscounted
                        // calculation and redraws the totals.
                        activeCalculation = baseCalculation
                       fillCalculationDetails(activeCalculation)
                        // Installs the apply listener again so the button goes back to its
                        // original behaviour.
                        findViewById<Button>(R.id.foodcheckout_btn_apply_coupon).setOnClickListener {
                            AppUtil.hideKeyboardFrom(this,it)
                            applyCoupon()
                        }
                    }
                } else {
                    // A response that does not report success is logged to the server with its
                    // message, and the coupon line turns red.
                    AppUtil.logToSever(this,findViewById(R.id.foodcheckout_fl_progressbar),200,localClassName,"api/v1/apply-discount",it.message,"Food Order")

                    AppUtil.showSnackbar(findViewById(R.id.foodcheckout_cl_parent),"Invalid coupon code")
                    findViewById<TextView>(R.id.foodcheckout_tv_coupon_price).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.foodcheckout_tv_coupon_price).text  = "Invalid Coupon Code"
                    findViewById<TextView>(R.id.foodcheckout_tv_coupon_price).setTextColor(ContextCompat.getColor(this, R.color.red))
                }
            },{
                // A network or parsing error shows the same "Invalid coupon code" text as a
                // rejected code, so the user sees no difference between the two.
                findViewById<FrameLayout>(R.id.foodcheckout_fl_progressbar).visibility = View.GONE
                AppUtil.showSnackbar(findViewById(R.id.foodcheckout_cl_parent),"Invalid coupon code")
                findViewById<TextView>(R.id.foodcheckout_tv_coupon_price).visibility = View.VISIBLE
                findViewById<TextView>(R.id.foodcheckout_tv_coupon_price).text  = "Invalid Coupon Code"
                findViewById<TextView>(R.id.foodcheckout_tv_coupon_price).setTextColor(ContextCompat.getColor(this, R.color.red))
                it.printStackTrace()
            })
    }

    /**
     * Asks the server to price the cart for the chosen consumption type. On success it stores the
     * result as the new base, undoes any discount, refreshes the totals and the points balance,
     * and attaches the checkout handler. On failure the checkout button only shows an error, so
     * nothing can be ordered without a valid calculation.
     */
    private fun fetchCalculation(isTakeAway: Int) {
        findViewById<FrameLayout>(R.id.foodcheckout_fl_progressbar).visibility = View.VISIBLE
        val apiService : ApiService = ApiService.Factory_2.create()
        val userID = userSP.getString(PreferenceHelper.KEY_USER_ID,"")!!
        apiService.fetchFoodOrderCalculation(userID,outletId.toString(),orderType,getOrderedItemsInJsonForCalculation(isTakeAway),isTakeAway.toString())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                findViewById<FrameLayout>(R.id.foodcheckout_fl_progressbar).visibility = View.GONE
                if(it.success=="true"){
                    // The new base is stored before the click below, so the remove handler that it
                    // triggers restores this fresh calculation and not the old one.
                    baseCalculation = it.data
                    // While a discount is applied, its button holds the remove listener, so
                    // performClick removes the discount and resets discountType to "NONE". After
                    // switching consumption type the user has to apply the discount again.
                    when (discountType) {
                        "COUPON" -> findViewById<Button>(R.id.foodcheckout_btn_apply_coupon).performClick()
                        "DELITE_POINTS" -> findViewById<Button>(R.id.foodcheckout_btn_redeem_delite_points).performClick()
                    }
                    // The old discount ids belong to the previous calculation, so they are cleared
                    // once the new base is in place.
                    user_discount_id = ""
                    delite_points_id = ""
                    activeCalculation = baseCalculation
                    // Updated after the click above, so any coupon or points request from now on
                    // refers to the new calculation.
                    baseCalculationId = it.data.id
                    if ( baseCalculation.tot_food_price.toDouble() <= 100){
                        findViewById<CardView>(R.id.foodcheckout_cv_discount_container).visibility = View.GONE
                    }
                    fillCalculationDetails(it.data)
                    // Reloads the points balance after every calculation, because the redeem
                    // button's listener and enabled state depend on it.
                    fetchDelitePoints()
                    // The checkout listener is attached only here. Until a calculation succeeds,
                    // the button has whatever behaviour the layout gives it.
                    findViewById<Button>(R.id.foodcheckout_btn_checkout).setOnClickListener {
                        // QR orders skip payment and are placed straight away, with "none" as both
                        // transaction id and payment type.
                        if (orderType.equals(AppConstants.QR_FOOD_ORDER)){
                            placeOrder("none","none")
                        }else{
                            // The sheet's listeners are attached again on every checkout tap. Each
                            // one replaces the one before, so repeated taps don't stack handlers.
                            findViewById<LinearLayout>(R.id.checkout_bottom_sheet).findViewById<Button>(R.id.checkout_bs_btn_close).setOnClickListener {
                                sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
                            }
                            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                            // Razorpay path: hides the sheet, then creates the server-side order
                            // record that startPayment needs.
                            findViewById<Button>(R.id.checkout_bs_btn_razorpay).setOnClickListener {
                                sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
                                createRazorpayRecord()
                            }
                            findViewById<Button>(R.id.checkout_bs_btn_fastag).setOnClickListener {

                            }
                            // Goes back from the OTP step to the vehicle-number step inside the
                            // sheet.
                            findViewById<LinearLayout>(R.id.checkout_bottom_sheet).findViewById<Button>(R.id.checkout_bs_btn_back).setOnClickListener {
                                findViewById<LinearLayout>(R.id.checkout_bottom_sheet).findViewById<LinearLayout>(R.id.checkout_bs_ll_otp).visibility = View.GONE
                                findViewById<LinearLayout>(R.id.checkout_bottom_sheet).findViewById<LinearLayout>(R.id.checkout_bs_ll_vrn).visibility = View.VISIBLE
                            }
                            // Reads the vehicle number as typed, with no checks, and starts the
                            // request-id and OTP sequence.
                            findViewById<LinearLayout>(R.id.checkout_bottom_sheet).findViewById<Button>(R.id.checkout_bs_btn_req_otp).setOnClickListener {
                                AppUtil.hideKeyboardFrom(this,it)
                                val vrn = findViewById<LinearLayout>(R.id.checkout_bottom_sheet).findViewById<EditText>(R.id.checkout_bs_et_vrn).text.toString()
                                startFastagPayment(vrn)
                            }
                        }
                    }
                }else{
                    // A calculation the server rejected makes checkout show only an error message.
                    AppUtil.showSnackbar(findViewById(R.id.foodcheckout_cl_parent),"Unable to order calculation")
                    AppUtil.logToSever(this,findViewById(R.id.foodcheckout_fl_progressbar),200,localClassName,"api/v1/apply-discount",it.message,"Food Order")
                    findViewById<Button>(R.id.foodcheckout_btn_checkout).setOnClickListener {
                        AppUtil.showSnackbar(findViewById(R.id.foodcheckout_cl_parent),"Unable to order calculation")
                    }
                }
            },{
                // On a request error the checkout button is also limited to an error message.
                findViewById<FrameLayout>(R.id.foodcheckout_fl_progressbar).visibility = View.GONE
                AppUtil.showSnackbar(findViewById(R.id.foodcheckout_cl_parent),"Unable to fetch order calculation")
                findViewById<Button>(R.id.foodcheckout_btn_checkout).setOnClickListener {
                    AppUtil.showSnackbar(findViewById(R.id.foodcheckout_cl_parent),"Unable to order calculation")
                }
                it.printStackTrace()
            })
    }

    /**
     * Loads the user's Delite points and sets up the redeem button. With fewer than 10 points the
     * button is greyed and disabled; otherwise it computes the amount to redeem and calls
     * applyDelitePoints.
     */
    private fun fetchDelitePoints() {
        findViewById<FrameLayout>(R.id.foodcheckout_fl_progressbar).visibility = View.VISIBLE
        val apiService : ApiService = ApiService.Factory_2.create()
        // Unlike the other requests, this one reads the user id with a default of "0" and converts
        // it with toInt, which throws on the main thread if the stored id is not numeric.
        val userID =  PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_USER_ID, "0")!!.toInt()
        apiService.getDelitePoints(userID)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                findViewById<FrameLayout>(R.id.foodcheckout_fl_progressbar).visibility = View.GONE
                if(it.success=="true"){
                    delitePointsAvailable = it.data.total_delite_points.toInt()
                    findViewById<TextView>(R.id.foodcheckout_tv_delite_points_available).text = "You have "+it.data.total_delite_points+" Delite Points"
                    // The threshold matches the rate used in applyDelitePoints, where 10 points
                    // make 1 rupee, so below 10 points nothing can be redeemed.
                    if (delitePointsAvailable < 10){
                        findViewById<Button>(R.id.foodcheckout_btn_redeem_delite_points).setBackgroundResource(R.drawable.all_bg_gray_curved_5)
                        findViewById<Button>(R.id.foodcheckout_btn_redeem_delite_points).setEnabled(false)
                    }
                    else{
                        // Installs the apply listener. applyDelitePoints swaps it for a remove
                        // listener on success.
                        findViewById<Button>(R.id.foodcheckout_btn_redeem_delite_points).setOnClickListener {
                            val delitePointsToBeRedemeed = performDelitePointCalculation()
                            applyDelitePoints(delitePointsToBeRedemeed)
                        }
                    }
                }else{
                    AppUtil.logToSever(this,findViewById(R.id.foodcheckout_fl_progressbar),200,localClassName,"api/v1/get-user-delite-points",it.message,"Food Order")
                    // If the server reports no success, the balance is shown as 0 and
                    // delitePointsAvailable keeps its previous value.
                    findViewById<TextView>(R.id.foodcheckout_tv_delite_points_available).text = "You have 0 Delite Points"
                }
            },{
                findViewById<FrameLayout>(R.id.foodcheckout_fl_progressbar).visibility = View.GONE
                Toast.makeText(this,"Unable to detch delite points",Toast.LENGTH_SHORT).show()
            })
    }

    /**
     * Returns how many points to redeem: 10% of the undiscounted food total at 10 points per
     * rupee, capped at 1000 points and at the user's balance. For example, a total of 450 gives
     * 45.0, which is 450 points; a user holding 300 points redeems 300. A total of 1200 gives 120,
     * which is at least 100, so the result is 1000.
     */
    private fun performDelitePointCalculation(): Int {
        val order_total = baseCalculation.tot_food_price.toDouble()*(0.10)
        // toInt cuts off the fraction before multiplying, so a total of 459 gives 45.9, which
        // becomes 45, and the result is 450 points, not 459.
        val redemable_points = if(order_total >= 100) 1000 else order_total.toInt()*10
        if(redemable_points > delitePointsAvailable)
            return delitePointsAvailable
        else
            return redemable_points
    }

    /**
     * Asks the server to apply the given points to baseCalculationId. On success it shows the
     * discounted totals, hides the coupon section and turns the redeem button into a remove action
     * that restores baseCalculation locally.
     */
    private fun applyDelitePoints(delitePointsToBeRedemeed: Int) {
        findViewById<FrameLayout>(R.id.foodcheckout_fl_progressbar).visibility = View.VISIBLE
        val apiService : ApiService = ApiService.Factory_2.create()
        val userID = userSP.getString(PreferenceHelper.KEY_USER_ID,"")!!
        // userID comes from preferences with an empty default, and toInt throws if it is empty or
        // not numeric.
        apiService.applyDelitePointsFood(baseCalculationId,delitePointsToBeRedemeed,userID.toInt())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                findViewById<FrameLayout>(R.id.foodcheckout_fl_progressbar).visibility = View.GONE
                if(it.success=="true"){
                    activeCalculation = it.data
                    delite_points_id = it.data.delite_points_id
                    // Integer division turns points into whole rupees. For example, 455 points
                    // shows "Rs. 45 (455 points will be redeemed)".
                    findViewById<TextView>(R.id.foodcheckout_tv_delite_points_price).text  = "Discount Price is Rs. "+delitePointsToBeRedemeed/10 + " ("+delitePointsToBeRedemeed+" points will be redeemed)"
                    findViewById<TextView>(R.id.foodcheckout_tv_delite_points_price).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.foodcheckout_tv_or_label).visibility = View.GONE
                    findViewById<Button>(R.id.foodcheckout_btn_redeem_delite_points).text = "Remove"
                    findViewById<Button>(R.id.foodcheckout_btn_redeem_delite_points).setBackgroundResource(R.drawable.all_bg_red_5)
                    findViewById<TextView>(R.id.foodcheckout_tv_discount_price_label).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.foodcheckout_tv_discount_price).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.foodcheckout_tv_discount_price).text  = "- ₹ "+activeCalculation.tot_discount_price
                    // Hiding the coupon container keeps a coupon from being added on top of the
                    // points.
                    findViewById<LinearLayout>(R.id.foodcheckout_ll_coupon_container).visibility = View.GONE
                    fillCalculationDetails(activeCalculation)
                    discountType = "DELITE_POINTS"
                    // Replaces the apply listener with a remove listener. The remove listener
                    // undoes the points locally and then installs the apply listener again below.
                    findViewById<Button>(R.id.foodcheckout_btn_redeem_delite_points).setOnClickListener {
                        findViewById<TextView>(R.id.foodcheckout_tv_delite_points_price).visibility = View.GONE
                        findViewById<Button>(R.id.foodcheckout_btn_redeem_delite_points).text = "Apply Delite Points"
                        findViewById<Button>(R.id.foodcheckout_btn_redeem_delite_points).setBackgroundResource(R.drawable.all_bg_yellow_5)
                        findViewById<TextView>(R.id.foodcheckout_tv_discount_price_label).visibility = View.GONE
                        findViewById<TextView>(R.id.foodcheckout_tv_discount_price).visibility = View.GONE
                        discountType = "NONE"
                        activeCalculation = baseCalculation
                        fillCalculationDetails(activeCalculation)
                        findViewById<LinearLayout>(R.id.foodcheckout_ll_coupon_container).visibility = View.VISIBLE
                        findViewById<Button>(R.id.foodcheckout_btn_redeem_delite_points).setOnClickListener {
                            val delitePointsToBeRedemeed = performDelitePointCalculation()
                            applyDelitePoints(delitePointsToBeRedemeed)
                        }
                    }
                }else{
                    // The server rejected the redemption: the screen stays unchanged apart from a
                    // toast, and the message is logged.
                    Toast.makeText(this,"Unable to redeem delite points",Toast.LENGTH_SHORT).show()
                    AppUtil.logToSever(this,findViewById(R.id.foodcheckout_fl_progressbar),200,localClassName,"api/v1/apply-delite-points",it.message,"Food Order")
                }
            },{
                findViewById<FrameLayout>(R.id.foodcheckout_fl_progressbar).visibility = View.GONE
                it.printStackTrace()
                Toast.makeText(this,"Unable to redeem delite points",Toast.LENGTH_SHORT).show()
            })
    }

    /**
     * Writes the totals and the checkout label from the given model. Values are shown exactly as
     * the server returns them, with only a rupee sign in front.
     */
    private fun fillCalculationDetails(fCalModel: FoodCalculationModel) {
        findViewById<TextView>(R.id.foodcheckout_tv_item_total).text  = "₹ "+fCalModel.tot_food_price
        findViewById<TextView>(R.id.foodcheckout_tv_gst).text  = "₹ "+fCalModel.cust_gst_price
        findViewById<TextView>(R.id.foodcheckout_tv_grand_total).text  = "₹ "+fCalModel.tot_amt_cust_pays
        findViewById<Button>(R.id.foodcheckout_btn_checkout).text = "Proceed to order ₹ "+fCalModel.tot_amt_cust_pays
        findViewById<TextView>(R.id.foodcheckout_tv_container_total).text  = "₹ "+fCalModel.tot_container_price
    }

    /**
     * Entry point of the vehicle-number payment flow. It only starts the request-id step.
     */
    private  fun startFastagPayment(vrn: String) {
        getTransactionId(vrn)
    }

    /**
     * First step of the vehicle-number flow: gets a request id from the server and then asks for
     * an OTP. If this request fails, the progress bar is hidden and no message is shown.
     */
    fun getTransactionId(vrn:String) {
        findViewById<FrameLayout>(R.id.foodcheckout_fl_progressbar).visibility = View.VISIBLE
        val mainService = ApiService.Factory_2.create()
        mainService.getRequestId()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // Stored in the field because the pay click in getIdfcOtpforPayment reads the
                // field, not this call's argument.
                transaction_ref_id = it.data.request_id.toString()
                findViewById<FrameLayout>(R.id.foodcheckout_fl_progressbar).visibility = View.GONE
                getIdfcOtpforPayment(vrn,transaction_ref_id)
            },{
                findViewById<FrameLayout>(R.id.foodcheckout_fl_progressbar).visibility = View.GONE
            })
    }

    /**
     * Requests an OTP for paying activeCalculation's amount from the given vehicle. The request
     * carries a SHA-256 checksum over a string built in a fixed order from the secure token, the
     * amount, entity and POS ids, the request id, the timestamp, the vehicle number, the amount
     * again and a fixed literal. Only resCode "700" moves the sheet to the OTP step and arms the
     * pay button.
     */
    private fun getIdfcOtpforPayment(vehicleNo: String,txRefNo: String) {
        // The timestamp has 14 digits and no separators: two-digit day, month, four-digit year,
        // then 24-hour hour, minutes and seconds in device time. The same value goes into the
        // checksum and into the model.
        @SuppressLint("SimpleDateFormat") val sdf = SimpleDateFormat("ddMMyyyyHHmmss")
        val date = sdf.format(Date())
        findViewById<FrameLayout>(R.id.foodcheckout_fl_progressbar).visibility = View.VISIBLE
        val checksumVNo = AppConstants.IDFC_PAYMENT_SECURE_TOKEN+ activeCalculation.tot_amt_cust_pays +AppConstants.IDFC_PAYMENT_ENTITY_ID+AppConstants.IDFC_PAYMENT_POS_ID+txRefNo+date+ vehicleNo+
                activeCalculation.tot_amt_cust_pays+"00.00616263"

        // Guava's HashCode.toString gives the digest as 64 lowercase hex characters.
        val idfcPosCheckS: String = Hashing.sha256().hashString(checksumVNo, StandardCharsets.UTF_8).toString()


        val idfcPaymentOtpDetails= FastagPaymentOtpModel(activeCalculation.tot_amt_cust_pays,idfcPosCheckS,"00.00",AppConstants.IDFC_PAYMENT_ENTITY_ID,"616263","",activeCalculation.tot_amt_cust_pays,
            AppConstants.IDFC_PAYMENT_POS_ID,"",transaction_ref_id,date,vehicleNo)

        val mainService = ApiService.Factory_2.createIdfcServiceTest()
        mainService.fastagPaymentOtp(AppUtil.getIdfcPaymentRetrofitHeader(applicationContext),idfcPaymentOtpDetails)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                Log.d("*****respo",it.toString())
                findViewById<FrameLayout>(R.id.foodcheckout_fl_progressbar).visibility = View.GONE
                // Any resCode other than "700" is logged with the whole response and leaves the
                // sheet on the vehicle-number step.
                if(it.get("resCode").asString == "700"){
                    findViewById<LinearLayout>(R.id.checkout_bs_ll_otp).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.checkout_bs_ll_vrn).visibility = View.GONE

                    // Leaves the OTP step, clears the typed OTP and shows the vehicle-number input
                    // again.
                    findViewById<Button>(R.id.checkout_bs_btn_otp_back).setOnClickListener {
                        findViewById<LinearLayout>(R.id.checkout_bs_ll_buttons).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.checkout_bs_ll_vrn).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.checkout_bs_ll_otp).visibility = View.GONE
                        findViewById<EditText>(R.id.checkout_bs_et_otp).setText("")
                    }

                    // The pay button sends the typed OTP together with the stored
                    // transaction_ref_id.
                    findViewById<Button>(R.id.checkout_bs_btn_pay).setOnClickListener {
                        AppUtil.hideKeyboardFrom(this,it)
                        val otp = findViewById<EditText>(R.id.checkout_bs_et_otp).text.toString()
                        makeFastagPayment(vehicleNo,transaction_ref_id,otp)
                    }
                }else{
                    AppUtil.logToSever(this,findViewById(R.id.foodcheckout_fl_progressbar),200,localClassName,"dimtspay_services_web/hpcl/getotp",it.toString(),"Food Order")
                    Toast.makeText(this,"Unable to process request",Toast.LENGTH_SHORT).show()
                }
            },{
                AppUtil.logToSever(this,findViewById(R.id.foodcheckout_fl_progressbar),200,localClassName,"dimtspay_services_web/hpcl/getotp",it.localizedMessage.toString(),"Food Order")
                findViewById<FrameLayout>(R.id.foodcheckout_fl_progressbar).visibility = View.GONE
                it.printStackTrace()
                // Both failure paths of the OTP request log the error and show a toast, and the
                // sheet stays where it was.
                Toast.makeText(this,"Error verifying vehicle number",Toast.LENGTH_SHORT).show()
            })
    }

    /**
     * Confirms the payment with the user's OTP. The checksum is built like the one in
     * getIdfcOtpforPayment, with the OTP placed right after the secure token, and it uses a fresh
     * timestamp. On resCode "700", the transaction number from the response becomes the order's
     * transaction id.
     */
    private fun makeFastagPayment(vehicleNo: String,txRefNo: String,digit: String) {
        @SuppressLint("SimpleDateFormat") val sdf = SimpleDateFormat("ddMMyyyyHHmmss")
        val date = sdf.format(Date())
        findViewById<FrameLayout>(R.id.foodcheckout_fl_progressbar).visibility = View.VISIBLE
        val checksumVNo = AppConstants.IDFC_PAYMENT_SECURE_TOKEN + digit+ activeCalculation.tot_amt_cust_pays +AppConstants.IDFC_PAYMENT_ENTITY_ID+AppConstants.IDFC_PAYMENT_POS_ID+txRefNo+ date+ vehicleNo+
                activeCalculation.tot_amt_cust_pays+"00.00616263"
        Log.d("*****checksum date ",date)

        val idfcPosCheckS: String = Hashing.sha256().hashString(checksumVNo, StandardCharsets.UTF_8).toString()


        val idfcPaymentOtpDetails= FastPayOtpVerifyModel(idfcPosCheckS,"00.00",
            AppConstants.IDFC_PAYMENT_ENTITY_ID,activeCalculation.tot_amt_cust_pays,"616263","", activeCalculation.tot_amt_cust_pays,
            digit,AppConstants.IDFC_PAYMENT_POS_ID,transaction_ref_id,date,vehicleNo)

        val mainService = ApiService.Factory_2.createIdfcServiceTest()
        mainService.fastagPaymentOtpVerify(AppUtil.getIdfcPaymentRetrofitHeader(applicationContext),idfcPaymentOtpDetails)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                Log.d("*****respo",it.toString())
                findViewById<FrameLayout>(R.id.foodcheckout_fl_progressbar).visibility = View.GONE
                if(it.get("resCode").asString == "700"){
                    // The response's txnNo is recorded as the transaction id, with "fastag" as the
                    // payment type.
                    placeOrder(it.get("txnNo").asString,"fastag")
                }else{
                    AppUtil.logToSever(this,findViewById(R.id.foodcheckout_fl_progressbar),200,localClassName,"dimtspay_services_web/hpcl/makepayment",it.toString(),"Food Order")
                    Toast.makeText(this,"Unable to process request",Toast.LENGTH_SHORT).show()
                }
            },{
                AppUtil.logToSever(this,findViewById(R.id.foodcheckout_fl_progressbar),200,localClassName,"dimtspay_services_web/hpcl/makepayment",it.localizedMessage.toString(),"Food Order")
                findViewById<FrameLayout>(R.id.foodcheckout_fl_progressbar).visibility = View.GONE
                it.printStackTrace()
                Toast.makeText(this,"Error verifying vehicle number",Toast.LENGTH_SHORT).show()
            })
    }

    /**
     * Creates the server-side payment record that supplies the Razorpay order id, then opens
     * checkout. The amount is sent in paise: for example, "249.50" times 100 is 24950, which is
     * sent as "24950".
     */
    private fun createRazorpayRecord() {
        findViewById<FrameLayout>(R.id.foodcheckout_fl_progressbar).visibility = View.VISIBLE
        val apiService : ApiService = ApiService.Factory_2.create()
        val userID = userSP.getString(PreferenceHelper.KEY_USER_ID,"")!!
        val username = userSP.getString(PreferenceHelper.KEY_NAME,"")!!
        val orderAmount = (( activeCalculation.tot_amt_cust_pays.toDouble() ) * 100).toInt().toString()
        val userMobile = userSP.getString(PreferenceHelper.KEY_PHONE_NUMBER,"")!!
        apiService.createRazorPayRecord(userID,username,orderAmount,outletName,outletId.toString(),userMobile,"")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                findViewById<FrameLayout>(R.id.foodcheckout_fl_progressbar).visibility = View.GONE
                // The response's message field carries the CreateOrderModel that holds
                // razorpay_order_id.
                startPayment(it.message)
            },{
                findViewById<FrameLayout>(R.id.foodcheckout_fl_progressbar).visibility = View.GONE
                it.printStackTrace()
                // On a request error OrderFailedActivity is opened, and this activity stays on the
                // back stack underneath.
                startActivity(Intent(this,OrderFailedActivity::class.java))
            })
    }

    /**
     * Builds the Razorpay options and opens its checkout. Any exception while building or opening
     * them sends the user to OrderFailedActivity. The result reaches onPaymentSuccess or
     * onPaymentError.
     */
    private fun startPayment(razorpayOrderModel: CreateOrderModel) {
        val checkout = Checkout()
        checkout.setImage(R.drawable.ic_app_icon)

        // The description depends on the order type; a type not matched here gets an empty
        // description.
        val description =
            if(orderType.equals(AppConstants.QR_FOOD_ORDER)) "QR Food Order"
            else if(orderType.equals(AppConstants.QUICK_FOOD_ORDER)) " Frequent Order"
            else if(orderType.equals(AppConstants.REGULAR_FOOD_ORDER)) "Regular Food Order"
            else ""

        /*
         * Pass your payment options to the Razorpay Checkout as a JSONObject
         */
        try {
            val options = JSONObject()

            options.put("name", "Highway Delite")

            // Ties the checkout to the order created in createRazorpayRecord.
            options.put("order_id", razorpayOrderModel.razorpay_order_id)
            options.put("currency", "INR")
            options.put("description", description)
            // Amount in paise, computed with the same formula as in createRazorpayRecord, so both
            // carry the same value.
            options.put("amount", "" +( ( activeCalculation.tot_amt_cust_pays.toDouble() ) * 100).toInt() )
            options.put("prefill.email",userSP.getString(PreferenceHelper.KEY_EMAIL,""))
            options.put("prefill.contact",userSP.getString(PreferenceHelper.KEY_PHONE_NUMBER,""))

            // Opens the Razorpay checkout screen over this activity.
            checkout.open(this, options)
        } catch (e: Exception) {
            Log.e("*****razorpay", "Error in starting Razorpay Checkout", e)
            startActivity(Intent(this,OrderFailedActivity::class.java))
        }

    }

    /**
     * Sends the order id, payment id, signature and paise amount to the server. Only a "true"
     * reply places the order, with the Razorpay order id as the transaction id; any other reply or
     * error opens OrderFailedActivity.
     */
    override fun onPaymentSuccess(razorpayPaymentId: String?,paymentData :PaymentData)  {
        findViewById<FrameLayout>(R.id.foodcheckout_fl_progressbar).visibility = View.VISIBLE
        val mainService = ApiService.Factory_2.create()
        val orderAmount = (( activeCalculation.tot_amt_cust_pays.toDouble() ) * 100).toInt().toString()
        mainService.updateRazorpayStatusForFoodOrder(orderAmount,paymentData.orderId,paymentData.paymentId,paymentData.signature)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                findViewById<FrameLayout>(R.id.foodcheckout_fl_progressbar).visibility = View.GONE
                if(it.success=="true"){
                    placeOrder(paymentData.orderId,"razorpay")
                }else{
                    AppUtil.logToSever(this,findViewById(R.id.foodcheckout_fl_progressbar),200,localClassName,"api/v1/razorstatus",it.toString(),"Food Order")
                    startActivity(Intent(this,OrderFailedActivity::class.java))
                }
            },{
                findViewById<FrameLayout>(R.id.foodcheckout_fl_progressbar).visibility = View.GONE
                it.printStackTrace()
                startActivity(Intent(this,OrderFailedActivity::class.java))
            })
    }

    /**
     * Sends the final order from activeCalculation's figures, the cart JSON and the user's saved
     * details. On success it opens FoodStatusActivity with the returned order id; on error it
     * opens OrderFailedActivity.
     */
    private fun placeOrder(transactionId: String,paymentType: String){
        // When consumption1 is checked, isTakeAway is 1 and parcel is "0"; otherwise isTakeAway is
        // 0 and parcel is "1".
        val isTakeAway = if(findViewById<RadioButton>(R.id.foodcheckout_rb_consumption1).isChecked) 1 else 0
        val parcel = if(isTakeAway==0) "1" else "0"
        val orderArrival = if(findViewById<RadioButton>(R.id.foodcheckout_rb_arrival1).isChecked) findViewById<RadioButton>(R.id.foodcheckout_rb_arrival1).text.toString()
            else findViewById<RadioButton>(R.id.foodcheckout_rb_arrival2).text.toString()

        findViewById<FrameLayout>(R.id.foodcheckout_fl_progressbar).visibility = View.VISIBLE
        val mainService = ApiService.Factory_2.create()
        // The first amount argument is cut to whole rupees ("249.75" is sent as "249"), while the
        // exact string is sent again later. The points id is read from activeCalculation, not from
        // the delite_points_id field.
        mainService.confirmFoodOrder(outletId.toString(),
            orderType , getOrderedItemsInJson() , activeCalculation.tot_amt_cust_pays.toFloat().toInt().toString(),"1",userSP.getString(PreferenceHelper.KEY_USER_ID,"")!!,
            transactionId, userSP.getString(PreferenceHelper.FIREBASE_INSTALLATION_ID,"")!!,parcel,isTakeAway.toString(),userSP.getString(PreferenceHelper.KEY_NAME,"")!!,userSP.getString(PreferenceHelper.KEY_PHONE_NUMBER,"")!!,
            activeCalculation.cust_gst_price,activeCalculation.tot_hd_commission,activeCalculation.hd_govt_tcs,activeCalculation.tot_amt_mer_received,activeCalculation.tot_food_price,
            outletName,activeCalculation.tot_container_price,paymentType,eta,tableNo,activeCalculation.id.toString(),activeCalculation.tot_amt_cust_pays,activeCalculation.tot_discount_price,
            activeCalculation.tot_hd_net_payout, activeCalculation.delite_points_id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({

                findViewById<FrameLayout>(R.id.foodcheckout_fl_progressbar).visibility = View.GONE
                val i = Intent(this,FoodStatusActivity::class.java)
                // The order id comes from the response's message object and is passed as a string
                // for the status screen to load.
                i.putExtra("order_id",it.message.id.toString())
                i.putExtra("source","checkout")
                startActivity(i)

            },{
                findViewById<FrameLayout>(R.id.foodcheckout_fl_progressbar).visibility = View.GONE
                it.printStackTrace()
                startActivity(Intent(this,OrderFailedActivity::class.java))
            })
    }

    private fun updateFoodOrderCalculation(orderId: String){
        findViewById<FrameLayout>(R.id.foodcheckout_fl_progressbar).visibility = View.VISIBLE
        val apiService : ApiService = ApiService.Factory_2.create()
        apiService.updateFoodOrderCalculation(activeCalculation.id.toString(),orderId,user_discount_id,activeCalculation.tot_amt_cust_pays,activeCalculation.tot_discount_price,activeCalculation.tot_hd_net_payout,delite_points_id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                findViewById<FrameLayout>(R.id.foodcheckout_fl_progressbar).visibility = View.GONE
                if(it.success == "true"){
                    val i = Intent(this,FoodStatusActivity::class.java)
                    i.putExtra("order_id",orderId)
                    i.putExtra("source","checkout")
                    startActivity(i)
                }else{
                    AppUtil.logToSever(this,findViewById(R.id.foodcheckout_fl_progressbar),200,localClassName,"api/v1/update-fo-cal-with-orderid",it.message,"Food Order")
                    startActivity(Intent(this,OrderFailedActivity::class.java))
                }
            },{
                findViewById<FrameLayout>(R.id.foodcheckout_fl_progressbar).visibility = View.GONE
                it.printStackTrace()
                startActivity(Intent(this,OrderFailedActivity::class.java))
            })
    }

    /**
     * Builds the cart for the order request as a JSON array of objects with fooditem,
     * numberofitems as a string, and price. An empty cart gives "[]".
     */
    private fun getOrderedItemsInJson() :String{
        val orderedItems = JSONArray()
       cartItems.forEach {
           val currentOrder = JSONObject()
            currentOrder.put("fooditem",it.foodname)
            currentOrder.put("numberofitems",it.count.toString())
            currentOrder.put("price",it.price)
            orderedItems.put(currentOrder)
           Log.d("*** failed",it.toString())

        }
        return orderedItems.toString()
    }

    /**
     * Builds the cart for the calculation request as a JSON object keyed by list position, so two
     * items give keys "0" and "1". Each entry also carries hdcommission and a discount of "0".
     * When parcel is 0 the container charge is "0"; otherwise it is the item's own charge. An
     * empty cart gives "{}".
     */
    private fun getOrderedItemsInJsonForCalculation(parcel: Int) :String{
        val orderedItems = JSONObject()
        for(i in 0 until cartItems.size){
            val it = cartItems.get(i)
            val currentOrder = JSONObject()
            currentOrder.put("fooditem",it.foodname)
            currentOrder.put("numberofitems",it.count.toString())
            currentOrder.put("price",it.price)
            currentOrder.put("hdcommission",it.hdpercent)
            if(parcel==0)
                currentOrder.put("containercharge","0")
            else
                currentOrder.put("containercharge",it.containercharge)
            currentOrder.put("discount","0")
            orderedItems.put(""+i,currentOrder)
            Log.d("*** failed",it.toString())
        }
        return orderedItems.toString()
    }

    /**
     * A code of 0 is treated as a cancellation: a toast is shown and the user stays on this
     * screen, where checkout can start again. Any other code opens OrderFailedActivity.
     */
    override fun onPaymentError(code: Int, description: String?,paymentData: PaymentData?) {
        Log.d("***patment failed",description+" "+code)

        if(code == 0){
            Toast.makeText(this,"Payment cancelled", Toast.LENGTH_SHORT).show()
        }else{
            startActivity(Intent(this,OrderFailedActivity::class.java))
        }
    }

    /**
     * Wraps the base context with ViewPump so that layout inflation for this activity passes
     * through its interceptors.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }

}
