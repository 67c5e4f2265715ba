/*
 * Collects a delivery address for a replacement FASTag, records the replacement request and takes
 * the payment through Razorpay Checkout. On start it fetches the charge shown on screen and loads
 * a bundled pincode list; a six-digit pincode found in that list fills district and state from the
 * server. Submitting posts the address and vehicle details, keeps the returned record id and, if a
 * price was fetched, opens checkout for a Razorpay order. The Checkout callbacks report SUCCESS or
 * FAILURE against that record and price, and every path ends on FastagPayCompleteActivity with a
 * status extra. All requests share one CompositeDisposable, which is cleared in onDestroy.
 */
package com.norbevel.norbevel.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityOnlineTagReplacementBinding
import com.norbevel.norbevel.model.FastagOrderModel
import com.norbevel.norbevel.model.PincodeData
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.io.IOException

class OnlineTagReplacementActivity : AppCompatActivity(), PaymentResultWithDataListener {

    private lateinit var binding: ActivityOnlineTagReplacementBinding
    lateinit var disposable: CompositeDisposable
    lateinit var fastagOrder: FastagOrderModel
    /**
     * Stays null until the bundled pincode asset has been parsed, so early typing finds no match
     * and makes no lookup.
     */
    var pinCodes: ArrayList<PincodeData.Pincode>? = null
    /**
     * The total charged in rupees, as a string; null until the price request succeeds, and set
     * back to null when it fails.
     */
    var tagPrice: String? = null
    /**
     * Id of the replacement record returned by submit; later payment updates are sent against it,
     * so it must be set before payment starts.
     */
    private var recordId: String = ""
    /**
     * Filled only in onPaymentSuccess, so a failure update carries an empty payment id.
     */
    var razorpayPaymentId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnlineTagReplacementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        disposable = CompositeDisposable()
        // The cast throws if the extra is absent or of another type, so callers must pass a
        // FastagOrderModel under this key.
        fastagOrder = intent.getSerializableExtra("FASTAG_ORDER") as FastagOrderModel
        // Runs at once so the price is likely known before the user submits; submit checks for it
        // before starting payment.
        getTagPrice_2()
        binding.apply {

            btnSubmit.setOnClickListener {
                submit()
            }

            ivBack.setOnClickListener { onBackPressed() }

        }
        // The file is read when loadJSONFromAsset is called, on this thread; the Single only
        // carries the text or the error on to the parse.
        loadJSONFromAsset("pincode.json")
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({

                val gson = Gson()
                // The parsed sheet1 list becomes the set of pincodes used to decide whether a
                // server lookup is made.
                val response = gson.fromJson(it ?: "", PincodeData::class.java)
                pinCodes = response.sheet1
            }, {
                Log.e("HD", "Could not parse pincode file..!")
            })

        binding.etPincode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing on any pincode shorter than six characters keeps a district and state
                // from an earlier pincode from being sent with an edited one.
                if (s == null || s.toString().length < 6) {
                    binding.etDistrict.setText("")
                    binding.etState.setText("")
                }
            }

            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                if (text.length < 6) {
                    binding.etDistrict.setText("")
                    binding.etState.setText("")
                }
                // Only an exact six-character entry is checked: "56001" just clears the fields,
                // while "560011" is looked up in the list.
                if (text.isNotEmpty()) {
                    if (text.length == 6) {
                        // Only look up pincodes that exist in the bundled list
                        val pin = pinCodes?.filter { it.pincode ==  text }
                        // With pinCodes still null the filter gives null, so no lookup is made
                        // until the asset is loaded.
                        if (pin?.firstOrNull() != null) {
                            getPincodeDetails()
                        }
                    }
                }
            }

        })

    }

    /**
     * Asks the server for a Razorpay order for tagPrice; the order id it returns is what Checkout
     * needs, and a failure goes to OrderFailedActivity without opening checkout.
     */
    private fun createRazorpayRecord() {
        binding.flProgressbar.visibility = View.VISIBLE

        val apiService = ApiService.Factory_2.create()
        disposable.add(
            apiService.createRazorPayRecord(tagPrice!!)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ res ->
                    binding.flProgressbar.visibility = View.GONE
                    // The response's data.razorpay_order_id ties this checkout to the server-side
                    // order.
                    startPayment(res.data.razorpay_order_id)
                }, { e ->
                    binding.flProgressbar.visibility = View.GONE
                    e.printStackTrace()
                    startActivity(Intent(this, OrderFailedActivity::class.java))
                })
        )
    }

    /**
     * Opens Razorpay Checkout; the result comes back to onPaymentSuccess or onPaymentError on this
     * activity.
     */
    private fun startPayment(razorpayOrderId: String) {

        val activity: Activity = this
        val co = Checkout()
        co.setImage(R.drawable.ic_app_icon)

        try {
            val options = JSONObject()
            options.put("name", "Acme Tolls")
            options.put("order_id", razorpayOrderId)
            options.put("currency", "INR")
            // Amount in paise
            options.put("amount", tagPrice + "00")
            options.put("prefill.email", "accounts@company.example")
            // Prefills the phone number from the order passed in the intent.
            options.put("prefill.contact", fastagOrder.phone_no)
            options.put("description", "Fastag Replacement")

            co.open(activity, options)
        } catch (e: Exception) {
            // A failure to build the options or open checkout is only logged, so the user stays on
            // this screen with no message.
            Log.e("*****razorpay", "Error in starting Razorpay Checkout", e)
        }
    }

    /**
     * Reads the pincode from the field at call time rather than from the watcher's text.
     */
    private fun getPincodeDetails() {
        binding.flProgressbar.visibility = View.VISIBLE

        val apiService = ApiService.Factory_2.create()
        disposable.add(
            apiService.getPincodeDetails(binding.etPincode.text.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ res ->
                    binding.flProgressbar.visibility = View.GONE
                    // The API reports success as the string "true"; any other value shows the
                    // server's message instead of filling the fields.
                    if (res.success == "true") {
                        binding.etDistrict.setText(res.data.district)
                        binding.etState.setText(res.data.state)
                    } else {
                        Toast.makeText(this@OnlineTagReplacementActivity, res.message, Toast.LENGTH_SHORT).show()
                    }
                }, { e ->
                    binding.flProgressbar.visibility = View.GONE
                    e.printStackTrace()
                    Toast.makeText(this@OnlineTagReplacementActivity, e.localizedMessage, Toast.LENGTH_SHORT).show()
                })
        )

    }

    /**
     * Reads the whole asset in one read into a buffer sized by available(), then decodes it as
     * UTF-8.
     */
    fun loadJSONFromAsset(fileName: String): Single<String> {

        val json: String

        return try {
            val `is` = assets.open(fileName)
            val size = `is`.available()
            val buffer = ByteArray(size)
            `is`.read(buffer)
            `is`.close()
            json = String(buffer, charset("UTF-8"))
            Single.just(json)
        } catch (ex: IOException) {
            ex.printStackTrace()
            // The IOException is replaced by a generic error, so subscribers only see the "Parser
            // error" message.
            Single.error(Exception("Parser error"))
        }
    }

    /**
     * Fetches the charge breakdown for the fixed code passed to the API and shows GST, processing
     * fee and total; only the total is kept as the price to charge.
     */
    private fun getTagPrice_2() {
        binding.flProgressbar.visibility = View.VISIBLE

        val apiService = ApiService.Factory_2.create()
        disposable.add(
            apiService.validateReferralCodeAndGetVehicleClass("HDONLRL")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({using ->
                    binding.flProgressbar.visibility = View.GONE
                    if (using.success == "true") {
                        tagPrice = using.data.referral_details.total_amount
                        binding.tvGst.setText("Rs. ${using.data.referral_details.gst.toString()}")
                        binding.tvProcessingFee.setText("Rs. ${using.data.referral_details.issuance_fee.toString()}")
                        binding.tvTotalAmount.setText("Rs. ${using.data.referral_details.total_amount.toString()}")
                    }
                }, { e ->
                    binding.flProgressbar.visibility = View.GONE
                    // Clearing the price makes submit end on the failure screen instead of
                    // starting payment.
                    tagPrice = null
                    e.printStackTrace()
                })
        )
    }

    /**
     * Sends the address fields as typed, along with the phone number, vehicle number and bank from
     * the incoming order.
     */
    private fun submit() {
        binding.flProgressbar.visibility = View.VISIBLE

        val apiService = ApiService.Factory_2.create()
        disposable.add(
            apiService.replaceTagOnline(
                fastagOrder.phone_no, fastagOrder.vehicle_no, binding.etBuildingNo.text.toString(),
                binding.etBuildingName.text.toString(), binding.etStreet.text.toString(),
                binding.etArea.text.toString(), binding.etCity.text.toString(),
                binding.etDistrict.text.toString(), binding.etState.text.toString(),
                binding.etPincode.text.toString(), fastagOrder.fastag_bank
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ res ->
                    binding.flProgressbar.visibility = View.GONE
                    if (res.success == "true") {
                        recordId = res.data.id
                        // The price may be missing if its request failed, answered without
                        // success, or has not returned yet.
                        if (tagPrice != null) {
                            createRazorpayRecord()
                        } else {
                            Toast.makeText(this, "Could not fetch tag price", Toast.LENGTH_SHORT).show()
                            val intent = Intent(this, FastagPayCompleteActivity::class.java)
                            // "failiure" is the status value FastagPayCompleteActivity receives on
                            // every failure path here.
                            intent.putExtra("STATUS", "failiure")
                            startActivity(intent)
                        }
                    } else {
                        Toast.makeText(this, res.message, Toast.LENGTH_SHORT).show()
                        val intent = Intent(this, FastagPayCompleteActivity::class.java)
                        intent.putExtra("STATUS", "failiure")
                        startActivity(intent)
                    }
                }, { e ->
                    binding.flProgressbar.visibility = View.GONE
                    e.printStackTrace()
                    Toast.makeText(this, e.localizedMessage, Toast.LENGTH_SHORT).show()
                    val intent = Intent(this, FastagPayCompleteActivity::class.java)
                    intent.putExtra("STATUS", "failiure")
                    startActivity(intent)
                })
        )
    }

    /**
     * Any exception while reading the payment id or starting the update falls back to reporting
     * FAILURE.
     */
    override fun onPaymentSuccess(rpId: String?, paymentData: PaymentData) {
        try {
            razorpayPaymentId = paymentData.paymentId
            updatePaymentDetails("SUCCESS")
        } catch (e: Exception) {
            updatePaymentDetails("FAILURE")
        }
    }

    override fun onPaymentError(code: Int, description: String?, paymentData: PaymentData?) {
        try {
            // 0 means the user cancelled the payment
            if (code != 0) {
                updatePaymentDetails("FAILURE")
            }
        } catch (e: Exception) {
            updatePaymentDetails("FAILURE")
        }
    }

    /**
     * Reports the payment outcome for recordId with the charged price; the price must be set, as
     * the non-null assertion throws otherwise.
     */
    private fun updatePaymentDetails(
        paymentStatus: String
    ) {
        binding.flProgressbar.visibility = View.VISIBLE

        val apiService = ApiService.Factory_2.create()
        disposable.add(
            apiService.updateReplacementPaymentStatus(
                recordId,
                razorpayPaymentId,
                tagPrice!!,
                paymentStatus
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ res ->
                    binding.flProgressbar.visibility = View.GONE
                    if (res.success == "true") {
                        // An accepted update shows the status it reported, so a failed payment is
                        // not shown as a success.
                        val intent = Intent(this, FastagPayCompleteActivity::class.java)
                        intent.putExtra("STATUS", if (paymentStatus == "SUCCESS") "success" else "failiure")
                        startActivity(intent)
                    }  else {
                        // A rejected update shows the server's message and the failure screen,
                        // whatever the payment result was.
                        Toast.makeText(this, res.message, Toast.LENGTH_SHORT).show()
                        val intent = Intent(this, FastagPayCompleteActivity::class.java)
                        intent.putExtra("STATUS", "failiure")
                        startActivity(intent)
                    }
                }, { e ->
                    binding.flProgressbar.visibility = View.GONE
                    e.printStackTrace()
                    Toast.makeText(this, e.localizedMessage, Toast.LENGTH_SHORT).show()
                    val intent = Intent(this, FastagPayCompleteActivity::class.java)
                    intent.putExtra("STATUS", "failiure")
                    startActivity(intent)
                })
        )
    }

    override fun onDestroy() {
        // Disposing cancels pending requests so their callbacks do not touch the views after the
        // activity is gone.
        disposable.dispose()
        super.onDestroy()
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity; a
        // null base context throws here.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }
}
