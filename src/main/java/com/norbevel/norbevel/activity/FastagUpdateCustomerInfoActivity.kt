/*
 * Collects a customer's name, gender, date of birth, email and, for orders that need KYC, a photo
 * of an ID document, then sends them through ApiService.updateFastagCustomerInfo. The activity
 * needs the REQUEST_ID, FASTAG and RESPONSE extras. Image capture runs in steps: showDialog
 * records typeId, a permission check leads to the camera or gallery intent, and onActivityResult
 * writes a private JPEG and sets mBitmap and idFrontPart. validateFields uses idFrontPart as proof
 * that an image exists. uploadDetails then sends mBitmap as a Base64 JPEG rather than the
 * multipart part.
 */
package com.norbevel.norbevel.activity

import android.Manifest
import android.accounts.AccountManager
import android.app.Activity
import android.app.DatePickerDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.google.android.gms.common.AccountPicker
import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityFastagUpdateCustomerInfoBinding
import com.norbevel.norbevel.model.FastagOrderModel
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class FastagUpdateCustomerInfoActivity : AppCompatActivity() {
    private lateinit var binding: ActivityFastagUpdateCustomerInfoBinding
    lateinit var requestId: String
    lateinit var disposable: CompositeDisposable
    /**
     * Tells the account picker result apart from the image results in onActivityResult.
     */
    private val REQUEST_CODE_EMAIL = 1
    lateinit var fastag: FastagOrderModel
    val cameraPermissionArray = AppConstants.cameraPermissionArray
    val galleryPermissionArray = AppConstants.galleryPermissionArray
    val GALLERY_PERMISSION_CODE = 106
    val CAMERA_PERMISSION_CODE = 105
    val CAMERA_IMAGE_CODE = 305
    val GALLERY_IMAGE_CODE = 306
    /**
     * Set by showDialog and read by createImageFile and onActivityResult; "ID_FRONT" is the only
     * value that triggers any image handling.
     */
    var typeId = ""
    /**
     * A non-null value is the only signal validateFields has that an ID image was picked; both
     * image paths set it together with mBitmap.
     */
    var idFrontPart: MultipartBody.Part? = null
    /**
     * Written by createImageFile so the camera result can find the file the camera app wrote to.
     */
    var idFrontPath: String? = null
    /**
     * Taken from the launching intent and passed unchanged as the last upload argument.
     */
    lateinit var responseBody: String
    /**
     * Read only by uploadDetails when is_kyc is 1, which validateFields allows only after an image
     * path has also assigned this.
     */
    lateinit var mBitmap: Bitmap

    override fun attachBaseContext(newBase: Context) {
        // Wrapping with ViewPump lets its inflation interceptors apply to this activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFastagUpdateCustomerInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        disposable= CompositeDisposable()
        // The !! and the cast make the activity crash at start if an extra is missing or FASTAG is
        // not a FastagOrderModel.
        requestId = intent.getStringExtra("REQUEST_ID")!!
        fastag = intent.getSerializableExtra("FASTAG") as FastagOrderModel

        responseBody = intent.getStringExtra("RESPONSE")!!

        // Only 0 hides the KYC section, while only 1 makes the ID fields required and uploaded;
        // any other value shows the section but ignores it.
        if(fastag.is_kyc == 0){
            binding.llKyc.visibility = View.GONE
        }

        binding.ivBack.setOnClickListener { onBackPressed() }

        binding.ivIdFront.setOnClickListener { showDialog("ID_FRONT") }

        // selectedItem.toString() of this list becomes docType in uploadDetails, with the first
        // entry as a prompt.
        val list = arrayListOf("Select document type", "Driving License", "Passport", "Voter Card")

        val dataAdapter = ArrayAdapter(this, R.layout.spinner_item, list)
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerDocument.adapter = dataAdapter

        val list1 = ArrayList<String>()
        list1.add("Male")
        list1.add("Female")
        list1.add("Other")

        val dataAdapter1 = ArrayAdapter(this, R.layout.spinner_item, list1)
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerGender.adapter = dataAdapter1

        binding.btnSubmit.setOnClickListener {
            if(validateFields()){
                showConfirmationPopup()
            } else{
                Toast.makeText(this, "Please fill all the fields", Toast.LENGTH_SHORT).show()
            }
        }
        // One Calendar is shared by the listener and the click handler, so the picker reopens at
        // the last chosen date.
        val cal = Calendar.getInstance()
        val datePicker = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            cal.set(Calendar.YEAR, year)
            cal.set(Calendar.MONTH, monthOfYear)
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)

            // The picker's month is zero-based, so day 5 with monthOfYear 2 in 1990 is shown as
            // "05/03/1990".
            val myFormat = "dd/MM/yyyy"
            val sdf = SimpleDateFormat(myFormat, Locale.US)
            binding.etDob.setText(sdf.format(cal.time))
        }

        binding.etDob.setOnClickListener {
            val dialog = DatePickerDialog(this, datePicker, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))
            dialog.show()
        }

        binding.etEmail.setOnClickListener {
            try {
                val accountTypes = arrayOf<String>("com.google")
                // Restricts the chooser to Google accounts; the chosen name arrives in
                // onActivityResult under REQUEST_CODE_EMAIL, and if no picker activity exists the
                // field is left unchanged.
                val intent = AccountPicker.newChooseAccountIntent(null, null, accountTypes, false, null, null, null, null)
                startActivityForResult(intent, REQUEST_CODE_EMAIL)
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    private fun validateFields(): Boolean{
        // The name and date must be non-empty and the trimmed email must pass
        // AppUtil.isEmailValid; gender is not checked because its spinner always has a selection.
        var valid = binding.etFirstName.text.isNotEmpty()&&AppUtil.isEmailValid(binding.etEmail.text.toString().trim())&&binding.etDob.text.isNotEmpty()
        if(fastag.is_kyc == 1){
            // With KYC required, a missing image fails validation at once; otherwise the document
            // number must also be non-empty.
            valid = if (idFrontPart == null){
                false
            } else {
                valid&&binding.etDocNumber.text.isNotEmpty()
            }
        }
        return valid
    }

    private fun showConfirmationPopup() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.pop_activation_confirmation, null)
        // The focusable flag lets the popup take touches, so only its two buttons close it.
        val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        popupWindow.animationStyle = R.style.popup_window_animation
        val btnClose = view.findViewById<Button>(R.id.btn_close)
        var btnSubmit = view.findViewById<Button>(R.id.btn_submit)

        btnClose.setOnClickListener { popupWindow.dismiss() }
        btnSubmit.setOnClickListener {
            popupWindow.dismiss()
            uploadDetails()
        }
        // Posting delays showAtLocation until clParent is ready to anchor the window.
        binding.clParent.post { popupWindow.showAtLocation(binding.clParent, Gravity.CENTER, 10, 10) }
    }

    private fun uploadDetails() {
        // Without KYC these stay empty strings, so the same API call is made with blank document
        // fields.
        var encodedImage = ""
        var docType = ""
        var docNumber = ""
        var refType = ""
        if(fastag.is_kyc == 1){
            // Re-encodes the decoded bitmap at JPEG quality 30 rather than reading the saved file.
            encodedImage = encodeImage(mBitmap)
            docType = binding.spinnerDocument.selectedItem.toString()
            docNumber = binding.etDocNumber.text.toString()
            refType = "IDN"
        }
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.Factory.create()
        // subscribeOn moves the request to the io scheduler whatever its position in the chain;
        // observeOn puts both callbacks on the main thread so they can touch views.
        disposable.add(apiService.updateFastagCustomerInfo(requestId, fastag.customer_id, binding.etFirstName.text.toString().trim(), binding.spinnerGender.selectedItem.toString(), binding.etDob.text.toString(),
                binding.etEmail.text.toString(), refType, docNumber, docType, encodedImage, responseBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { response ->
                            binding.flProgressbar.visibility = View.GONE
                            Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                            // Success is a string comparison, so only the exact text "true" closes
                            // the screen; otherwise the message shows and the form stays for
                            // another try.
                            if(response.success == "true"){
                                finish()
                            }
                        },
                        { error ->
                            binding.flProgressbar.visibility = View.GONE
                            // Failures only hide the progress overlay and log, with no message to
                            // the user.
                            error.printStackTrace()
                        }
                )
        )
    }

    fun showDialog(type: String) {
        // Stored so the later file and result handling knows which image slot this is.
        typeId = type
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Upload image using")
                .setCancelable(false)
                .setPositiveButton("Camera",
                        DialogInterface.OnClickListener { dialog, id ->
                            if (checkForCameraPermission()) {
                                // When permission is missing, the check has already asked for it,
                                // and onRequestPermissionsResult continues the action.
                                captureImageFromCamera()
                            }
                        })
                .setNegativeButton("Gallery",
                        DialogInterface.OnClickListener { dialog, id ->
                            if (checkForGalleryPermission()) {
                                pickPhotoFromGallery()
                            }
                        })
        val alert = builder.create()
        alert.setCanceledOnTouchOutside(true)
        alert.show()
    }

    fun checkForCameraPermission(): Boolean {
        // Both CAMERA and WRITE_EXTERNAL_STORAGE must be not denied; otherwise the whole
        // cameraPermissionArray is requested.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_DENIED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED
        ) {
            return true
        } else {
            ActivityCompat.requestPermissions(this, cameraPermissionArray, CAMERA_PERMISSION_CODE)
        }

        return false
    }

    fun checkForGalleryPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, galleryPermissionArray, GALLERY_PERMISSION_CODE)
            return false
        }
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // AppUtil.checkImagePermissions decides if the grant succeeded; the codes are compared
        // with AppConstants values, not the local fields used when requesting.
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
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), GALLERY_IMAGE_CODE)
    }


    private fun captureImageFromCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        var photoFile: File? = null
        try {
            // An IOException is swallowed; photoFile then stays null and no camera opens.
            photoFile = createImageFile()
        } catch (ignored: IOException) {
        }

        if (photoFile != null) {
            // FileProvider needs this authority to match a provider configured for the app, or
            // getUriForFile throws.
            val photoURI = FileProvider.getUriForFile(applicationContext,
                    "com.norbevel.norbevel.provider", photoFile)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            // Each app that can handle the capture intent gets read and write access to the URI so
            // it can store the photo in the app-private file.
            val resInfoList = applicationContext.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                applicationContext.grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivityForResult(intent, CAMERA_IMAGE_CODE)
        }
    }

    private fun createImageFile(): File {
        // The timestamp has one-second precision, but createTempFile adds random characters, so
        // calls in the same second still get distinct files.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "HD_CUSTOMER_$timeStamp"
        // The directory sits in app-private storage; mkdir just returns false when it already
        // exists.
        val storageDir = File(applicationContext.filesDir.absolutePath + "/HD_CUSTOMER")
        try {
            storageDir.mkdir()
        } catch (e: Exception) {
        }
        val image = File.createTempFile(imageFileName, ".jpeg", storageDir)

        // The gallery path calls this too, so idFrontPath also ends up pointing at the gallery
        // copy.
        if (typeId == "ID_FRONT") {
            idFrontPath = image.absolutePath
        }
        return image
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_EMAIL && resultCode == RESULT_OK) {
            val email = data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
            binding.etEmail.setText(email)
        }
        // This check is separate from the email branch above, so the email result also falls into
        // it but matches neither image code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAMERA_IMAGE_CODE) {
                if (typeId == "ID_FRONT") {
                    // The !! depends on createImageFile having run for ID_FRONT before the camera
                    // launched.
                    var imageFile = File(idFrontPath!!)

                    // Rewrites the captured file in place as a smaller JPEG and returns it, or
                    // null if anything fails.
                    val readyImagePath = saveBitmapToFile(imageFile)
                    // Measured after the rewrite, in kilobytes, and used only for the log line.
                    val imageSize = imageFile.length() / 1024

                    val myUri1 = Uri.fromFile(readyImagePath)

                    binding.ivIdFront.setImageURI(myUri1)

                    // The bitmap is loaded from the already downsized file, so the uploaded image
                    // is the reduced one.
                    mBitmap = MediaStore.Images.Media.getBitmap(this.contentResolver, myUri1)
                    Log.d("*****size", (imageSize).toString())
                    val requestFile = imageFile.asRequestBody("image/*".toMediaTypeOrNull())

                    // The part is built from the same rewritten file under the form field
                    // "id_doc_front".
                    idFrontPart = MultipartBody.Part.createFormData("id_doc_front", imageFile.name, requestFile)

                }
            } else if (requestCode == GALLERY_IMAGE_CODE) {
                if (resultCode != 0) {
                    val filePath = data!!.data

                    var bitmap: Bitmap
                    try {
                        // Decodes the picked image at full size from its content URI before any
                        // compression.
                        bitmap = MediaStore.Images.Media.getBitmap(this.contentResolver, filePath)
                        var imageFile: File? = null

                        try {
                            imageFile = createImageFile()
                        } catch (ignored: IOException) {
                        }

                        val bytes = ByteArrayOutputStream()
                        // The copy written to the private file is a quality-30 JPEG; the preview
                        // still shows the original URI.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, bytes)
                        val b = bytes.toByteArray()

                        var fos: FileOutputStream? = null
                        try {
                            fos = FileOutputStream(imageFile!!)
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        }

                        try {
                            fos!!.write(b)
                            fos.flush()
                            fos.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                        if (typeId == "ID_FRONT") {
                            // mBitmap keeps the full-size decode, and encodeImage compresses it
                            // again at upload.
                            mBitmap = bitmap
                            binding.ivIdFront.setImageURI(filePath)

                            val requestFile = imageFile!!.asRequestBody("image/*".toMediaTypeOrNull())
                            idFrontPart = MultipartBody.Part.createFormData("id_doc_front", imageFile.name, requestFile)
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

    private fun encodeImage(bm: Bitmap): String {
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 30, baos)
        val b = baos.toByteArray()
        // Base64.DEFAULT inserts line breaks into the output, and they are sent as part of the
        // string.
        return Base64.encodeToString(b, Base64.DEFAULT)
    }

    fun saveBitmapToFile(file: File): File? {
        try {
            // BitmapFactory options to downsize the image
            val o = BitmapFactory.Options()
            // With inJustDecodeBounds only the dimensions are read; outWidth and outHeight report
            // the full image size, ignoring inSampleSize 6.
            o.inJustDecodeBounds = true
            o.inSampleSize = 6
            var inputStream = FileInputStream(file)
            BitmapFactory.decodeStream(inputStream, null, o)
            inputStream.close()

            // The new size we want to scale to
            val REQUIRED_SIZE = 100

            // Find the correct scale value. It should be the power of 2.
            var scale = 1
            // Doubles scale while halving once more keeps both sides at least 100; a 4000x3000
            // photo stops at scale 16, since 125 passes but 93 does not, and decodes to about
            // 250x187.
            while (o.outWidth / scale / 2 >= REQUIRED_SIZE && o.outHeight / scale / 2 >= REQUIRED_SIZE) {
                scale *= 2
            }

            val o2 = BitmapFactory.Options()
            // Only a power of two reaches the decoder here, so the reduction is exact.
            o2.inSampleSize = scale
            inputStream = FileInputStream(file)

            val selectedBitmap = BitmapFactory.decodeStream(inputStream, null, o2)
            inputStream.close()

            // overwrite the original image file
            file.createNewFile()
            val outputStream = FileOutputStream(file)

            // Compressing into the original file replaces the full-size photo with the reduced
            // quality-30 JPEG.
            selectedBitmap!!.compress(Bitmap.CompressFormat.JPEG, 30, outputStream)
            selectedBitmap.recycle()

            return file
        } catch (e: Exception) {
            // Any exception in reading, decoding or writing ends with null rather than a thrown
            // error.
            return null
        }

    }
}
