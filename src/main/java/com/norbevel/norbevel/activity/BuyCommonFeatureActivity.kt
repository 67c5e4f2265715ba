package com.norbevel.norbevel.activity

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.norbevel.norbevel.R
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

    private val disposable = CompositeDisposable()
    private var products: List<FeatureProduct> = emptyList()
    private var order: FeaturePurchaseOrderData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buy_common_feature)
        Checkout.preload(applicationContext)
        findViewById<ImageView>(R.id.buy_feature_iv_back).setOnClickListener { finish() }
        findViewById<Spinner>(R.id.buy_feature_spinner_product).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    showProduct(products[position])
                }
                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        findViewById<Button>(R.id.buy_feature_btn_buy).setOnClickListener { placeOrder() }
        fetchFeatures()
    }

    private fun fetchFeatures() {
        val names = resources.getStringArray(R.array.common_features).toList()
        val spinner = findViewById<Spinner>(R.id.buy_feature_spinner_feature)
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
                    products = response.data.feature_products.filter { it.is_active == 1 }
                    findViewById<TextView>(R.id.buy_feature_tv_description).text =
                        response.data.feature_details.description
                    findViewById<Spinner>(R.id.buy_feature_spinner_product).adapter =
                        ArrayAdapter(this, R.layout.spinner_item, products.map { it.product_name })
                    if (products.isEmpty()) findViewById<TextView>(R.id.buy_feature_tv_price).text = ""
                }, {
                    showProgress(false)
                    AppUtil.errorParser(it, this)
                })
        )
    }

    private fun showProduct(product: FeatureProduct) {
        findViewById<TextView>(R.id.buy_feature_tv_price).text =
            "Rs. ${product.price} + ${product.gst}% GST\n${product.description}"
    }

    private fun placeOrder() {
        val position = findViewById<Spinner>(R.id.buy_feature_spinner_product).selectedItemPosition
        val quantity = findViewById<EditText>(R.id.buy_feature_et_quantity).text.toString().toIntOrNull() ?: 0
        if (position < 0 || position >= products.size || quantity <= 0) {
            Toast.makeText(this, "Enter valid details", Toast.LENGTH_SHORT).show()
            return
        }
        showProgress(true)
        disposable.add(
            ApiService.createApiService(AppConstants.BASE_URL)
                .featurePurchaseOrder(PreferenceHelper.getAgentId(this), products[position].product_id, quantity.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    showProgress(false)
                    if (response.success == "true") {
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
            options.put("amount", "${data.amount}00")
            options.put("prefill.contact", PreferenceHelper.getUserSP(this).getString(PreferenceHelper.AGENT_PHONE_NUMBER, ""))
            options.put("description", "Product purchase")
            co.open(this, options)
        } catch (e: Exception) {
            Log.e("*****razorpay", "Error in starting Razorpay Checkout", e)
        }
    }

    override fun onPaymentSuccess(razorpayPaymentId: String?, paymentData: PaymentData?) {
        updatePayment(razorpayPaymentId ?: "", "SUCCESS")
    }

    override fun onPaymentError(code: Int, description: String?, paymentData: PaymentData?) {
        Toast.makeText(this, "Payment failed", Toast.LENGTH_SHORT).show()
        updatePayment(paymentData?.paymentId ?: "", "FAILED")
    }

    private fun updatePayment(paymentId: String, status: String) {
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
                    if (response.data.status == "PAID") finish()
                }, {
                    showProgress(false)
                    AppUtil.errorParser(it, this)
                })
        )
    }

    private fun showProgress(show: Boolean) {
        findViewById<FrameLayout>(R.id.buy_feature_fl_progressbar).visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
}
