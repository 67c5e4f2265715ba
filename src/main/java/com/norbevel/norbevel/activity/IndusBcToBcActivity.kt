/*
 * Runs agent-side tag replacement for one vehicle as a chain of server calls: customer onboarding
 * with ID images, a Razorpay payment, a payment status update, an OTP request and then the
 * replacement itself. Vehicle, phone and tag data arrive as Intent extras, and the user adds
 * names, ID details and document photos from the camera or the gallery. Each step starts the next
 * from its success callback, and hdRecordId and the payment id are kept in fields between steps.
 * typeId and selectedImagePath link an image request to its result and survive recreation. Network
 * calls run on the io scheduler, deliver on the main thread and share one CompositeDisposable.
 */
package com.norbevel.norbevel.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityIndusBcToBcBinding
import com.norbevel.norbevel.model.IDProofTypeDetail
import com.norbevel.norbevel.model.IndusActivationRequestOtpBody
import com.norbevel.norbevel.model.IndusApiResponse
import com.norbevel.norbevel.model.IndusBtoBcCustomerOnboardBody
import com.norbevel.norbevel.model.IndusBtoBcCustomerOnboardHd
import com.norbevel.norbevel.model.IndusBtoBcCustomerOnboardResponse
import com.norbevel.norbevel.model.IndusBtoBcReplacementBody
import com.norbevel.norbevel.model.IndusBtoBcReplacementHd
import com.norbevel.norbevel.model.IndusIdProofResponse
import com.norbevel.norbevel.model.RazorpayOrderIdResponse
import com.norbevel.norbevel.model.ResponseModel
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONObject

import retrofit2.HttpException

/**
 * Implements PaymentResultWithDataListener so Checkout reports its outcome to onPaymentSuccess or
 * onPaymentError on this activity.
 */
class IndusBcToBcActivity : AppCompatActivity(), PaymentResultWithDataListener {

    private lateinit var binding: ActivityIndusBcToBcBinding
    /**
     * Server id of the onboarding record. It stays 0 until onboardCustomer succeeds and is then
     * sent with the payment update and the replacement.
     */
    private var hdRecordId: Int = 0
    /**
     * Decoded images for each document slot, filled in onActivityResult according to typeId. The
     * two front images are required by validate and are dereferenced with !! when sent; the back
     * images may stay null.
     */
    var idFrontBitmap: Bitmap? = null
    var idBackBitmap: Bitmap? = null
    var addressFrontBitmap: Bitmap? = null
    var addressBackBitmap: Bitmap? = null
    /**
     * Absolute path of the last file made by createImageFile. The camera writes into it and
     * onActivityResult reads it back, so it is saved in onSaveInstanceState.
     */
    var selectedImagePath: String? = null
    /**
     * Six-character code typed in the OTP popup and read by replaceTag.
     */
    private var otp = ""
    var disposable = CompositeDisposable()
    /**
     * Kept in the same order as the ID proof spinner's adapter, so a selected position indexes
     * straight into it.
     */
    val idProofList: ArrayList<IDProofTypeDetail> = ArrayList()
    var selectedIdProof = ""
    var selectedIdProofId = ""
    val cameraPermissionArray = AppConstants.cameraPermissionArray
    val galleryPermissionArray = AppConstants.galleryPermissionArray
    /**
     * Request codes for the permission prompts and the image results; onActivityResult dispatches
     * on the two image codes.
     */
    val GALLERY_PERMISSION_CODE = 106
    val CAMERA_PERMISSION_CODE = 105
    val CAMERA_IMAGE_CODE = 305
    val GALLERY_IMAGE_CODE = 306
    /**
     * Names the image slot the current dialog is for: ID_FRONT, ID_BACK, ADDRESS_FRONT or
     * ADDRESS_BACK, as set by showDialog.
     */
    var typeId = ""
    /**
     * Payment id from checkout; it stays empty until onPaymentSuccess sets it.
     */
    var razorpayPaymentId = ""
    /**
     * Price as a string. It is sent to create the order and, with two zeros appended, becomes the
     * checkout amount.
     */
    val tagPrice = "100"
    var newSerialNumber = ""
    var vrn = ""

    /**
     * Sets up the form, loads the ID proof types and wires the image and submit buttons. VRN and
     * NEWSERIALNUMBER are required extras, and the !! throws NullPointerException if either is
     * missing. PHONE and VRN are shown in disabled fields, so the values that are checked and sent
     * later are the ones passed in.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIndusBcToBcBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        // Restores the pending image path and slot when the activity is recreated, for example
        // after its process was stopped while the camera app was open.
        if (savedInstanceState != null) {
            selectedImagePath = savedInstanceState.getString("selectedImagePath")
            typeId = savedInstanceState.getString("typeId") ?: ""
        }

        //Initiate
        vrn = intent.getStringExtra("VRN")!!
        binding.etPhoneNumber.setText(intent.getStringExtra("PHONE"))
        binding.etPhoneNumber.isEnabled = false
        newSerialNumber = intent.getStringExtra("NEWSERIALNUMBER")!!
        binding.etVrn.setText(vrn)
        binding.etVrn.isEnabled = false

        //Set Vehicle Type
        val vehicleTypeList = ArrayList<String>()
        // Order matters here: replaceTag sends N for position 0 (Non-commercial) and Y for any
        // other position.
        vehicleTypeList.add("Non-commercial Vehicle")
        vehicleTypeList.add("Commercial Vehicle")
        val vehicleTypeAdapter = ArrayAdapter(this, R.layout.spinner_item, vehicleTypeList)
        vehicleTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerVehicleType.adapter = vehicleTypeAdapter

        //Set Replacement Reason
        val reasons = ArrayList<String>()
        // replaceTag sends the selected position, not the text: Damaged goes as 0, Lost as 1 and
        // Not Working as 2. Reordering this list changes what the server receives.
        reasons.add("Damaged")
        reasons.add("Lost")
        reasons.add("Not Working")
        val reasonAdapter = ArrayAdapter(this, R.layout.spinner_item, reasons)
        reasonAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerReason.adapter = reasonAdapter

        //Fetch Id Proof Types
        fetchIdProofTypes()

        //Onclick
        binding.ivIdFront.setOnClickListener { showDialog("ID_FRONT") }
        binding.ivIdBack.setOnClickListener { showDialog("ID_BACK") }
        binding.ivAddressFront.setOnClickListener { showDialog("ADDRESS_FRONT") }
        binding.ivAddressBack.setOnClickListener { showDialog("ADDRESS_BACK") }
        // Submitting starts the whole chain. Nothing is sent unless every check in validate
        // passes.
        binding.btnSubmit.setOnClickListener {
            if (validate()) {
                onboardCustomer()
            }
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 30 and puts a data URI prefix before the Base64
     * text. Null input gives null, which is how missing back images are sent. Base64.DEFAULT
     * breaks the output into lines, so the string contains newline characters.
     */
    fun encodeImage(bm: Bitmap?): String? {
        var base64: String? = null
        if (bm != null) {
            val baos = ByteArrayOutputStream()
            bm.compress(Bitmap.CompressFormat.JPEG, 30, baos)
            val b = baos.toByteArray()
            base64 = "data:image/jpeg;base64," + Base64.encodeToString(b, Base64.DEFAULT)
        }
        return base64
    }

    /**
     * Sends the names, ID number, phone and ID images, with the agent id and the stored latitude
     * and longitude in the header object. The ID proof type is sent as the spinner's displayed
     * text. idFrontBitmap is dereferenced with !!, so this must only run after validate has
     * passed.
     */
    private fun onboardCustomer() {
        binding.flProgressbar.visibility = View.VISIBLE
        val interfaceBE = ApiService.Factory.createApiService(AppConstants.PROD_BASE_URL)
        disposable.add(
            interfaceBE.indusBcToBcCustomerOnboard(
                IndusBtoBcCustomerOnboardBody(
                    binding.etFirstName.text.toString(),
                    IndusBtoBcCustomerOnboardHd(
                        PreferenceHelper.getAgentId(this),
                        PreferenceHelper.getLat(this),
                        PreferenceHelper.getLng(this)
                    ),
                    encodeImage(idFrontBitmap!!)!!,
                    encodeImage(idBackBitmap),
                    binding.spinnerIdProof.selectedItem.toString(),
                    binding.etIdNumber.text.toString(),
                    binding.etLastName.text.toString(),
                    binding.etPhoneNumber.text.toString()
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response: IndusBtoBcCustomerOnboardResponse ->
                    binding.flProgressbar.visibility = View.GONE
                    // The returned record id ties the later payment update and replacement to this
                    // customer. Payment starts only after the id is stored.
                    hdRecordId = response.data.hdRecordId
                    //Create Razorpay Record
                    createRazorpayRecord()

                }, { e: Throwable ->
                    binding.flProgressbar.visibility = View.GONE
                    // Error reporting is handed to AppUtil.errorParser, and the chain stops here.
                    AppUtil.errorParser(e, this)
                })
        )
    }

    /**
     * Checks every condition without stopping early, so all empty text fields get an error mark at
     * once. The phone must be exactly 10 characters; 9 digits fails. Missing front images or an
     * empty ID proof spinner fail the check without any field message, while back images are
     * optional.
     */
    private fun validate(): Boolean {
        var isValid = true
        if (binding.etFirstName.text.isEmpty()) {
            binding.etFirstName.error = "Please fill this field"
            isValid = false
        }
        if (binding.etLastName.text.isEmpty()) {
            binding.etLastName.error = "Please fill this field"
            isValid = false
        }
        if (binding.etIdNumber.text.isEmpty()) {
            binding.etIdNumber.error = "Please fill this field"
            isValid = false
        }
        if (binding.etVrn.text.isEmpty()) {
            binding.etVrn.error = "Please fill this field"
            isValid = false
        }
        if (binding.etPhoneNumber.text.length != 10) {
            binding.etPhoneNumber.error = "Please fill this field"
            isValid = false
        }
        if (idFrontBitmap == null) {
            isValid = false
        }
        if (addressFrontBitmap == null) {
            isValid = false
        }
        if (binding.spinnerIdProof.selectedItem == null) {
            isValid = false
        }
        return isValid
    }

    /**
     * Asks the server for the accepted ID proof types, passing the bank and flow values in the
     * map. A success status code fills the spinner; any other status is shown as a toast. Until
     * this succeeds the spinner has no item and validate fails.
     */
    private fun fetchIdProofTypes() {
        val hashMap = HashMap<String, String>()
        hashMap["bank"] = "IndusInd"
        hashMap["flow"] = "bctobc"
        binding.flProgressbar.visibility = View.VISIBLE
        val interfaceBE = ApiService.Factory.createApiService(AppConstants.PROD_BASE_URL)
        disposable.add(
            interfaceBE.indusFetchIdProofTypes(hashMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response: IndusIdProofResponse ->
                    binding.flProgressbar.visibility = View.GONE
                    if (response.data.statusCode == AppConstants.INDUS_API_SUCCESS_CODE)
                        setupIdProofSpinner(response.data.iDProofTypeDetails)
                    else Toast.makeText(this, response.data.status, Toast.LENGTH_SHORT).show()
                }, { e: Throwable ->
                    binding.flProgressbar.visibility = View.GONE
                    // For HTTP errors the body is parsed as JSON and its message field is shown.
                    // If the body is missing or is not JSON, the exception message is shown
                    // instead. Other errors only hide the progress bar.
                    if (e is HttpException) {
                        try {
                            val responseBody = e.response()!!.errorBody()
                            val jsonObj = JSONObject(responseBody?.string().toString())
                            Toast.makeText(this, jsonObj.getString("message"), Toast.LENGTH_SHORT)
                                .show()
                        } catch (ex: Exception) {
                            Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                })
        )
    }

    /**
     * Replaces the list contents rather than the list itself, so the listener below always indexes
     * the latest data. The adapter shows each entry's typeValue in the same order.
     */
    private fun setupIdProofSpinner(response: List<IDProofTypeDetail>) {
        idProofList.clear()
        idProofList.addAll(response)
        val stationNameList = ArrayList<String>()
        for (item in response) {
            stationNameList.add(item.typeValue)
        }
        val adapter = ArrayAdapter(this, R.layout.spinner_item, stationNameList)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerIdProof.adapter = adapter
        binding.spinnerIdProof.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parentView: AdapterView<*>?) {}
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?,
                position: Int, id: Long
            ) {
                // position comes from an adapter built from this same list, so it is in range.
                selectedIdProof = idProofList[position].typeValue
                selectedIdProofId = idProofList[position].typeID.toString()
            }
        }
    }

    /**
     * Stores the slot first, because the image result arrives later in onActivityResult and only
     * typeId says where it goes. If a permission is missing, the check method requests it, and the
     * camera or gallery is then started from onRequestPermissionsResult instead.
     */
    fun showDialog(type: String) {
        this.typeId = type
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Upload image using")
            .setCancelable(false)
            .setPositiveButton("Camera") { dialog, which ->
                if (checkForCameraPermission()) captureImageFromCamera()
            }
            .setNegativeButton("Gallery") { dialog, id ->
                if (checkForGalleryPermission()) pickPhotoFromGallery()
            }
        val alert = builder.create()
        // setCancelable(false) blocks the back press, but tapping outside the dialog still
        // dismisses it.
        alert.setCanceledOnTouchOutside(true)
        alert.show()
    }

    /**
     * Returns true only when neither CAMERA nor WRITE_EXTERNAL_STORAGE is denied. Otherwise it
     * asks for cameraPermissionArray and returns false, and the caller waits for the permission
     * result.
     */
    fun checkForCameraPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_DENIED &&
            ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_DENIED
        ) {
            return true
        }
        ActivityCompat.requestPermissions(
            this, cameraPermissionArray,
            CAMERA_PERMISSION_CODE
        )
        return false
    }

    /**
     * Returns true unless READ_EXTERNAL_STORAGE is denied. In that case it requests the gallery
     * permissions and returns false.
     */
    fun checkForGalleryPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_DENIED
        ) {
            ActivityCompat.requestPermissions(
                this, galleryPermissionArray,
                GALLERY_PERMISSION_CODE
            )
            return false
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Continues the action that the prompt blocked once AppUtil.checkImagePermissions accepts
        // the grant results. The request code is compared with the codes in AppConstants.
        if (AppUtil.checkImagePermissions(this, requestCode, grantResults)) {
            if (requestCode == AppConstants.GALLERY_PERMISSION_CODE) pickPhotoFromGallery()
            else if (requestCode == AppConstants.CAMERA_PERMISSION_CODE) captureImageFromCamera()
        }
    }

    /**
     * Opens a chooser for any image content. The picked Uri comes back in onActivityResult under
     * GALLERY_IMAGE_CODE.
     */
    private fun pickPhotoFromGallery() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(
            Intent.createChooser(
                intent,
                "Select Picture"
            ), GALLERY_IMAGE_CODE
        )
    }

    /**
     * Creates the output file first; if that throws IOException, nothing is launched. The file is
     * exposed through the FileProvider authority, and every app that can handle the capture intent
     * gets read and write access to that Uri, so the camera can write the full image into it.
     */
    private fun captureImageFromCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        var photoFile: File? = null
        try {
            photoFile = createImageFile()
        } catch (ex: IOException) { // Error occurred while creating the File
        }
        if (photoFile != null) {
            val downloadedContentUri = FileProvider.getUriForFile(
                applicationContext,
                "com.norbevel.norbevel.provider", photoFile
            )
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, downloadedContentUri)
            val resInfoList = applicationContext.packageManager
                .queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY)
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                applicationContext.grantUriPermission(
                    packageName,
                    downloadedContentUri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            startActivityForResult(
                takePictureIntent,
                CAMERA_IMAGE_CODE
            )
        }
    }

    /**
     * Makes a uniquely named JPEG in the app's private HD_CUSTOMER folder. createTempFile adds a
     * random part to the timestamped prefix, so two calls in the same second still give different
     * names. The result of mkdir is ignored, so an existing folder is fine. As a side effect, the
     * path is recorded in selectedImagePath.
     */
    private fun createImageFile(): File {
        val imageFileName =
            "HD_CUSTOMER_" + SimpleDateFormat(
                "yyyyMMdd_HHmmss",
                Locale.US
            ).format(Date())
        val storageDir = File(applicationContext.filesDir.absolutePath + "/HD_CUSTOMER")
        try {
            storageDir.mkdir()
        } catch (e: Exception) {
        }
        val imageFile = File.createTempFile(imageFileName, ".jpeg", storageDir)
        selectedImagePath = imageFile.absolutePath
        return imageFile
    }

    /**
     * Saves the two values that link an open camera or gallery request to its result.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("selectedImagePath", selectedImagePath)
        outState.putString("typeId", typeId)
    }

    /**
     * Cancelled results are ignored. For the camera, the captured file is first shrunk in place
     * and then decoded into a bitmap. For the gallery, the picked content is decoded and a
     * compressed copy is written to a new private file. In both cases typeId selects which preview
     * and bitmap field is set.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAMERA_IMAGE_CODE) {
                // selectedImagePath was set by createImageFile before the camera started, or
                // restored in onCreate.
                val f = File(selectedImagePath!!)
                val uri = saveBitmapToFile(f)?.let { Uri.fromFile(it) }
                if (uri != null) {
                    var bitmap: Bitmap? = null
                    // Below API 28 the MediaStore helper decodes the Uri; from API 28 on,
                    // ImageDecoder is used.
                    bitmap = if (Build.VERSION.SDK_INT < 28) {
                        MediaStore.Images.Media.getBitmap(this.contentResolver, uri)
                    } else {
                        val source = ImageDecoder.createSource(this.contentResolver, uri)
                        ImageDecoder.decodeBitmap(source)
                    }
                    // At most one branch matches, since typeId holds a single slot name.
                    if (typeId == "ID_FRONT") {
                        binding.ivIdFront.setImageURI(uri)
                        idFrontBitmap = bitmap
                    }
                    if (typeId == "ID_BACK") {
                        binding.ivIdBack.setImageURI(uri)
                        idBackBitmap = bitmap
                    }
                    if (typeId == "ADDRESS_FRONT") {
                        binding.ivAddressFront.setImageURI(uri)
                        addressFrontBitmap = bitmap
                    }
                    if (typeId == "ADDRESS_BACK") {
                        binding.ivAddressBack.setImageURI(uri)
                        addressBackBitmap = bitmap
                    }


                }
            } else if (requestCode == GALLERY_IMAGE_CODE && resultCode != 0) {

                // The picked image's Uri is in the result's data field, and data is dereferenced
                // with !!.
                val uri = data!!.data
                try {
                    val bitmap =
                        MediaStore.Images.Media.getBitmap(contentResolver, uri)
                    var photoFile: File? = null
                    try {
                        photoFile = createImageFile()
                    } catch (ex: IOException) { // Error occurred while creating the File
                    }
                    // The copy on disk is JPEG quality 30, but the preview shows the picked Uri
                    // and the stored bitmap is the full decoded image.
                    val stream = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 30, stream)
                    val byteArray: ByteArray = stream.toByteArray()
                    var fos: FileOutputStream? = null
                    try {
                        fos = FileOutputStream(photoFile!!)
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                    try {
                        fos!!.write(byteArray)
                        fos.flush()
                        fos.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    if (typeId == "ID_FRONT") {
                        binding.ivIdFront.setImageURI(uri)
                        idFrontBitmap = bitmap
                    }
                    if (typeId == "ID_BACK") {
                        binding.ivIdBack.setImageURI(uri)
                        idBackBitmap = bitmap
                    }
                    if (typeId == "ADDRESS_FRONT") {
                        binding.ivAddressFront.setImageURI(uri)
                        addressFrontBitmap = bitmap
                    }
                    if (typeId == "ADDRESS_BACK") {
                        binding.ivAddressBack.setImageURI(uri)
                        addressBackBitmap = bitmap
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Shrinks the file in place and returns it, or returns null on any exception. The scale
     * doubles while both halved sides stay at least 100 pixels. For a 4000x3000 photo, the checks
     * at 2000x1500, 1000x750, 500x375 and 250x187 pass and 125x93 fails, so scale is 16 and the
     * decoded image is about 250x187. That image is then written back over the original at JPEG
     * quality 30.
     */
    fun saveBitmapToFile(file: File): File? {
        return try {
            // BitmapFactory options to downsize the image
            val o = BitmapFactory.Options()
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels
            // are decoded.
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
            selectedBitmap!!.compress(
                Bitmap.CompressFormat.JPEG,
                30, outputStream
            )
            // The bitmap is recycled after writing, and callers decode the file again rather than
            // reuse it.
            selectedBitmap.recycle()
            file
        } catch (e: java.lang.Exception) {
            null
        }
    }

    /**
     * Creates a payment order for tagPrice through the default API factory, and its order id opens
     * checkout. Any error opens OrderFailedActivity while this activity stays open.
     */
    private fun createRazorpayRecord() {
        binding.flProgressbar.visibility = View.VISIBLE
        val interfaceBE = ApiService.Factory.create()
        disposable.add(
            interfaceBE.createRazorPayRecord(tagPrice)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response: RazorpayOrderIdResponse ->
                    binding.flProgressbar.visibility = View.GONE
                    startPayment(response.data.razorpay_order_id)
                },
                    { error: Throwable ->
                        binding.flProgressbar.visibility = View.GONE
                        error.printStackTrace()
                        this.startActivity(
                            Intent(
                                this,
                                OrderFailedActivity::class.java
                            )
                        )
                    })
        )
    }

    /**
     * Opens Razorpay Checkout for the order. The amount is tagPrice with two zeros appended, so
     * "100" becomes "10000", the price in paise. The customer phone is prefilled. JSON or checkout
     * errors are only logged.
     */
    private fun startPayment(razorpayOrderId: String) {
        val activity: Activity = this
        val co = Checkout()
        co.setImage(R.drawable.ic_app_icon)
        try {
            val options = JSONObject()
            options.put("name", "Example Merchant")
            options.put("order_id", razorpayOrderId)
            options.put("currency", "INR")
            options.put("amount", tagPrice + "00")
            options.put("prefill.email", "payments@merchant.example")
            options.put("prefill.contact", binding.etPhoneNumber.text.toString())
            options.put("description", "Fastag Replacement")

            co.open(activity, options)
        } catch (e: Exception) {
            Log.e("*****razorpay", "Error in starting Razorpay Checkout", e)
        }
    }

    /**
     * Stores the payment id taken from paymentData, not from the first parameter, and reports
     * SUCCESS. If reading the id throws, FAIL is reported instead.
     */
    override fun onPaymentSuccess(razorpayPaymentId: String?, paymentData: PaymentData) {
        try {
            this.razorpayPaymentId = paymentData.paymentId
            updatePaymentDetails("SUCCESS")
        } catch (e: Exception) {
            updatePaymentDetails("FAIL")
        }
    }

    /**
     * A code of 0 sends no update; any other code reports FAIL to the server.
     */
    override fun onPaymentError(code: Int, response: String?, paymentData: PaymentData?) {
        try {
            if (code == 0) {
            } else {
                updatePaymentDetails("FAIL")
            }
        } catch (e: Exception) {
            updatePaymentDetails("FAIL")
        }
    }

    /**
     * Reports the checkout outcome for hdRecordId. razorpayPaymentId is still empty when no
     * payment has succeeded. The amount is sent as the literal "100", separate from tagPrice.
     */
    fun updatePaymentDetails(status: String) {
        val interfaceBE = ApiService.Factory.create()
        binding.flProgressbar.visibility = View.VISIBLE
        disposable.add(
            interfaceBE.indusBcToBcRazorpayUpdate(
                hdRecordId.toString(), razorpayPaymentId, "100", status
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ model: ResponseModel ->
                    binding.flProgressbar.visibility = View.GONE
                    // success is compared as the string "true". Only an accepted SUCCESS update
                    // moves on to the OTP step; an accepted FAIL stops here.
                    if (model.success == "true") {
                        if (status == "SUCCESS") requestOtp()
                        else Toast.makeText(this, "Payment failure", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, model.message, Toast.LENGTH_SHORT).show()
                    }
                },
                    { error: Throwable ->
                        binding.flProgressbar.visibility = View.GONE
                        // Network errors show the exception message, and no later step runs.
                        Toast.makeText(this, error.message, Toast.LENGTH_SHORT)
                            .show()
                    })
        )
    }

    /**
     * Asks the server to send an OTP to the fixed phone number, and only a success status code
     * opens the popup. The popup's Resend button also calls this.
     */
    private fun requestOtp() {
        binding.flProgressbar.visibility = View.VISIBLE
        val interfaceBE = ApiService.Factory.createApiService(AppConstants.PROD_BASE_URL)
        disposable.add(
            interfaceBE.indusReplacementRequestOtp(
                IndusActivationRequestOtpBody(binding.etPhoneNumber.text.toString())
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response: IndusApiResponse ->
                    binding.flProgressbar.visibility = View.GONE
                    if(response.data.statusCode == AppConstants.INDUS_API_SUCCESS_CODE)
                         showOtpPopup()
                    else Toast.makeText(this,response.data.status,Toast.LENGTH_SHORT).show()

                }, { e: Throwable ->
                    binding.flProgressbar.visibility = View.GONE
                    AppUtil.errorParser(e, this)
                })
        )
    }

    /**
     * Builds a full-screen focusable popup; -1 is MATCH_PARENT for both sides. Verify accepts
     * exactly 6 characters, stores them in otp, closes the popup and starts replaceTag. Resend
     * calls requestOtp, which opens a new popup on success.
     */
    private fun showOtpPopup() {
        val inflater =
            this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val customView: View = inflater.inflate(R.layout.pop_otp, null)
        val popupWindow = PopupWindow(customView, -1, -1, true)
        customView.findViewById<Button>(R.id.popOtpBtnResend).setOnClickListener {
            requestOtp()
        }
        customView.findViewById<Button>(R.id.popOtpBtnVerify).setOnClickListener {
            if (customView.findViewById<EditText>(R.id.popOtpEtOtp).text.length == 6) {
                popupWindow.dismiss()
                otp = customView.findViewById<EditText>(R.id.popOtpEtOtp).text.toString()
                replaceTag()
            } else Toast.makeText(this, "Enter Valid OTP", Toast.LENGTH_SHORT).show()

        }
        popupWindow.animationStyle = R.style.popup_window_animation
        // Showing the popup is posted to the parent view so that it runs once the view is
        // attached, because showAtLocation needs its window token.
        binding.clParent.post {
            popupWindow.showAtLocation(
                binding.clParent,
                Gravity.CENTER,
                10,
                10
            )
        }
    }

    /**
     * Final step: sends the vehicle, tag serials, account number, OTP, address images and the ids
     * from the earlier steps. The OLDSERIALNUMBER, TAGID and ACCOUNTNO extras and
     * addressFrontBitmap are dereferenced with !!, so they must be present. The toast shows the
     * server status either way, and only a success code closes the activity.
     */
    private fun replaceTag() {
        binding.flProgressbar.visibility = View.VISIBLE
        val interfaceBE = ApiService.Factory.createApiService(AppConstants.PROD_BASE_URL)
        disposable.add(
            interfaceBE.indusBcToBcTagReplacement(
                IndusBtoBcReplacementBody(
                    binding.etVrn.text.toString(),
                    IndusBtoBcReplacementHd(PreferenceHelper.getAgentId(this),"Agent",if(binding.spinnerVehicleType.selectedItemPosition==0) "N" else "Y",hdRecordId,razorpayPaymentId,binding.etVrn.text.toString()),
                    binding.etPhoneNumber.text.toString(),
                    intent.getStringExtra("OLDSERIALNUMBER")!!,
                    intent.getStringExtra("TAGID")!!,
                    otp,
                    encodeImage(addressFrontBitmap!!)!!,
                    encodeImage(addressBackBitmap),
                    binding.spinnerReason.selectedItemPosition.toString(),
                    newSerialNumber,
                    null,
                    intent.getStringExtra("ACCOUNTNO")!!,
                    100,
                    binding.etVrn.text.toString()
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response: IndusApiResponse ->
                    binding.flProgressbar.visibility = View.GONE
                    Toast.makeText(this, response.data.status, Toast.LENGTH_SHORT).show()
                    if (response.data.statusCode == AppConstants.INDUS_API_SUCCESS_CODE)
                        finish()
                }, { e: Throwable ->
                    binding.flProgressbar.visibility = View.GONE
                    // Errors appear in a dialog using the text from AppUtil.getErrorMessage, and
                    // the activity stays open.
                    AppUtil.showAlertDialog(this, AppUtil.getErrorMessage(e, this), "Error")
                })
        )
    }

}
