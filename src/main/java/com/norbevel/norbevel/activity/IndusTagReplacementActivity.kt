/*
 * Runs the screen where an agent replaces a customer's Indus FASTag, taking the customer from a
 * tag lookup through payment to tag issue. Typing a 10-digit phone number loads that customer's
 * tags. Picking one fills the vehicle field, and submitting checks the form, the vehicle and the
 * new barcode. A flow check then either hands off to IndusBcToBcActivity or runs a Razorpay
 * payment, records its status, requests an OTP and issues the replacement tag. Each step starts
 * only from the previous step's success callback, and the steps share state through fields that
 * must be set before later steps read them.
 */
package com.norbevel.norbevel.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbevel.norbevel.R
import com.norbevel.norbevel.adapter.IndusVehicleListAdapter
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityIndusTagReplacementBinding
import com.norbevel.norbevel.model.IndusActivationRequestOtpBody
import com.norbevel.norbevel.model.IndusBalanceBody
import com.norbevel.norbevel.model.IndusBarcodeBody
import com.norbevel.norbevel.model.IndusFlowCheckBody
import com.norbevel.norbevel.model.IndusTagReplacementBody
import com.norbevel.norbevel.model.TagInfo
import com.norbevel.norbevel.model.HdXX
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper
import com.norbevel.norbevel.util.VehicleValidation
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * Receives two callbacks: VehicleValidation reports its result through onVehicleVerified, and
 * Razorpay Checkout reports through onPaymentSuccess and onPaymentError.
 */
class IndusTagReplacementActivity : AppCompatActivity(), VehicleValidation.VehicleValidationListener, PaymentResultWithDataListener {
    private lateinit var binding: ActivityIndusTagReplacementBinding
    /**
     * Set only in onFastagSelected, so any step that reads it, starting with checkFlowType,
     * depends on a tag having been picked from the list first.
     */
    lateinit var selectedFastag: TagInfo
    var disposable: CompositeDisposable = CompositeDisposable()
    /**
     * Holds the tags from the latest lookup; it is cleared on every successful fetch, while the
     * adapter gets its own separate list.
     */
    val fastagList = ArrayList<TagInfo>()
    /**
     * Filled in onPaymentSuccess and then sent with the payment-status update and the tag issue
     * request.
     */
    var razorpayPaymentId = ""
    /**
     * The price as a string, used for the order request, the status update and, with "00"
     * appended, the Checkout amount.
     */
    val tagPrice = "100"
    /**
     * Holds the 6-character code entered in the OTP popup, which issueTag sends to the server.
     */
    var otp = ""
    /**
     * Comes from the NORMAL flow check and must hold a number, because issueTag converts it with
     * toInt.
     */
    var hdRecordId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIndusTagReplacementBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //Initializing damage spinner
        val arrayList = ArrayList<String>()
        // The order of these entries matters, because issueTag sends the selected position plus
        // one as the reason code.
        arrayList.add("Damaged")
        arrayList.add("Lost")
        arrayList.add("Not Working")
        val adapter = ArrayAdapter(this, R.layout.spinner_item, arrayList)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerReason.adapter = adapter

        // Nothing goes to the server unless every field passes; vehicle validation then answers
        // through onVehicleVerified.
        binding.btnSubmit.setOnClickListener {
            if (validate()){
                validateVehicleNumber()
            }
        }

        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        binding.etPhone.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Fires only when the length is exactly 10, so deleting one digit and typing it again
            // fetches the list once more.
            override fun afterTextChanged(s: Editable?) {
                if (s!=null && s.length==10){
                    AppUtil.hideKeyboardFrom(this@IndusTagReplacementActivity,binding.llContainer)
                    fetchFastags()
                }
            }

        })

    }

    private fun validateIndusBarcode(){
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.Factory.createApiService(AppConstants.PROD_BASE_URL)
        val agentId = PreferenceHelper.getUserSP(this).getString(PreferenceHelper.AGENT_ID,"")!!
        // Joins the three fields with hyphens; validate has already required 6, 3 and 7
        // characters, so the result is an 18-character string.
        val barcode = "${binding.tagReplaceEtBarcode1.text}-${binding.tagReplaceEtBarcode2.text}-${binding.tagReplaceEtBarcode3.text}"

        disposable.add(
            apiService.indusValidateBarcode(
                IndusBarcodeBody(agentId, barcode)
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    binding.flProgressbar.visibility = View.GONE
                    // The flow check runs only after the barcode has been accepted; an error from
                    // the server is handed to AppUtil.errorParser.
                    checkFlowType() //Checks the flow type and proceeds based on the response
                }, {
                    binding.flProgressbar.visibility = View.GONE
                    AppUtil.errorParser(it as Throwable,this)
                })
        )
    }

    /**
     * Sends the phone number and the old tag's serial number, and the response decides the next
     * step; a flow value other than NORMAL or BC2BC does nothing beyond hiding the progress bar.
     */
    private fun checkFlowType(){
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.Factory.createApiService(AppConstants.PROD_BASE_URL)
        disposable.add(
            apiService.indusFlowCheck(
                IndusFlowCheckBody(binding.etPhone.text.toString(), selectedFastag.serialNo)
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    binding.flProgressbar.visibility = View.GONE
                    // NORMAL means a paid replacement on this screen; it can only go ahead when
                    // the response carries an HD record id.
                    if (it.data.flow=="NORMAL"){
                        if (it.data.hdRecordId!=null){
                            hdRecordId = it.data.hdRecordId
                            createRazorpayRecord() //Used to Initiate Razorpay Payment
                        }
                        else{
                            Toast.makeText(this, "HD record not found", Toast.LENGTH_SHORT).show()
                        }
                    }
                    else if (it.data.flow == "BC2BC"){
                        val intent = Intent(this,IndusBcToBcActivity::class.java)
                        intent.putExtra("TAGID", selectedFastag.tagID)
                        intent.putExtra("PHONE", binding.etPhone.text.toString())
                        intent.putExtra("OLDSERIALNUMBER", selectedFastag.serialNo)
                        intent.putExtra("ACCOUNTNO", selectedFastag.tagAccountNo)
                        // Uses the chassis number when the tag has no VRN, the same rule
                        // onFastagSelected applies to the vehicle field.
                        val vehicleNumber = if (selectedFastag.VRN.isEmpty()) selectedFastag.chassisNumber else selectedFastag.VRN
                        intent.putExtra("VRN",vehicleNumber)
                        intent.putExtra("NEWSERIALNUMBER","${binding.tagReplaceEtBarcode1.text}-${binding.tagReplaceEtBarcode2.text}-${binding.tagReplaceEtBarcode3.text}")
                        startActivity(intent)
                    }
                }, {
                    binding.flProgressbar.visibility = View.GONE
                    it.printStackTrace()
                    AppUtil.errorParser(it as Throwable,this)
                })
        )
    }


    /**
     * Passes INDUS_BANK_ID along with the progress bar and parent layout; the result comes back
     * asynchronously through onVehicleVerified.
     */
    private fun validateVehicleNumber(){
        val validateVehicleNumber =
            VehicleValidation(binding.etVrn.text.toString(),
                AppConstants.INDUS_BANK_ID,
                    this,
                    binding.flProgressbar,
                    binding.clParent,
                    false
                )
            validateVehicleNumber.validate()
    }

    /**
     * If the vehicle is allowed, the barcode is checked next; otherwise the message from
     * validation is shown in an alert.
     */
    override fun onVehicleVerified(isVehicleAllowed: Boolean, message: String) {
        if (isVehicleAllowed){
            validateIndusBarcode()
        }
        else{
            AppUtil.showAlertDialog(this,message,"Vehicle Validation")
        }
    }

    /**
     * Checks every field without returning early, so each bad field shows its own error in one
     * pass.
     */
    private fun validate(): Boolean {
        var valid = true
        if (binding.etVrn.text.length == 0) {
            binding.etVrn.error = "Enter valid vrn"
            valid = false
        }
        if (binding.etPhone.text.length != 10) {
            binding.etPhone.error = "Enter valid phone number"
            valid = false
        }
        if (binding.tagReplaceEtBarcode1.text.length != 6) {
            binding.tagReplaceEtBarcode1.error = "Please fill this field"
            valid = false
        }
        if (binding.tagReplaceEtBarcode2.text.length != 3) {
            binding.tagReplaceEtBarcode2.error = "Please fill this field"
            valid = false
        }
        if (binding.tagReplaceEtBarcode3.text.length != 7) {
            binding.tagReplaceEtBarcode3.error = "Please fill this field"
            valid = false
        }
        return valid
    }

    /**
     * Looks up the customer's tags by phone number and shows either the list or the no-results
     * panel.
     */
    private fun fetchFastags(){
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.Factory.createApiService(AppConstants.PROD_BASE_URL)
        disposable.add(
            apiService.indusBalance(
                IndusBalanceBody(binding.etPhone.text.toString())
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    binding.flProgressbar.visibility = View.GONE
                    // Clearing before the null check means a response with no tags also leaves the
                    // list empty.
                    fastagList.clear() //Clear previous list
                    binding.rlListing.visibility = View.VISIBLE
                    if (it.data.tagInfo != null && it.data.tagInfo.isNotEmpty()) {
                        binding.rlNoResults.visibility = View.GONE
                        binding.rvFastagList.visibility = View.VISIBLE
                        val responseList = ArrayList<TagInfo>()
                        for (fastag in it.data.tagInfo){
                            responseList.add(fastag)
                        }
                        fastagList.addAll(responseList)
                        // The adapter gets this activity, and the only way selectedFastag is set
                        // is through onFastagSelected.
                        val sliderAdapter = IndusVehicleListAdapter(responseList, this@IndusTagReplacementActivity)
                        sliderAdapter.setHasStableIds(true)
                        binding.rvFastagList.layoutManager = LinearLayoutManager(this)
                        binding.rvFastagList.isNestedScrollingEnabled = false
                        binding.rvFastagList.adapter = sliderAdapter
                    }
                    else{ //Condition when there's no results
                        binding.rvFastagList.visibility = View.GONE
                        binding.rlNoResults.visibility = View.VISIBLE
                    }
                }, {
                    binding.flProgressbar.visibility = View.GONE
                    it.printStackTrace()
                    AppUtil.errorParser(it as Throwable,this)
                }))
    }

    private fun requestOtp(){
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.Factory.createApiService(AppConstants.PROD_BASE_URL)
        disposable.add(
            apiService.indusReplacementRequestOtp(
                IndusActivationRequestOtpBody(binding.etPhone.text.toString())
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    binding.flProgressbar.visibility = View.GONE
                    // The popup opens only when the status code equals INDUS_API_SUCCESS_CODE; any
                    // other code shows the server's status text.
                    if (it.data.statusCode==AppConstants.INDUS_API_SUCCESS_CODE){
                        showOtpPopup()
                    }
                    else{
                        Toast.makeText(this, it.data.status, Toast.LENGTH_SHORT).show()
                    }
                }, {
                    binding.flProgressbar.visibility = View.GONE
                    AppUtil.errorParser(it as Throwable,this)
                }))
    }

    /**
     * Stores the chosen tag and puts its VRN, or its chassis number when the VRN is empty, into
     * the vehicle field. It also locks that field so validation uses the tag's own number, and
     * swaps the list panel for the info panel.
     */
    fun onFastagSelected(fastag : TagInfo){
        this.selectedFastag = fastag
        val vehicleNumber = if (fastag.VRN.isEmpty()) fastag.chassisNumber else fastag.VRN
        binding.etVrn.setText(vehicleNumber)
        binding.etVrn.isEnabled = false
        binding.llListing.visibility = View.GONE
        binding.llInfo.visibility = View.VISIBLE
    }

    private fun showOtpPopup(){
        val inflater: LayoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popUpView = inflater.inflate(R.layout.pop_otp, null)
        // Full-screen and focusable, so the OTP field can take keyboard input and touches outside
        // do not reach the screen behind.
        val popupWindow = PopupWindow(popUpView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        popUpView.findViewById<Button>(R.id.popOtpBtnResend).setOnClickListener {
            requestOtp()
        }
        popUpView.findViewById<Button>(R.id.popOtpBtnVerify).setOnClickListener {
            // Only an entry of exactly 6 characters dismisses the popup and starts the issue
            // request.
            if (popUpView.findViewById<EditText>(R.id.popOtpEtOtp).text.length==6){
                popupWindow.dismiss()
                otp = popUpView.findViewById<EditText>(R.id.popOtpEtOtp).text.toString()
                issueTag(razorpayPaymentId)
            }
            else{
                Toast.makeText(this, "Enter Valid OTP", Toast.LENGTH_SHORT).show()
            }
        }
        popupWindow.animationStyle = R.style.popup_window_animation
        // Posting waits until the parent layout can take the popup; showing it straight away could
        // fail before the window is attached.
        binding.clParent.post {
            popupWindow.showAtLocation(binding.clParent, Gravity.CENTER, 10, 10)
        }
    }

    /**
     * The last step: it needs the agent id, the HD record id, the payment id, the OTP and the
     * selected tag. On success it shows the server's status and closes the screen.
     */
    private fun issueTag(razorpayPaymentId:String){
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.Factory.createApiService(AppConstants.PROD_BASE_URL)
        disposable.add(
            apiService.indusTagReplacement(
                IndusTagReplacementBody(
                    HdXX(PreferenceHelper.getUserSP(this).getString(PreferenceHelper.AGENT_ID,"")!!,"Agent",binding.etVrn.text.toString(),hdRecordId.toInt(),razorpayPaymentId),
                    selectedFastag.serialNo,
                    selectedFastag.tagID,
                    otp = otp,
                    reason = (binding.spinnerReason.selectedItemPosition+1).toString(), //Replacement reason can be -> 1.Damaged, 2.Lost, 3.Not Working
                    replacementSerialNumber = "${binding.tagReplaceEtBarcode1.text}-${binding.tagReplaceEtBarcode2.text}-${binding.tagReplaceEtBarcode3.text}",
                    tagAccountNumber = selectedFastag.tagAccountNo,
                    tagCost = 100
                )
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    binding.flProgressbar.visibility = View.GONE
                    Toast.makeText(this, it.data.status, Toast.LENGTH_SHORT).show()
                    finish()
                }, {
                    binding.flProgressbar.visibility = View.GONE
                    AppUtil.errorParser(it as Throwable,this)
                })
        )
    }

    /**
     * Asks the server for an order for tagPrice and opens Checkout with the returned order id; if
     * this fails, OrderFailedActivity is opened.
     */
    private fun createRazorpayRecord(){
        binding.flProgressbar.visibility = View.VISIBLE
        val orderIdService = ApiService.Factory.create()
        disposable.add(
            orderIdService.createRazorPayRecord(tagPrice)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    binding.flProgressbar.visibility = View.GONE
                    startPayment(response.data.razorpay_order_id) //Initiates the Razorpay Screen
                }, { throwable ->
                    binding.flProgressbar.visibility = View.GONE
                    throwable.printStackTrace()
                    startActivity(Intent(this, OrderFailedActivity::class.java))
                }))
    }

    private fun startPayment(orderId : String) {
        val activity: Activity = this
        val co = Checkout()
        co.setImage(R.drawable.ic_app_icon)
        try {
            val options = JSONObject()
            options.put("name", "Toll Services")
            options.put("order_id", orderId)
            options.put("currency", "INR")
            // Checkout takes the amount in subunits, so "100" + "00" gives "10000", that is 100
            // rupees.
            options.put("amount", tagPrice+"00")//pass amount in currency subunits
            options.put("prefill.email", "accounts@merchant.example")
            options.put("prefill.contact",binding.etPhone.text.toString())
            options.put("description", "Fastag Replacement")
            co.open(activity, options)
        } catch (e: Exception) {
            Log.e("*****razorpay", "Error in starting Razorpay Checkout", e)
        }
    }

    /**
     * Any exception while reading the payment id is reported as FAILURE instead of SUCCESS.
     */
    override fun onPaymentSuccess(rpId: String?, paymentData: PaymentData) {
        try {
            razorpayPaymentId = paymentData.paymentId
            updatePaymentDetails("SUCCESS") // This is called to update payment status
        } catch (e: Exception) {
            updatePaymentDetails("FAILURE") // This is called to update payment status
        }
    }

    /**
     * Records the payment result against hdRecordId. Only a call the server accepts that also has
     * status SUCCESS goes on to request the OTP.
     */
    fun updatePaymentDetails(status: String){
        val updatePaymentService = ApiService.Factory.create()
        binding.flProgressbar.visibility = View.VISIBLE
        disposable.add(
            updatePaymentService.indusUpdateReplacementPaymentStatus(
                hdrecordId = hdRecordId,
                paymentId = razorpayPaymentId,
                tagPrice,
                status
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    binding.flProgressbar.visibility = View.GONE
                    // The server's success flag is compared as the string "true"; any other value
                    // shows the server's message.
                    if(it.success == "true"){
                        if (status=="SUCCESS"){
                            requestOtp()
                        }
                        else{
                            Toast.makeText(this, "Payment failure", Toast.LENGTH_SHORT).show()
                        }
                    }else{
                        Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                    }
                },
                    {
                        binding.flProgressbar.visibility = View.GONE
                        Toast.makeText(this,it.message, Toast.LENGTH_SHORT).show()

                    }))
    }

    override fun onPaymentError(code: Int, description: String?, paymentData: PaymentData?) {
        // An error with code 0 is ignored, so no status update is sent for it.
        if (code!=0){
            try {
                updatePaymentDetails("FAILURE") // This is called to update payment status
            } catch (e: Exception) {
                updatePaymentDetails("FAILURE") // This is called to update payment status
            }
        }
    }


}
