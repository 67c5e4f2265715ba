/*
 * Four server calls run in a fixed chain, all through RxJava with the network on the io scheduler
 * and results on the main thread. Choosing a feature in spinnerProduct loads its active products
 * into spinnerSubProduct, and choosing one of those shows its price. Buy validates the buyer's
 * fields, sends featurePurchaseOrder, keeps the returned order and opens Razorpay Checkout with
 * it. Checkout answers through onPaymentSuccess or onPaymentError, and both report the outcome
 * with featurePurchasePaymentUpdate against the kept order. Referral codes load once on start,
 * apart from the rest.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.norbevel.norbevel.R
import com.norbevel.norbevel.databinding.ActivityBuyCommonFeatureBinding
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.FeaturePurchaseOrderData
import com.norbevel.norbevel.model.FeatureProduct
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * The agent buys one of the common features' products (Raksha, GPS, tapes): a feature's
 * products come from fetchFeatureDetails; Buy places
 * a purchase order (price plus GST, times the quantity) and pays it through Razorpay.
 */
class BuyCommonFeatureActivity : AppCompatActivity(), PaymentResultWithDataListener {

    private lateinit var binding: ActivityBuyCommonFeatureBinding
    /**
     * Holds every request started here; onDestroy clears it so no reply touches the binding of a
     * destroyed screen.
     */
    private val disposable = CompositeDisposable()
    /**
     * The active products of the chosen feature, in the same order as the spinnerSubProduct
     * entries, so a spinner position indexes this list.
     */
    private var products: List<FeatureProduct> = emptyList()
    /**
     * Set when the purchase order succeeds and read by updatePayment; null means there is no order
     * to update.
     */
    private var order: FeaturePurchaseOrderData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBuyCommonFeatureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.etAgentId.setText(PreferenceHelper.getAgentId(this))
        // Shown but locked, because the order always sends the stored agent id rather than this
        // field.
        binding.etAgentId.isEnabled = false
        // Quantities 1 to 10 are held as strings, and placeOrder parses the chosen one back to an
        // Int.
        binding.spinnerQuantity.adapter = ArrayAdapter(this, R.layout.spinner_item, (1..10).map { it.toString() })
        // Preloading lets Checkout open faster when payment starts.
        Checkout.preload(applicationContext)
        binding.ivBack.setOnClickListener { finish() }
        binding.spinnerSubProduct.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    showProduct(products[position])
                }
                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        binding.btnSubmit.setOnClickListener { placeOrder() }
        fetchFeatures()
        fetchReferralCodes()
    }

    /** The agent's referral codes, one of which goes with the order. */
    private fun fetchReferralCodes() {
        // One spinner entry per agent referral code. placeOrder sends the selected one, or an
        // empty string when none loaded.
        disposable.add(
            ApiService.createApiService(AppConstants.BASE_URL).validateAgentId(PreferenceHelper.getAgentId(this), "12")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    binding.spinnerReferralCode.adapter =
                        ArrayAdapter(this, R.layout.spinner_item, response.data.agent_ref_codes.map { it.referral_code })
                }, { AppUtil.errorParser(it, this) })
        )
    }

    private fun fetchFeatures() {
        val names = resources.getStringArray(R.array.common_features).toList()
        val spinner = binding.spinnerProduct
        // Setting the adapter makes the spinner select position 0 once laid out, so the first
        // feature's products load without a tap.
        spinner.adapter = ArrayAdapter(this, R.layout.spinner_item, names)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                fetchProducts(names[position])
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun fetchProducts(featureName: String) {
        showProgress(true)
        disposable.add(
            ApiService.createApiService(AppConstants.BASE_URL).fetchFeatureDetails(featureName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    showProgress(false)
                    // Only products with is_active equal to 1 are kept. The list is replaced
                    // before the adapter so the selection listener indexes the new list.
                    products = response.data.feature_products.filter { it.is_active == 1 }
                    binding.tvTitle.text =
                        response.data.feature_details.description
                    binding.spinnerSubProduct.adapter =
                        ArrayAdapter(this, R.layout.spinner_item, products.map { it.product_name })
                    // With no products the spinner selects nothing and showProduct is not called,
                    // so the old price would stay; it is cleared here.
                    if (products.isEmpty()) binding.etPrice.setText("")
                }, {
                    showProgress(false)
                    AppUtil.errorParser(it, this)
                })
        )
    }

    private fun showProduct(product: FeatureProduct) {
        // Display only, e.g. price 500 and gst 18 read Rs. 500 + 18% GST; the amount paid comes
        // from the order reply.
        binding.etPrice.setText("Rs. ${product.price} + ${product.gst}% GST")
    }

    /** The buyer's fields, each marked when empty (the email when malformed), as OnlineFastagRegistrationActivity does. */
    private fun validateFields(): Boolean {
        // && binds tighter than ||, so any empty field fails, and a filled email fails when
        // AppUtil.isEmailValid rejects it.
        val missing = listOf(binding.etName, binding.etPhoneNumber, binding.etEmail, binding.etBuildingNo, binding.etBuildingName,
            binding.etArea, binding.etPincode, binding.etDistrict, binding.etState)
            .filter { it.text.isEmpty() || it == binding.etEmail && !AppUtil.isEmailValid(it.text.toString()) }
        // Every failing field is marked at once rather than stopping at the first.
        missing.forEach { it.error = resources.getString(R.string.please_fill_this_field) }
        return missing.isEmpty()
    }

    private fun placeOrder() {
        if (!validateFields()) return
        val position = binding.spinnerSubProduct.selectedItemPosition
        val quantity = binding.spinnerQuantity.selectedItem?.toString()?.toIntOrNull() ?: 0
        // An empty sub-product spinner gives position -1, which lands here with the toast.
        if (position < 0 || position >= products.size || quantity <= 0) {
            Toast.makeText(this, "Enter valid details", Toast.LENGTH_SHORT).show()
            return
        }
        showProgress(true)
        disposable.add(
            ApiService.createApiService(AppConstants.BASE_URL)
                .featurePurchaseOrder(PreferenceHelper.getAgentId(this), products[position].product_id, quantity.toString(),
                    binding.etName.text.toString(), binding.etPhoneNumber.text.toString(), binding.etEmail.text.toString(),
                    binding.etBuildingNo.text.toString(), binding.etBuildingName.text.toString(), binding.etArea.text.toString(),
                    binding.etPincode.text.toString(), binding.etDistrict.text.toString(), binding.etState.text.toString(),
                    binding.spinnerReferralCode.selectedItem?.toString() ?: "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    showProgress(false)
                    // success is compared as the string true.
                    if (response.success == "true") {
                        // Stored before Checkout opens, because the payment callbacks get only a
                        // payment id and need this order to report against.
                        order = response.data
                        startPayment(response.data)
                    } else {
                        Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                    }
                }, {
                    showProgress(false)
                    AppUtil.errorParser(it, this)
                })
        )
    }

    private fun startPayment(data: FeaturePurchaseOrderData) {
        val co = Checkout()
        co.setImage(R.drawable.ic_app_icon)
        try {
            val options = JSONObject()
            options.put("name", "Example Payee")
            options.put("order_id", data.razorpay_order_id)
            options.put("currency", "INR")
            // Two zeros are appended to state the amount in paise, which Checkout expects, so an
            // amount of 150 becomes 15000.
            options.put("amount", "${data.amount}00")
            options.put("prefill.contact", PreferenceHelper.getUserSP(this).getString(PreferenceHelper.AGENT_PHONE_NUMBER, ""))
            options.put("description", "Product purchase")
            co.open(this, options)
        } catch (e: Exception) {
            // A failure to build the options or open Checkout is only logged. The order stays
            // stored, but no payment update is sent.
            Log.e("*****razorpay", "Error in starting Razorpay Checkout", e)
        }
    }

    override fun onPaymentSuccess(razorpayPaymentId: String?, paymentData: PaymentData?) {
        updatePayment(razorpayPaymentId ?: "", "SUCCESS")
    }

    override fun onPaymentError(code: Int, description: String?, paymentData: PaymentData?) {
        Toast.makeText(this, "Payment failed", Toast.LENGTH_SHORT).show()
        // paymentData can be null here, and the failure is then reported with an empty payment id.
        updatePayment(paymentData?.paymentId ?: "", "FAILED")
    }

    private fun updatePayment(paymentId: String, status: String) {
        // Without a stored order there is nothing to update, and the result is dropped.
        val current = order ?: return
        showProgress(true)
        disposable.add(
            ApiService.createApiService(AppConstants.BASE_URL)
                .featurePurchasePaymentUpdate(current.order_id, paymentId, status)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    showProgress(false)
                    Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                    // Only a PAID status closes the screen; otherwise the message shows and the
                    // user stays on the form.
                    if (response.data.status == "PAID") finish()
                }, {
                    showProgress(false)
                    AppUtil.errorParser(it, this)
                })
        )
    }

    private fun showProgress(show: Boolean) {
        binding.flProgressbar.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
}
