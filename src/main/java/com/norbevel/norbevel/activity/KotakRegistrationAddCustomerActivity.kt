/*
 * Collects a customer's address and an identity document image, checks them, and submits them to
 * the Kotak registration service before moving on to the add-vehicle screen. onCreate copies the
 * intent extras into fields and wires the views. A six-digit pincode triggers getPincodeDetails,
 * which fills the city, region and state fields. Image capture runs from showDialog through a
 * permission check to the camera or gallery, and onActivityResult then sets the upload parts and
 * mBitmap. The shared typeId must be set by showDialog before createImageFile and onActivityResult
 * run, because both branch on it to decide which document slot they fill.
 */
package com.norbevel.norbevel.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityKotakRegistrationCustomerAddBinding
import com.norbevel.norbevel.model.KotakGetStateBody
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil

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

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import unnamed.KotakRegistrationAddCustomerBody

/**
 * Keeps the values passed in from the previous registration step together with the location and
 * document values produced on this screen; every string field starts empty and is filled later.
 */
class KotakRegistrationAddCustomerActivity : AppCompatActivity() {
    private lateinit var binding: ActivityKotakRegistrationCustomerAddBinding
    /**
     * Fields read from optional extras keep the empty default when the extra is absent, and that
     * empty value is what gets sent or forwarded.
     */
    private var entityId = ""
    private var firstName = ""
    private var lastName = ""
    private var tokenNo = ""
    /**
     * The region, city and state ids and names are set only by a successful getPincodeDetails
     * response and are then sent by addCustomer.
     */
    private var regionId = ""
    private var regionName = ""
    private var cityId = ""
    private var cityName = ""
    private var stateId = ""
    private var stateName = ""
    private var orgreqId = ""
    private var phoneNumber = ""
    private var panNumber = ""
    private var customerSubType = ""
    private var crnNumber = ""
    private var dob = ""
    private var addressProofType = ""
    private var addressProofExpiryDate = ""
    private var agentId = ""
    private var referralCode = ""
    private var type = ""
    private var vehicleClass = ""
    private var vehicleClassId = ""
    var vrn = ""
    var barcode = ""
    /**
     * Built in onActivityResult from the captured or picked file; validate refuses to submit while
     * it is null.
     */
    var docFrontPart: MultipartBody.Part? = null
    var docBackPart: MultipartBody.Part? = null
    /**
     * Set by createImageFile for the slot named by typeId and read back when the camera returns,
     * because the capture intent reports no path of its own.
     */
    var docFrontPath: String? = null
    var docBackPath: String? = null
    /**
     * Assigned only when a front image is chosen, on both the camera and gallery paths, before
     * docFrontPart is set; the docFrontPart check in validate therefore guarantees this is
     * initialized when addCustomer reads it.
     */
    lateinit var mBitmap: Bitmap
    val cameraPermissionArray = AppConstants.cameraPermissionArray
    val galleryPermissionArray = AppConstants.galleryPermissionArray
    val GALLERY_PERMISSION_CODE = 106
    val CAMERA_PERMISSION_CODE = 105
    /**
     * These result codes tell onActivityResult which picker returned.
     */
    val CAMERA_IMAGE_CODE = 305
    val GALLERY_IMAGE_CODE = 306
    /**
     * Holds "DOC_FRONT" or "DOC_BACK" as set by showDialog; any other value makes createImageFile
     * and onActivityResult leave both slots untouched.
     */
    var typeId = ""
    private val disposables = CompositeDisposable()
    var tagPrice = ""


    /**
     * Order matters because addCustomer sends the selected position plus one, so Male is "1",
     * Female "2" and Other "3"; documentList maps the same way, with Voter ID "1", Driving License
     * "2" and Passport "3".
     */
    val genderList = arrayListOf("Male", "Female", "Other")
    val documentList = arrayListOf("Voter ID", "Driving License", "Passport")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKotakRegistrationCustomerAddBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        // These extras are required: `!!` throws a NullPointerException inside onCreate if any of
        // them is missing.
        firstName = intent.getStringExtra("FIRSTNAME")!!
        lastName = intent.getStringExtra("LASTNAME")!!
        tokenNo = intent.getStringExtra("TOKEN_NO")!!
        orgreqId = intent.getStringExtra("ORGREQ_ID")!!
        phoneNumber = intent.getStringExtra("PHONE_NUMBER")!!
        customerSubType = intent.getStringExtra("CUSTOMERSUBTYPE")!!
        dob = intent.getStringExtra("DOB")!!
        // Optional extras are copied only when present, so missing ones stay empty.
        if (intent.getStringExtra("CRNNUMBER") != null) {
            crnNumber = intent.getStringExtra("CRNNUMBER")!!
        }
        if (intent.getStringExtra("PANNUMBER") != null) {
            panNumber = intent.getStringExtra("PANNUMBER")!!
        }
        if (intent.getStringExtra("REFERRAL_CODE") != null) {
            referralCode = intent.getStringExtra("REFERRAL_CODE")!!
        }
        if (intent.getStringExtra("AGENT_ID") != null) {
            agentId = intent.getStringExtra("AGENT_ID")!!
        }
        if (intent.getStringExtra("TYPE") != null) {
            type = intent.getStringExtra("TYPE")!!
        }
        if (intent.getStringExtra("ENTITY_ID") != null) {
            entityId = intent.getStringExtra("ENTITY_ID")!!
        }
        if (intent.getStringExtra("TAG_PRICE") != null) {
            tagPrice = intent.getStringExtra("TAG_PRICE")!!
        }
        if (intent.getStringExtra("VEHICLE_CLASS") != null) {
            vehicleClass = intent.getStringExtra("VEHICLE_CLASS")!!
        }
        if (intent.getStringExtra("VEHICLE_CLASS_ID") != null) {
            vehicleClassId = intent.getStringExtra("VEHICLE_CLASS_ID")!!
        }
        if (intent.getStringExtra("VRN") != null) {
            vrn = intent.getStringExtra("VRN")!!
        }
        barcode = intent.getStringExtra("BARCODE")!!
        // Customer subtype "2" shows the document section, and validate then also requires a
        // document number.
        if (customerSubType == "2") {
            binding.llDocumentInfo.visibility = View.VISIBLE
        }
        val genderAdapter = ArrayAdapter(this, R.layout.spinner_item, genderList)
        // Specify the layout to use when the list of choices appears
        genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // Apply the adapter to the spinner
        binding.spinnerGender.adapter = genderAdapter

        val documentAdapter = ArrayAdapter(this, R.layout.spinner_item, documentList)
        // Specify the layout to use when the list of choices appears
        documentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // Apply the adapter to the spinner
        binding.spinnerDocument.adapter = documentAdapter



        // Any length below six clears the derived district, state and region views, and exactly
        // six starts a lookup; for example, "56001" only clears them, while "560010" calls
        // getPincodeDetails.
        binding.etPincode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val sLength = s.toString()
                if (sLength.length < 6) {
                    binding.etDistrict.setText("")
                    binding.etState.setText("")
                    binding.etRegion.setText("")
                }
                if (sLength.isNotEmpty()) {
                    if (sLength.length == 6) {
                        getPincodeDetails(sLength)
                    }
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int,
                after: Int
            ) {

            }

            // Runs before afterTextChanged for the same edit and applies the same clearing rule.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null) {
                    binding.etDistrict.setText("")
                    binding.etState.setText("")
                    binding.etRegion.setText("")
                } else if (s.length < 6) {
                    binding.etDistrict.setText("")
                    binding.etState.setText("")
                    binding.etRegion.setText("")
                }
            }
        })

        // addCustomer runs only after validate has passed.
        binding.btnAddCustomer.setOnClickListener {
            if (validate()) {
                addCustomer()
            }
        }

        binding.ivRcFront.setOnClickListener {
            showDialog("DOC_FRONT")
        }
        binding.ivRcBack.setOnClickListener {
            showDialog("DOC_BACK")
        }
    }

    /**
     * Records which slot the image is for, then launches the chosen picker at once only if
     * permission is already held; otherwise a permission request is made and
     * onRequestPermissionsResult continues from there.
     */
    fun showDialog(type: String) {
        typeId = type

        //Setting message manually and performing action on button click
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Upload image using").setCancelable(false).setPositiveButton("Camera") { _, _ ->
            if (checkForCameraPermission())
                captureImageFromCamera()
        }.setNegativeButton("Gallery") { _, _ ->
            if (checkForGalleryPermission())
                pickPhotoFromGallery()
        }

        // Create the Alert dialog
        val alertDialog = builder.create()
        // Show the Alert Dialog box
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.show()
    }

    /**
     * Wraps a plain string as a text/plain request body.
     */
    private fun getRequestBody(value: String): RequestBody {
        return value.toRequestBody("text/plain".toMediaTypeOrNull())
    }

    /**
     * Checks every field without stopping at the first failure, so all errors appear together. The
     * pincode error also covers an empty district or region, and those views are filled only by a
     * successful lookup.
     */
    private fun validate(): Boolean {
        var isValid = true
        if (binding.etPincode.text.length == 0 || binding.etDistrict.text.length == 0 || binding.etRegion.text.length == 0) {
            isValid = false
            binding.etPincode.error = "Please enter a correct pincode"
        }
        if (binding.etAddressLine1.text.length == 0) {
            isValid = false
            binding.etAddressLine1.error = "Please fill this field"
        }
        if (binding.etAddressLine2.text.length == 0) {
            isValid = false
            binding.etAddressLine2.error = "Please fill this field"
        }
        if (binding.etAddressLine3.text.length == 0) {
            isValid = false
            binding.etAddressLine3.error = "Please fill this field"
        }
        if (customerSubType == "2") {
            if (binding.etDocumentNumber.text.length == 0) {
                isValid = false
                binding.etDocumentNumber.error = "Please fill this field"
            }
        }
        // Only the front document image is required; the back image is optional.
        if (docFrontPart == null) {
            isValid = false
            binding.tvDocFront.error = "Please attach an image"
        }
        return isValid
    }

    /**
     * Builds the request body from fields, view text and spinner positions plus one, with several
     * fixed empty values and a fixed "1". The front image goes as a data URI holding base64 JPEG
     * data at quality 30. subscribeOn runs the call on the io scheduler and observeOn delivers the
     * result on the main thread, whichever order they are chained in.
     */
    private fun addCustomer() {
        val kotakService = ApiService.createKotakService()
        binding.flProgressbar.visibility = View.VISIBLE
        disposables.add(
            kotakService.kotakRegistrationAddCustomer(
                KotakRegistrationAddCustomerBody(
                    agentId,
                    referralCode,
                    binding.etAddressLine1.text.toString(),
                    binding.etAddressLine2.text.toString(),
                    binding.etAddressLine3.text.toString(),
                    "",
                    "data:image/png;base64,"+encodeImage(mBitmap),
                    binding.etDocumentNumber.text.toString(),
                    (binding.spinnerDocument.selectedItemPosition+1).toString(),
                    cityId,
                    cityName,
                    crnNumber,
                    "",
                    customerSubType,
                    "1",
                    dob,
                    "",
                    firstName,
                    (binding.spinnerGender.selectedItemPosition+1).toString(),
                    "",
                    lastName,
                    "",
                    "",
                    "",
                    phoneNumber,
                    "",
                    orgreqId,
                    panNumber,
                    "",
                    binding.etPincode.text.toString(),
                    regionId,
                    regionName,
                    stateId,
                    stateName,
                    tokenNo,
                    entityId
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({

                    this.binding.flProgressbar.visibility = View.GONE
                    // A request succeeds only when the status is "success" and the first data
                    // element's RESPONSECODE is "00"; otherwise that element's STATUS text is
                    // shown.
                    if (it.status == "success" && it.data[0].RESPONSECODE.equals("00")) {
                        // Forwards the identifying and vehicle extras that the next screen needs;
                        // the address data is not passed on.
                        val intent = Intent(this@KotakRegistrationAddCustomerActivity, KotakRegistrationAddVehicleActivity::class.java)
                        intent.putExtra("PHONE_NUMBER", phoneNumber)
                        intent.putExtra("TYPE", type)
                        intent.putExtra("AGENT_ID", agentId)
                        intent.putExtra("ENTITY_ID", entityId)
                        intent.putExtra("REFERRAL_CODE", referralCode)
                        intent.putExtra("TAG_PRICE",tagPrice )
                        intent.putExtra("VEHICLE_CLASS_ID", vehicleClassId)
                        intent.putExtra("VEHICLE_CLASS", vehicleClass)
                        intent.putExtra("VRN", vrn)
                        intent.putExtra("BARCODE", barcode)
                        startActivity(intent)
                    } else {

                        Toast.makeText(
                            this@KotakRegistrationAddCustomerActivity,
                            it.data[0].STATUS,
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                }, {
                    // A transport or parsing failure hides the spinner and shows a generic
                    // message.
                    this.binding.flProgressbar.visibility = View.GONE
                    Toast.makeText(this, "Error fetching data", Toast.LENGTH_LONG)
                        .show()
                })
        )
    }

    /**
     * Sends the pincode together with entityId. On success, the names are written to the visible
     * fields and the ids are stored for addCustomer.
     */
    private fun getPincodeDetails(pinCode: String) {
        val kotakService = ApiService.createKotakService()
        binding.flProgressbar.visibility = View.VISIBLE
        disposables.add(
            kotakService.kotakGetState(
                KotakGetStateBody(
                    pinCode, entityId
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    this.binding.flProgressbar.visibility = View.GONE
                    if (it.status == "success" && it.data[0].RESPONSECODE.equals("00")) {
                        val data = it.data[0]
                        binding.etDistrict.setText(data.CITYNAME)
                        cityId = data.CITYID
                        cityName = data.CITYNAME
                        binding.etRegion.setText(data.REGIONNAME)
                        regionName = data.REGIONNAME
                        regionId = data.REGIONID
                        stateId = data.STATEID
                        stateName = data.STATENAME
                        binding.etState.setText(data.STATENAME)
                    } else {
                        Toast.makeText(
                            this@KotakRegistrationAddCustomerActivity,
                            it.data[0].STATUS,
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                }, {
                    this.binding.flProgressbar.visibility = View.GONE
                    Toast.makeText(this, "Error fetching data", Toast.LENGTH_LONG).show()
                })
        )
    }

    /**
     * Both CAMERA and WRITE_EXTERNAL_STORAGE must be granted. If either is denied, the whole
     * cameraPermissionArray is requested and false is returned, so the caller does not launch the
     * camera.
     */
    fun checkForCameraPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_DENIED || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_DENIED
        ) {
            ActivityCompat.requestPermissions(this, cameraPermissionArray, CAMERA_PERMISSION_CODE)
            return false
        }
        return true
    }

    /**
     * The gallery path needs only READ_EXTERNAL_STORAGE.
     */
    fun checkForGalleryPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_DENIED
        ) {
            ActivityCompat.requestPermissions(
                this, galleryPermissionArray,
                GALLERY_PERMISSION_CODE
            )
            return false
        } else return true
    }

    /**
     * After AppUtil.checkImagePermissions accepts the grant, relaunches the picker that matches
     * the request code; typeId still holds the slot chosen in showDialog.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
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

    private fun pickPhotoFromGallery() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(
            Intent.createChooser(intent, "Select Picture"),
            GALLERY_IMAGE_CODE
        )
    }

    /**
     * Creates the target file first; an IOException is swallowed and leaves photoFile null, in
     * which case no camera is launched.
     */
    private fun captureImageFromCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        var photoFile: File? = null
        try {
            photoFile = createImageFile()
        } catch (e: IOException) {
        }
        if (photoFile != null) {
            // The authority string must match the FileProvider declared in the app manifest, or
            // getUriForFile throws.
            val photoUri = FileProvider.getUriForFile(
                applicationContext,
                "com.norbevel.norbevel.provider", photoFile
            )
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            val resInfoList: List<ResolveInfo> =
                applicationContext.getPackageManager().queryIntentActivities(
                    intent,
                    PackageManager.MATCH_DEFAULT_ONLY
                )
            // Grants read and write access on the Uri to every activity that can handle the
            // capture intent, so the camera app can write into the app's private file.
            for (resolveInfo in resInfoList) {
                val packageName: String = resolveInfo.activityInfo.packageName
                applicationContext.grantUriPermission(
                    packageName, photoUri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            startActivityForResult(intent, CAMERA_IMAGE_CODE)
        }
    }

    /**
     * Creates a unique JPEG under filesDir/HD_CUSTOMER, named with the HD_CUSTOMER_ prefix, a
     * yyyyMMdd_HHmmss timestamp and random digits added by createTempFile. As a side effect, it
     * records the file's path for the current typeId.
     */
    private fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "HD_CUSTOMER_" + timeStamp
        val storageDir = File(
            applicationContext
                .filesDir.absolutePath + "/HD_CUSTOMER"
        )
        try {
            // mkdir returns false without throwing when the directory already exists.
            storageDir.mkdir()
        } catch (e: Exception) {
        }
        val image = File.createTempFile(
            imageFileName,  /* prefix */
            ".jpeg",  /* suffix */
            storageDir /* directory */
        )

        if (typeId == "DOC_FRONT") {
            docFrontPath = image.absolutePath

        } else if (typeId == "DOC_BACK") {
            docBackPath = image.absolutePath
        }
        return image
    }

    /**
     * Handles only RESULT_OK. Camera results shrink and overwrite the stored file in place.
     * Gallery results decode the picked image and write a quality-30 JPEG copy into a new app
     * file, which becomes the upload part.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAMERA_IMAGE_CODE) {
                if (typeId == "DOC_FRONT") {
                    // Depends on createImageFile having run for this slot before the camera
                    // launched.
                    var file = File(docFrontPath!!)
                    var old_size = file!!.length()
                    // Returns the same File it was given, now rewritten with the reduced image, or
                    // null on any failure, in which case nothing is updated.
                    var image_file = saveBitmapToFile(file)
                    if (image_file == null) return
                    val resultUri = Uri.fromFile(image_file)
                    binding.ivRcFront.setImageURI(resultUri)
                    // Read back from the reduced file, so the base64 sent by addCustomer comes
                    // from the downscaled image.
                    var bitMap = MediaStore.Images.Media
                        .getBitmap(this.contentResolver, resultUri)
                    mBitmap = bitMap
                    var new_size = resultUri.toString()
                    var size_kb = file!!.length() / 1024

                    val requestFile: RequestBody =
                        file!!.asRequestBody("image/*".toMediaTypeOrNull())

                    // MultipartBody.Part is used to send also the actual file name
                    docFrontPart = MultipartBody.Part.createFormData("id_doc_front", file.name, requestFile)

                } else if (typeId == "DOC_BACK") {
                    var file = File(docBackPath!!)
                    var old_size = file!!.length()
                    var image_file = saveBitmapToFile(file)
                    if (image_file == null) return
                    val resultUri = Uri.fromFile(image_file)
                    binding.ivRcBack.setImageURI(resultUri)

                    var new_size = resultUri.toString()
                    Log.d("*****size", (file!!.length() / 1024).toString())

                    // create RequestBody instance from file
                    val requestFile: RequestBody =
                        file.asRequestBody("image/*".toMediaTypeOrNull())

                    // MultipartBody.Part is used to send also the actual file name
                    docBackPart = MultipartBody.Part.createFormData("id_doc_back", file.name, requestFile)


                }
            } else if (requestCode == GALLERY_IMAGE_CODE) {
                if (resultCode != Activity.RESULT_CANCELED) {
                    val path = data!!.data
                    try {
                        val myBitmap = MediaStore.Images.Media
                            .getBitmap(this.contentResolver, path) as Bitmap

                        var photoFile: File? = null
                        try {
                            // Also overwrites docFrontPath or docBackPath with this new file's
                            // path.
                            photoFile = createImageFile()
                        } catch (e: IOException) {
                        }

                        val baos = ByteArrayOutputStream()
                        // Recompresses the full-size picked bitmap at JPEG quality 30 before
                        // writing it out.
                        myBitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos)
                        val b: ByteArray = baos.toByteArray()

                        val fout: FileOutputStream? = try {
                            FileOutputStream(photoFile!!)
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                            null
                        }
                        try {
                            fout!!.write(b)
                            fout.flush()
                            fout.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                        if (typeId == "DOC_FRONT") {
                            mBitmap = myBitmap
                            // The preview shows the original picked Uri, while the upload uses the
                            // recompressed copy.
                            binding.ivRcFront.setImageURI(path)
                            val fileBody: RequestBody = photoFile!!.asRequestBody(
                                "image/*".toMediaTypeOrNull()
                            )
                            docFrontPart = MultipartBody.Part.createFormData("id_doc_front", photoFile.name, fileBody)

                        } else if (typeId == "DOC_BACK") {
                            binding.ivRcBack.setImageURI(path)
                            val fileBody: RequestBody = photoFile!!.asRequestBody(
                                "image/*".toMediaTypeOrNull()
                            )

                            docBackPart = MultipartBody.Part.createFormData("id_doc_back", photoFile.name, fileBody)
                        }

                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Compresses at JPEG quality 30 and encodes with Base64.DEFAULT, which inserts line breaks
     * into the output.
     */
    private fun encodeImage(bm: Bitmap): String {
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 30, baos)
        val b = baos.toByteArray()
        return Base64.encodeToString(b, Base64.DEFAULT)
    }

    /**
     * Decodes the image twice: once for its bounds only, then at a power-of-two sample size. It
     * then overwrites the same file with a quality-30 JPEG and returns that file, or null if any
     * step throws.
     */
    fun saveBitmapToFile(file: File): File? {
        return try {

            // BitmapFactory options to downsize the image
            val o = BitmapFactory.Options()
            // With inJustDecodeBounds set, no pixels are decoded, and outWidth and outHeight
            // report the full image size regardless of inSampleSize.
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
            // Doubles scale while both halved dimensions stay at or above 100. For example, a
            // 4000x3000 image gives 2000x1500, then 1000x750, 500x375 and 250x187, and stops at
            // scale 16 because 3000/16/2 is 93; the decoded image is then about 250x187.
            while (o.outWidth / scale / 2 >= REQUIRED_SIZE &&
                o.outHeight / scale / 2 >= REQUIRED_SIZE
            ) {
                scale *= 2
            }
            val o2 = BitmapFactory.Options()
            o2.inSampleSize = scale
            inputStream = FileInputStream(file)
            val selectedBitmap =BitmapFactory.decodeStream(inputStream, null, o2)
            inputStream.close()

            // here i override the original image file
            file.createNewFile()
            val outputStream = FileOutputStream(file)
            selectedBitmap!!.compress(Bitmap.CompressFormat.JPEG, 30, outputStream)
            // The bitmap is released right after compression because only the written bytes are
            // used afterwards.
            selectedBitmap.recycle()
            file
        } catch (e: Exception) {
            null
        }
    }
}
