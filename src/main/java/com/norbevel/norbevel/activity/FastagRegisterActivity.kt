/*
 * Runs a three-stage registration form and then an online payment inside one activity. The
 * vehicle, personal and address panels are shown one at a time. Each submit button validates its
 * panel and uploads it through ApiService; when the reply's success is "true" it reveals the next
 * panel, and the id returned by the first upload is reused by every later call. Image slots share
 * the typeId field: showDialog sets it, and the camera or gallery path, createImageFile and
 * onActivityResult all read it to choose which path, preview and multipart field to fill. After
 * the address upload, the server issues an order id, Razorpay Checkout collects payment, and the
 * result is sent back to the server before a completion screen opens.
 */
package com.norbevel.norbevel.activity

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.IndianPlacesObject
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

class FastagRegisterActivity : AppCompatActivity(), PaymentResultWithDataListener {

    /**
     * Requested as a group when checkForCameraPermission finds CAMERA or WRITE_EXTERNAL_STORAGE
     * denied.
     */
    val cameraPermissionArray = AppConstants.cameraPermissionArray
    /**
     * On API level 33 and up, image access is requested as READ_MEDIA_IMAGES; older levels request
     * WRITE_EXTERNAL_STORAGE instead.
     */
    private val galleryPermissions = if (Build.VERSION.SDK_INT >= 33) {
        arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES)
    } else {
        arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
    /**
     * Request codes that route onActivityResult to the camera or gallery branch; the place picker
     * uses the literal 500 instead.
     */
    val CAMERA_IMAGE_CODE = 305
    val GALLERY_IMAGE_CODE = 306
    /**
     * Upload parts for each image slot, null until an image is captured or picked for that slot.
     * The validators treat null as "not uploaded", and the submit handlers force-unwrap every part
     * except docBackPart.
     */
    var rcFrontPart: MultipartBody.Part? = null
    var rcBackPart: MultipartBody.Part? = null
    var docFrontPart: MultipartBody.Part? = null
    var docBackPart: MultipartBody.Part? = null
    /**
     * Kept as a string because it is sent to the server as-is and is also turned into the checkout
     * amount by text concatenation in startPayment.
     */
    var tagPrice = "450"

    /**
     * Absolute paths of the files that createImageFile makes for each slot; after the camera app
     * has written the file, the camera branch of onActivityResult reopens it from here.
     */
    var rcFrontPath: String? = null
    var rcBackPath: String? = null

    var docFrontPath: String? = null
    var docBackPath: String? = null

    /**
     * Names the image slot being filled: RC_FRONT, RC_BACK, DOC_FRONT or DOC_BACK. It is set by
     * showDialog and read after the camera, gallery or permission round-trip returns.
     */
    var typeId: String = ""

    /**
     * Assigned only when the first upload succeeds. The second and third uploads and
     * onPaymentSuccess read it, and Kotlin throws UninitializedPropertyAccessException if it is
     * read before that assignment.
     */
    lateinit var FASTAG_REGISTERATION_ID:String
    /**
     * Index 0 of each list is a prompt, so the validators reject position 0. In documentList,
     * index 1 is the only type that needs no back image.
     */
    val genderList = arrayListOf("Select gender","Male","Female","Other")
    val documentList = arrayListOf("Select document type","Driving license","Passport","Voter ID")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fastag_register)
        // Preloads Checkout once when the activity starts, ahead of startPayment opening it.
        Checkout.preload(applicationContext)
        findViewById<ImageView>(R.id.fastag_iv_back).setOnClickListener {
            onBackPressed()
        }

        // The prefill has to run after setContentView, because it writes into views of this
        // layout.
        fillUserDetailsIfLoggedIn()
        setStateAndCitySpinners()

        val genderSpinnerAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, genderList)
        genderSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<Spinner>(R.id.fastag_spinner_gender).adapter = genderSpinnerAdapter

        val documentSpinnerAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, documentList)
        documentSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<Spinner>(R.id.fastag_spinner_document).adapter = documentSpinnerAdapter
        findViewById<Spinner>(R.id.fastag_spinner_document).onItemSelectedListener = object:AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Position 1 is "Driving license", which has only a front image, so the back slot
                // and its label are hidden. Any other choice, including the prompt, shows them
                // again.
                if(position == 1) {
                    findViewById<ImageView>(R.id.fastag_iv_document_back).visibility = View.GONE
                    findViewById<TextView>(R.id.fastag_tv_doc_back).visibility = View.GONE
                } else {
                    findViewById<ImageView>(R.id.fastag_iv_document_back).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.fastag_tv_doc_back).visibility = View.VISIBLE

                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

        // Each image view opens the same chooser dialog. They differ only in the slot name, which
        // later decides which path, preview and multipart field receive the image.
        findViewById<ImageView>(R.id.fastag_iv_rc_front).setOnClickListener {
            showDialog("RC_FRONT")
        }

        findViewById<ImageView>(R.id.fastag_iv_rc_back).setOnClickListener {
            showDialog("RC_BACK")
        }

        findViewById<ImageView>(R.id.fastag_iv_document_front).setOnClickListener {
            showDialog("DOC_FRONT")
        }

        findViewById<ImageView>(R.id.fastag_iv_document_back).setOnClickListener {
            showDialog("DOC_BACK")
        }
        findViewById<TextView>(R.id.fastag_tv_howitworks).setOnClickListener {
            val intent = Intent(this, AboutFastagActivity::class.java)
            startActivity(intent)
        }

        // The district is not typed. Tapping opens a place picker with request code 500, and
        // onActivityResult writes the returned place name back into this field.
        findViewById<EditText>(R.id.fastag_et_district).setOnClickListener {
            val intent = Intent(this, PlacePickerActivity::class.java)
            intent.putExtra("TYPE", "FASTAG")
            startActivityForResult(intent, 500)
        }
        // Fills the date of birth as year-month-day with no zero padding; for example, 5 March
        // 2001 becomes "2001-3-5". The picker starts on today's date.
        findViewById<EditText>(R.id.fastag_et_dob).setOnClickListener {
            // on below line we are getting
            // the instance of our calendar.
            val c = Calendar.getInstance()

            // on below line we are getting
            // our day, month and year.
            val year = c.get(Calendar.YEAR)
            val month = c.get(Calendar.MONTH)
            val day = c.get(Calendar.DAY_OF_MONTH)

            // on below line we are creating a variable for date picker dialog.
            val datePickerDialog = DatePickerDialog(
                // on below line we are passing context.
                this,
                { view, year, monthOfYear, dayOfMonth ->
                    // on below line we are setting date to our edit text.
                    findViewById<EditText>(R.id.fastag_et_dob).setText("$year-${monthOfYear + 1}-$dayOfMonth")

                },
                // on below line we are passing year, month
                // and day for the selected date in our date picker.
                year,
                month,
                day
            )
            // at last we are calling show to
            // display our date picker dialog.
            datePickerDialog.show()
        }

        // Stage one sends the vehicle number, both RC images, the step marker "1" and the referral
        // code as multipart parts. The force-unwraps hold only because validateVehicleDetails has
        // just checked both RC parts for null.
        findViewById<Button>(R.id.fastag_btn_submit_vehicle_details).setOnClickListener {
            if(validateVehicleDetails()){
                findViewById<FrameLayout>(R.id.fastag_fl_progressbar).visibility = View.VISIBLE
                val apiService = ApiService.create()
                // The request runs on the io scheduler and its callbacks are delivered on the main
                // thread, which is why they can change views and show toasts directly.
                apiService.uploadFastagDetailsPart1(
                    getRequestBody(findViewById<EditText>(R.id.fastag_et_vehicle_number).text.toString()),
                    rcFrontPart!!,
                    rcBackPart!!,
                    getRequestBody("1"),
                    getRequestBody(findViewById<EditText>(R.id.fastag_et_referal_code).text.toString())
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        // The progress overlay is hidden before the success check, so it clears
                        // whether the server accepts or rejects the data.
                        findViewById<FrameLayout>(R.id.fastag_fl_progressbar).visibility = View.GONE
                        if(it.success == "true"){
                            findViewById<LinearLayout>(R.id.fastag_ll_vehicle_details).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.fastag_ll_personal_details).visibility = View.VISIBLE
                            // Scrolling to the top lets the newly shown panel start at its first
                            // field.
                            findViewById<ScrollView>(R.id.fastag_scrollview).fullScroll(ScrollView.FOCUS_UP)
                            // Stored for every later stage; without this assignment, the personal,
                            // address and payment calls would read an uninitialized property.
                            FASTAG_REGISTERATION_ID = it.data.id
                            Toast.makeText(applicationContext,it.message, Toast.LENGTH_SHORT).show()

                        } else {
                            Toast.makeText(applicationContext, "Oops! Unable to update details", Toast.LENGTH_SHORT).show()
                        }
                    },{
                        Toast.makeText(applicationContext, "Oops! Unable to update details", Toast.LENGTH_SHORT).show()
                        findViewById<FrameLayout>(R.id.fastag_fl_progressbar).visibility = View.GONE
                        it.printStackTrace()

                    })
            } else {
                Toast.makeText(applicationContext, "Please fill all the fields", Toast.LENGTH_SHORT).show()
            }
        }

        // Stage two sends the stored registration id, the personal fields and the step marker "2".
        // The selected gender and document choices go as their label text, such as "Male" or
        // "Passport". The third text value is always sent empty.
        findViewById<Button>(R.id.fastag_btn_submit_personal_details).setOnClickListener {
            if(validatePersonalDetails()){
                findViewById<FrameLayout>(R.id.fastag_fl_progressbar).visibility = View.VISIBLE
                val apiService = ApiService.create()
                // docFrontPart is force-unwrapped after validation, while docBackPart is passed as
                // it stands, so it is null when no back image has been chosen.
                apiService.uploadFastagDetailsPart2(
                    getRequestBody(FASTAG_REGISTERATION_ID),
                    getRequestBody(findViewById<EditText>(R.id.fastag_et_first_name).text.toString()),
                    getRequestBody(""),
                    getRequestBody(findViewById<EditText>(R.id.fastag_et_last_name).text.toString()),
                    getRequestBody(findViewById<Spinner>(R.id.fastag_spinner_gender).selectedItem.toString()),
                    getRequestBody(findViewById<EditText>(R.id.fastag_et_dob).text.toString()),
                    getRequestBody(findViewById<EditText>(R.id.fastag_et_phone_number).text.toString()),
                    getRequestBody(findViewById<EditText>(R.id.fastag_et_email).text.toString()),
                    getRequestBody(findViewById<Spinner>(R.id.fastag_spinner_document).selectedItem.toString()),
                    getRequestBody(findViewById<EditText>(R.id.fastag_et_document_number).text.toString()),

                    docFrontPart!!,
                    docBackPart,
                    getRequestBody("2")
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        findViewById<FrameLayout>(R.id.fastag_fl_progressbar).visibility = View.GONE
                        if(it.success == "true"){
                            // The personal panel is only ever reached from stage one's success,
                            // which is what guarantees the registration id is set before this
                            // stage runs.
                            findViewById<LinearLayout>(R.id.fastag_ll_personal_details).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.fastag_ll_address_details).visibility = View.VISIBLE
                            findViewById<ScrollView>(R.id.fastag_scrollview).fullScroll(ScrollView.FOCUS_UP)
                            Toast.makeText(applicationContext,it.message, Toast.LENGTH_SHORT).show()

                        } else {
                            Toast.makeText(applicationContext, "Oops! Unable to update details", Toast.LENGTH_SHORT).show()
                        }
                    },{
                        Toast.makeText(applicationContext, "Oops! Unable to update details", Toast.LENGTH_SHORT).show()
                        findViewById<FrameLayout>(R.id.fastag_fl_progressbar).visibility = View.GONE
                        it.printStackTrace()

                    })
            } else {
                Toast.makeText(applicationContext, "Please fill all the fields", Toast.LENGTH_SHORT).show()
            }
        }

        // Stage three passes its values as plain strings rather than RequestBody parts and ends
        // with the step marker "3". The district text comes from the place picker, and the state
        // is the selected spinner label.
        findViewById<Button>(R.id.fastag_btn_submit_address).setOnClickListener {
            if(validateAddressDetails()){
                findViewById<FrameLayout>(R.id.fastag_fl_progressbar).visibility = View.VISIBLE
                val apiService = ApiService.create()
                apiService.uploadFastagDetailsPart3(
                    FASTAG_REGISTERATION_ID,
                    findViewById<EditText>(R.id.fastag_et_house_number).text.toString(),
                    findViewById<EditText>(R.id.fastag_et_building_name).text.toString(),
                    findViewById<EditText>(R.id.fastag_et_street).text.toString(),
                    findViewById<EditText>(R.id.fastag_et_area).text.toString(),
                    findViewById<EditText>(R.id.fastag_et_town).text.toString(),
                    findViewById<EditText>(R.id.fastag_et_district).text.toString(),
                    findViewById<Spinner>(R.id.fastag_spinner_state).selectedItem.toString(),
                    findViewById<EditText>(R.id.fastag_et_pincode).text.toString(),
                    "3"
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        findViewById<FrameLayout>(R.id.fastag_fl_progressbar).visibility = View.GONE
                        if(it.success == "true"){
                            Toast.makeText(applicationContext,it.message, Toast.LENGTH_SHORT).show()
                            // Payment starts only after the address is saved, using the id the
                            // server returns in this response.
                            getRazorPayIdFromServer(it.data.id)

                        } else {
                            Toast.makeText(applicationContext, "Oops! Unable to update details", Toast.LENGTH_SHORT).show()
                        }
                    },{
                        Toast.makeText(applicationContext, "Oops! Unable to update details", Toast.LENGTH_SHORT).show()
                        findViewById<FrameLayout>(R.id.fastag_fl_progressbar).visibility = View.GONE
                        it.printStackTrace()

                    })
            } else {
                Toast.makeText(applicationContext, "Please fill all the fields", Toast.LENGTH_SHORT).show()
            }
        }

    }

    /**
     * Loads the bundled place data, lists every state name after a "Select state" prompt, and
     * binds the list to the state spinner. The prompt at index 0 is what validateAddressDetails
     * rejects.
     */
    private fun setStateAndCitySpinners() {
        val jsonFileString = readJSONFromAsset()
        val gson = Gson()
        val statesList = gson.fromJson(jsonFileString, IndianPlacesObject::class.java)

        val stateNamesList = ArrayList<String>()
        stateNamesList.add("Select state")
        val citiesNamesList = ArrayList<String>()
        citiesNamesList.add("Select District")
        for(i in 0 until  statesList.states.size){
            stateNamesList.add(statesList.states[i].state)
        }

        val stateSpinnerAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, stateNamesList)
        stateSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<Spinner>(R.id.fastag_spinner_state).adapter = stateSpinnerAdapter

    }

    /**
     * The phone field is written only when a stored value exists and is left untouched otherwise.
     * The email field is always written, with an empty string when nothing is stored.
     */
    private fun fillUserDetailsIfLoggedIn() {
        var phone = PreferenceHelper.getUserSP(applicationContext).getString(PreferenceHelper.KEY_PHONE_NUMBER, "")
        if(phone != ""){
            findViewById<EditText>(R.id.fastag_et_phone_number).setText(phone)

        }
        var email = PreferenceHelper.getUserSP(applicationContext).getString(PreferenceHelper.KEY_EMAIL, "")
        findViewById<EditText>(R.id.fastag_et_email).setText(email)
    }

    /**
     * Asks the server for a payment order for the saved registration at the current tagPrice. On
     * success, the returned order id is handed to startPayment; otherwise the server's message is
     * shown and the flow stops here.
     */
    private fun getRazorPayIdFromServer(id: String) {
        findViewById<FrameLayout>(R.id.fastag_fl_progressbar).visibility = View.VISIBLE

        val apiService = ApiService.create()
        apiService.getRazorPayIdFromServer(
            id,
            tagPrice
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                findViewById<FrameLayout>(R.id.fastag_fl_progressbar).visibility = View.GONE
                if(it.success == "true"){
                    Toast.makeText(applicationContext,it.message, Toast.LENGTH_SHORT).show()
                    startPayment(it.data.razorpay_order_id)
                } else {
                    Toast.makeText(applicationContext, it.message, Toast.LENGTH_SHORT).show()

                }
            },{
                Toast.makeText(applicationContext, "Payment gateway failed", Toast.LENGTH_SHORT).show()
                findViewById<FrameLayout>(R.id.fastag_fl_progressbar).visibility = View.GONE
                it.printStackTrace()

            })
    }

    /**
     * Builds the Checkout options and opens the payment sheet. The outcome arrives later through
     * onPaymentSuccess or onPaymentError, since this activity is the result listener.
     */
    private fun startPayment(razorpayOrderId: String) {
        val activity = this
        val co = Checkout()
        co.setImage(R.drawable.ic_app_icon)


        try {
            val options = JSONObject()
            options.put("name", "Roadside Comfort")
            options.put("order_id", razorpayOrderId)
            options.put("currency", "INR")
            // This is concatenation, not arithmetic: "450" becomes "45000", which is one hundred
            // times the price, giving the amount in the currency's smallest unit (paise).
            options.put("amount", tagPrice + "00")

            // Contact details are taken from the personal panel so the payment sheet opens
            // prefilled.
            options.put("prefill.email", findViewById<EditText>(R.id.fastag_et_email).text.toString())
            options.put("prefill.contact",findViewById<EditText>(R.id.fastag_et_phone_number).text.toString())
            co.open(activity, options)
        } catch (e: Exception) {
            Log.e("*****razorpay", "Error in starting Razorpay Checkout", e)
        }
    }

    /**
     * Reports the payment to the server with the registration id, the price, and the order id,
     * payment id and signature from PaymentData. The completion screen opens with STATUS "success"
     * only when the server answers "true"; a false reply or a request error both send "failiure".
     */
    override fun onPaymentSuccess(razorpayPaymentId: String?, paymentData: PaymentData) {
        findViewById<FrameLayout>(R.id.fastag_fl_progressbar).visibility = View.VISIBLE
        val apiService = ApiService.create()
        apiService.sendPaymentDetailsToServer(
            FASTAG_REGISTERATION_ID,
            tagPrice,
            paymentData.orderId,
            paymentData.paymentId,
            paymentData.getSignature()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                findViewById<FrameLayout>(R.id.fastag_fl_progressbar).visibility = View.GONE
                if(it.success == "true"){
                    Toast.makeText(applicationContext,it.message, Toast.LENGTH_SHORT).show()
                    startActivity(Intent(this, FastagPayCompleteActivity::class.java).putExtra("STATUS","success"))
                } else {
                    startActivity(Intent(this, FastagPayCompleteActivity::class.java).putExtra("STATUS","failiure"))
                    Toast.makeText(applicationContext, it.message, Toast.LENGTH_SHORT).show()

                }
            },{
                startActivity(Intent(this, FastagPayCompleteActivity::class.java).putExtra("STATUS","failiure"))
                Toast.makeText(applicationContext, "Oops! Payment failed", Toast.LENGTH_SHORT).show()
                findViewById<FrameLayout>(R.id.fastag_fl_progressbar).visibility = View.GONE
                it.printStackTrace()

            })
    }

    /**
     * Opens the failure screen for any non-zero error code; for code 0, the description is only
     * logged.
     */
    override fun onPaymentError(code: Int, description: String?, paymentData: PaymentData?) {
        Log.d("***patment failed", description + " " + code)
        if(code != 0){
            startActivity(Intent(this, OrderFailedActivity::class.java))
        }
    }



    /**
     * Wraps a value as a text/plain part, used for the multipart fields of the first two stages.
     */
    private fun getRequestBody(value: String): RequestBody {
        return value.toRequestBody("text/plain".toMediaTypeOrNull())
    }

    /**
     * Checks every condition instead of stopping at the first miss, so all missing fields show
     * their errors at once. It returns true only if none failed.
     */
    private fun validateVehicleDetails(): Boolean {
        var isAllOk = true
        if (findViewById<EditText>(R.id.fastag_et_vehicle_number).text.isEmpty()) {
            findViewById<EditText>(R.id.fastag_et_vehicle_number).error = "Please fill this field"
            isAllOk = false
        }
        // The RC errors are set on the label TextViews, because an ImageView has no error marker.
        if (rcFrontPart == null) {
            findViewById<TextView>(R.id.fastag_tv_rc_front).error = "Please upload a photo"
            isAllOk = false
        }
        if (rcBackPart == null) {
            findViewById<TextView>(R.id.fastag_tv_rc_back).error = "Please upload a photo"
            isAllOk = false
        }
        return isAllOk
    }

    /**
     * Uses the same all-fields pattern for the personal panel. Emptiness is the only check on the
     * text fields, so any non-empty phone or email passes.
     */
    private fun validatePersonalDetails(): Boolean {
        var isAllOk = true
        if (findViewById<EditText>(R.id.fastag_et_first_name).text.isEmpty()) {
            findViewById<EditText>(R.id.fastag_et_first_name).error = "Please fill this field"
            isAllOk = false
        }
        if (findViewById<EditText>(R.id.fastag_et_last_name).text.isEmpty()) {
            findViewById<EditText>(R.id.fastag_et_last_name).error = "Please fill this field"
            isAllOk = false
        }
        if (findViewById<EditText>(R.id.fastag_et_dob).text.isEmpty()) {
            findViewById<EditText>(R.id.fastag_et_dob).error = "Please fill this field"
            isAllOk = false
        }
        if (findViewById<EditText>(R.id.fastag_et_email).text.isEmpty()) {
            findViewById<EditText>(R.id.fastag_et_email).error = "Please fill this field"
            isAllOk = false
        }
        if (findViewById<EditText>(R.id.fastag_et_phone_number).text.isEmpty()) {
            findViewById<EditText>(R.id.fastag_et_phone_number).error = "Please fill this field"
            isAllOk = false
        }
        if (findViewById<EditText>(R.id.fastag_et_document_number).text.isEmpty()) {
            findViewById<EditText>(R.id.fastag_et_document_number).error = "Please fill this field"
            isAllOk = false
        }
        if (docFrontPart == null) {
            findViewById<TextView>(R.id.fastag_tv_doc_front).error = "Please upload photo"
            isAllOk = false
        }
        if (findViewById<Spinner>(R.id.fastag_spinner_gender).selectedItemPosition == 0) {
            findViewById<TextView>(R.id.fastag_tv_gender).error = "Please select gender"
            isAllOk = false
        }
        // Positions above 1 (Passport, Voter ID) also need a back image. Driving license at
        // position 1 does not, which matches the hidden back slot in the spinner listener.
        if (findViewById<Spinner>(R.id.fastag_spinner_document).selectedItemPosition > 1) {
            if(docBackPart == null){
                findViewById<TextView>(R.id.fastag_tv_doc_back).error = "Please upload photo"
                isAllOk = false
            }
        }
        if (findViewById<Spinner>(R.id.fastag_spinner_document).selectedItemPosition == 0) {
            findViewById<TextView>(R.id.fastag_tv_document).error = "Please select document type"
            isAllOk = false
        }
        return isAllOk
    }

    /**
     * Checks the address panel. Building name is not required, and the pincode must be exactly 6
     * characters: "56001" and "5600011" fail, while "560001" passes.
     */
    private fun validateAddressDetails(): Boolean {
        var isAllOk = true
        if (findViewById<EditText>(R.id.fastag_et_house_number).text.isEmpty()) {
            findViewById<EditText>(R.id.fastag_et_house_number).error = "Please fill this field"
            isAllOk = false
        }
        if (findViewById<EditText>(R.id.fastag_et_street).text.isEmpty()) {
            findViewById<EditText>(R.id.fastag_et_street).error = "Please fill this field"
            isAllOk = false
        }
        if (findViewById<EditText>(R.id.fastag_et_area).text.isEmpty()) {
            findViewById<EditText>(R.id.fastag_et_area).error = "Please fill this field"
            isAllOk = false
        }
        if (findViewById<EditText>(R.id.fastag_et_town).text.isEmpty()) {
            findViewById<EditText>(R.id.fastag_et_town).error = "Please fill this field"
            isAllOk = false
        }
        if (findViewById<EditText>(R.id.fastag_et_district).text.isEmpty()) {
            findViewById<TextView>(R.id.fastag_tv_district).error = "Please fill this field"
            isAllOk = false
        }
        if (findViewById<Spinner>(R.id.fastag_spinner_state).selectedItemPosition == 0) {
            findViewById<TextView>(R.id.fastag_tv_state).error = "Please select a state"
            isAllOk = false
        }
        if (findViewById<EditText>(R.id.fastag_et_pincode).text.length != 6) {
            findViewById<EditText>(R.id.fastag_et_pincode).error = "Please fill this field"
            isAllOk = false
        }

        return isAllOk
    }

    /**
     * typeId is set before the dialog appears, so whichever route follows, including a permission
     * request that finishes later, fills the slot that was tapped. The dialog ignores the back
     * button but closes on an outside touch, which leaves typeId set to that slot.
     */
    fun showDialog(type: String) {
        typeId = type
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Upload image using")
            .setCancelable(false)
            .setPositiveButton("Camera") { dialogInterface, i ->
                if (checkForCameraPermission()) {
                    captureImageFromCamera()
                }
            }
            .setNegativeButton("Gallery") { dialogInterface, i ->
                if (checkForGalleryPermission()) {
                    pickPhotoFromGallery()
                }
            }
        val alert = builder.create()
        alert.setCanceledOnTouchOutside(true)
        alert.show()
    }

    /**
     * A result of -1 is PackageManager.PERMISSION_DENIED. If either permission is missing, the
     * request is made and false is returned, so capture then resumes from
     * onRequestPermissionsResult instead of here.
     */
    fun checkForCameraPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.CAMERA
            ) == -1 ||
            ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == -1
        ) {
            ActivityCompat.requestPermissions(
                this,
                cameraPermissionArray,
                AppConstants.CAMERA_PERMISSION_CODE
            )
            return false
        }
        return true
    }

    /**
     * Follows the same pattern for the gallery: both read permissions are checked, the request
     * uses galleryPermissions and the gallery permission code, and onRequestPermissionsResult then
     * resumes picking.
     */
    fun checkForGalleryPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            ) == -1 ||
            ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.READ_MEDIA_IMAGES
            ) == -1
        ) {
            ActivityCompat.requestPermissions(
                this,
                galleryPermissions,
                AppConstants.GALLERY_PERMISSION_CODE
            )
            return false
        }
        return true
    }

    /**
     * Resumes the action that a permission request blocked, chosen by the request code, but only
     * when AppUtil.checkImagePermissions returns true for the results.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (AppUtil.checkImagePermissions(this, requestCode, grantResults)) {
            if (requestCode == AppConstants.GALLERY_PERMISSION_CODE) {
                pickPhotoFromGallery()
            } else if (requestCode == AppConstants.CAMERA_PERMISSION_CODE) {
                captureImageFromCamera()
            }
        }
    }

    /**
     * Opens a chooser for any image content; the chosen Uri comes back to onActivityResult under
     * GALLERY_IMAGE_CODE.
     */
    private fun pickPhotoFromGallery() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), GALLERY_IMAGE_CODE)
    }

    /**
     * Creates an empty file for the current slot, shares it through FileProvider, and asks the
     * camera app to write the photo there. If the file cannot be created, nothing is launched.
     */
    private fun captureImageFromCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val photoURI: Uri
        // Continue only if the File was successfully created
        var photoFile: File? = null
        try {
            photoFile = createImageFile()
        } catch (ex: IOException) {
        }
        if (photoFile != null) {
            photoURI = FileProvider.getUriForFile(
                applicationContext,
                "com.norbevel.norbevel.provider",
                photoFile
            )
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            val resInfoList = applicationContext.packageManager
                .queryIntentActivities(
                    takePictureIntent,
                    PackageManager.MATCH_DEFAULT_ONLY
                )
            // Every activity that can handle the capture intent is granted read and write access
            // to the file Uri, so whichever camera app the user picks can write the image.
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                applicationContext.grantUriPermission(
                    packageName,
                    photoURI,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            startActivityForResult(takePictureIntent, CAMERA_IMAGE_CODE)
        }
    }

    /**
     * Creates a uniquely named JPEG file in the app's private HD_CUSTOMER folder and records its
     * path in the field for the current typeId. createTempFile inserts its own random part between
     * the prefix and suffix, so two files made in the same second still differ.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "HD_CUSTOMER_" + timeStamp
        val storageDir = File(applicationContext.filesDir.absolutePath + "/HD_CUSTOMER")
        try {
            // mkdir returns false rather than throwing when the folder already exists, so repeat
            // calls leave it as it is.
            storageDir.mkdir()  //creating new directory file
        } catch (e: Exception) {
        }
        val image = File.createTempFile(
            imageFileName,  /* prefix */
            ".jpeg",  /* suffix */
            storageDir /* directory */
        )

        // Remember the path for the image slot being filled
        if (typeId == "RC_FRONT") rcFrontPath = image.absolutePath
        else if (typeId == "RC_BACK") rcBackPath = image.absolutePath

        // The RC and DOC checks are separate chains, but typeId holds a single value, so at most
        // one path field is set per call.
        if (typeId == "DOC_FRONT") docFrontPath = image.absolutePath
        if (typeId == "DOC_BACK") docBackPath = image.absolutePath
        return image
    }

    /**
     * Every branch requires RESULT_OK, so a cancelled camera or picker leaves the slot's previous
     * part unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // Camera branch: the captured file is shrunk in place by saveBitmapToFile, previewed,
            // and then wrapped as the slot's multipart part, so the upload uses the reduced file.
            if (requestCode == CAMERA_IMAGE_CODE) {
                if (typeId == "RC_FRONT") {
                    val file: File = File(rcFrontPath!!)
                    val uri = Uri.fromFile(saveBitmapToFile(file))
                    findViewById<ImageView>(R.id.fastag_iv_rc_front).setImageURI(uri)
                    // Logs the file size in whole kilobytes after shrinking; for example, 153600
                    // bytes prints 150.
                    Log.d("*****size", (file.length() /1024).toString())

                    val requestFile =
                        file.asRequestBody("image/*".toMediaTypeOrNull())
                    rcFrontPart =
                        MultipartBody.Part.createFormData("vehicle_rc_front", file.name, requestFile)


                } else if (typeId == "RC_BACK") {
                    val file: File = File(rcBackPath!!)
                    val uri = Uri.fromFile(saveBitmapToFile(file))
                    findViewById<ImageView>(R.id.fastag_iv_rc_back).setImageURI(uri)
                    Log.d("*****size", (file.length() /1024).toString())

                    val requestFile =
                        file.asRequestBody("image/*".toMediaTypeOrNull())
                    rcBackPart =
                        MultipartBody.Part.createFormData("vehicle_rc_back", file.name, requestFile)
                } else if (typeId == "DOC_FRONT") {
                    val file: File = File(docFrontPath!!)
                    val uri = Uri.fromFile(saveBitmapToFile(file))
                    findViewById<ImageView>(R.id.fastag_iv_document_front).setImageURI(uri)
                    Log.d("*****size", (file.length() /1024).toString())

                    val requestFile =
                        file.asRequestBody("image/*".toMediaTypeOrNull())
                    docFrontPart =
                        MultipartBody.Part.createFormData("id_doc_front", file.name, requestFile)
                } else if (typeId == "DOC_BACK") {
                    val file: File = File(docBackPath!!)
                    val uri = Uri.fromFile(saveBitmapToFile(file))
                    findViewById<ImageView>(R.id.fastag_iv_document_back).setImageURI(uri)
                    // The back view is also forced visible here, since a Driving license selection
                    // may have hidden it.
                    findViewById<ImageView>(R.id.fastag_iv_document_back).visibility = View.VISIBLE

                    Log.d("*****size", (file.length() /1024).toString())

                    val requestFile =
                        file.asRequestBody("image/*".toMediaTypeOrNull())
                    docBackPart =
                        MultipartBody.Part.createFormData("id_doc_back", file.name, requestFile)
                }
            } else if (requestCode == GALLERY_IMAGE_CODE) {
                // Gallery branch: the picked image is decoded and compressed to JPEG at quality 60
                // into a new file from createImageFile, and that file becomes the upload part. The
                // preview shows the original picked Uri, not the compressed file.
                if (resultCode != RESULT_CANCELED) {
                    val selectedImage: Uri? = data!!.data
                    try {
                        val photo =
                            MediaStore.Images.Media.getBitmap(this.contentResolver, selectedImage)
                        var photoFile: File? = null
                        try {
                            photoFile = createImageFile()
                        } catch (ex: IOException) {
                        }
                        val bytes = ByteArrayOutputStream()
                        // On this path, the quality-60 compression is the only size reduction;
                        // saveBitmapToFile is not applied.
                        photo.compress(Bitmap.CompressFormat.JPEG, 60, bytes)

                        val bitmapData: ByteArray? = bytes.toByteArray()


                        var fos: FileOutputStream? = null
                        try {
                            fos = FileOutputStream(photoFile!!)
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        }
                        try {
                            fos!!.write(bitmapData)
                            fos.flush()
                            fos.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                        // createImageFile has already stored this file's path in the matching
                        // field, but the part is built directly from photoFile.
                        if (typeId == "RC_FRONT") {
                            findViewById<ImageView>(R.id.fastag_iv_rc_front).setImageURI(selectedImage)
                            val requestFile: RequestBody =
                                photoFile!!.asRequestBody("image/*".toMediaTypeOrNull())
                            rcFrontPart =
                                MultipartBody.Part.createFormData("vehicle_rc_front", photoFile.name, requestFile)
                        } else if (typeId == "RC_BACK") {
                            findViewById<ImageView>(R.id.fastag_iv_rc_back).setImageURI(selectedImage)
                            val requestFile: RequestBody =
                                photoFile!!.asRequestBody("image/*".toMediaTypeOrNull())
                            rcBackPart =
                                MultipartBody.Part.createFormData("vehicle_rc_back", photoFile.name, requestFile)
                        } else if (typeId == "DOC_FRONT") {
                            findViewById<ImageView>(R.id.fastag_iv_document_front).setImageURI(selectedImage)
                            val requestFile: RequestBody =
                                photoFile!!.asRequestBody("image/*".toMediaTypeOrNull())
                            docFrontPart =
                                MultipartBody.Part.createFormData("id_doc_front", photoFile.name, requestFile)

                        } else if (typeId == "DOC_BACK") {
                            findViewById<ImageView>(R.id.fastag_iv_document_back).setImageURI(selectedImage)
                            val requestFile: RequestBody =
                                photoFile!!.asRequestBody("image/*".toMediaTypeOrNull())
                            docBackPart =
                                MultipartBody.Part.createFormData("id_doc_back", photoFile.name, requestFile)
                        }


                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }
            }

            else if(requestCode == 500){
                val type = data!!.getStringExtra("TYPE")
                val placeName = data!!.getStringExtra("PLACE_NAME")
                val latLng: LatLng? = data!!.getParcelableExtra("LAT_LNG")
                // The picker returns the TYPE it was started with, and only a "FASTAG" result
                // fills the district field.
                if(type.equals("FASTAG")){
                    findViewById<EditText>(R.id.fastag_et_district).setText(placeName)
                }

            }

        }
    }

    /**
     * Downscales an image file in place and returns it, or returns null on any failure. A
     * bounds-only decode reads the size, the loop picks a power-of-two sample size, and the file
     * is rewritten as JPEG at quality 100.
     */
    fun saveBitmapToFile(file: File): File? {
        return try {
            // BitmapFactory options to downsize the image
            val o = BitmapFactory.Options()
            o.inJustDecodeBounds = true
            o.inSampleSize = 6
            // factor of downsizing the image

            var inputStream = FileInputStream(file)
            BitmapFactory.decodeStream(inputStream, null, o)
            inputStream.close()

            // The new size we want to scale to
            val REQUIRED_SIZE = 100

            // Find the correct scale value. It should be the power of 2.
            var scale = 1
            // Doubles scale while half of the scaled width and half of the scaled height both stay
            // at least 100. For a 4000x3000 image, the loop stops at scale 16 because 3000/16/2 =
            // 93, so the image decodes at about 250x187.
            while (o.outWidth / scale / 2 >= REQUIRED_SIZE &&
                o.outHeight / scale / 2 >= REQUIRED_SIZE
            ) {
                scale *= 2
            }
            val o2 = BitmapFactory.Options()
            o2.inSampleSize = scale
            inputStream = FileInputStream(file)
            val selectedBitmap = BitmapFactory.decodeStream(inputStream, null, o2)
            inputStream.close()

            // here i override the original image file
            file.createNewFile()
            val outputStream = FileOutputStream(file)
            selectedBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            // Recycling releases the bitmap's pixel memory as soon as it has been written.
            selectedBitmap.recycle()
            file
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns the full text of cities.json from the app assets, or null if it cannot be opened or
     * read; use closes the reader after readText.
     */
    fun readJSONFromAsset(): String? {
        var json: String? = null
        json = try {
            val inputStream: InputStream = assets.open("cities.json")
            inputStream.bufferedReader().use{it.readText()}
        } catch (ex: Exception) {
            ex.printStackTrace()
            return null
        }
        return json
    }


    /**
     * Wraps the base context with ViewPump so its view-inflation interceptors apply to this
     * activity's layouts.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

}
