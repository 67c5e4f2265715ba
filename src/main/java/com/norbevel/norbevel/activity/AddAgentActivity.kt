/*
 * Runs the form that onboards a new agent: a referral code must be validated before the form is
 * switched on, and the spinners are filled with shop types fetched from the server and with states
 * read from a bundled JSON asset. Three images are each taken by camera or picked from the
 * gallery, saved as small JPEGs in app storage and kept as multipart parts. The field typeId, set
 * when the image chooser opens, decides which path and part createImageFile and onActivityResult
 * fill, so the chooser must come before any capture. On submit, validate checks every field, then
 * uploadToServer posts the text fields and the three parts and opens ProvideFastagActivity with
 * the returned data.
 */
package com.norbevel.norbevel.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.google.gson.Gson
import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.IndianPlacesObject
import com.norbevel.norbevel.model.ShopTypeModel
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.activity_add_agent.*

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.HttpException

class AddAgentActivity : AppCompatActivity() {

    /**
     * Filled by getShopTypes in the order the server returns. uploadToServer scans it by type_name
     * to turn the shop type spinner's text into an id.
     */
    val shopTypeList = ArrayList<ShopTypeModel>()
    /**
     * Read from the launching intent in onCreate and sent unchanged to onboardUser. Because of the
     * !! calls, the activity throws on start if either extra is absent.
     */
    lateinit var lat: String
    lateinit var lng: String

    /**
     * Each image has a path and a part. createImageFile sets the path when it makes a file for the
     * current typeId, and onActivityResult sets the part once the image is written. validate
     * treats a null part as a missing image.
     */
    var kycDocPart: MultipartBody.Part? = null
    lateinit var kycDocPath: String
    var shopFrontPart: MultipartBody.Part? = null
    lateinit var shopFrontPath: String
    var shopInsidePart: MultipartBody.Part? = null
    lateinit var shopInsidePath: String

    /**
     * The permission codes go to requestPermissions. The image codes go to startActivityForResult,
     * and onActivityResult matches them to pick the camera or gallery branch.
     */
    val GALLERY_PERMISSION_CODE = 106
    val CAMERA_PERMISSION_CODE = 105
    val CAMERA_IMAGE_CODE = 305
    val GALLERY_IMAGE_CODE = 306

    val cameraPermissionArray = AppConstants.cameraPermissionArray
    val galleryPermissionArray = AppConstants.galleryPermissionArray

    /**
     * Holds "KYC_DOC", "SHOP_FRONT" or "SHOP_INSIDE", set by showDialog. It stays on the last
     * chosen value until the next dialog, and while it is empty no path or part is recorded.
     */
    var typeId: String = ""

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_agent)
        lat = intent.getStringExtra("lat")!!
        lng = intent.getStringExtra("lng")!!
        // Asynchronous, so the shop type spinner is empty until the response arrives.
        getShopTypes()

        // The selected label is sent word for word as the document type field in uploadToServer.
        val listName = ArrayList<String>()
        listName.add("Personal Aadhaar Card")
        listName.add("Personal Pan Card")
        listName.add("Business Pan Card")
        listName.add("Business GST")
        listName.add("Business Shop Certificate")

        val adapterName = ArrayAdapter(
            this,
            R.layout.spinner_item,
            listName as List<String>
        )
        adapterName.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        add_agent_spinner_document.adapter = adapterName

        // validate flags every empty field in one pass, so the upload starts only when all checks
        // pass together.
        add_agent_btn_submit.setOnClickListener {
            if (validate()) {
                uploadToServer()
            } else {
                Toast.makeText(applicationContext, "Please fill all the fields", Toast.LENGTH_SHORT)
                    .show()
            }
        }

        // The form stays disabled until the referral code is validated
        for (i in 0 until add_agent_ll_container.childCount) {
            val child: View = add_agent_ll_container.getChildAt(i)
            child.isEnabled = false
        }

        // The response's success value is compared as the string "true". On that value each direct
        // child of the container is enabled. Any other value, or a network error, disables them
        // again and marks the code field invalid.
        add_agent_btn_validate.setOnClickListener { view ->
            add_agent_fl_progressbar.visibility = View.VISIBLE
            val service = ApiService.create()
            service.validateReferralCode(add_agent_et_referral_code.text.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe({ res ->
                    add_agent_fl_progressbar.visibility = View.GONE
                    // Runs on both outcomes, so the keyboard closes whether the code is accepted
                    // or not.
                    AppUtil.hideKeyboardFrom(applicationContext, view)
                    if (res.success == "true") {
                        for (i in 0 until add_agent_ll_container.childCount) {
                            val child: View = add_agent_ll_container.getChildAt(i)
                            child.isEnabled = true
                        }
                    } else {
                        for (i in 0 until add_agent_ll_container.childCount) {
                            val child: View = add_agent_ll_container.getChildAt(i)
                            child.isEnabled = false
                        }
                        add_agent_et_referral_code.error = "Invalid referral code"
                    }

                }, { err ->
                    for (i in 0 until add_agent_ll_container.childCount) {
                        val child: View = add_agent_ll_container.getChildAt(i)
                        child.isEnabled = false
                    }
                    add_agent_et_referral_code.error = "Invalid referral code"
                    add_agent_fl_progressbar.visibility = View.GONE
                    AppUtil.hideKeyboardFrom(applicationContext, view)
                    err.printStackTrace()
                })
        }

        // Filled synchronously from the asset, unlike the shop type spinner.
        setStateAndCitySpinners()

        // The picker starts at the current time and shows a 12-hour dial (the false argument). The
        // text is stored as zero-padded 24-hour "HH:mm", so 9:05 PM becomes "21:05", and that text
        // is what gets uploaded.
        add_agent_tv_open_time.setOnClickListener {
            val mcurrentTime = Calendar.getInstance()
            val hour = mcurrentTime.get(Calendar.HOUR_OF_DAY)
            val minute = mcurrentTime.get(Calendar.MINUTE)
            val mTimePicker: TimePickerDialog
            mTimePicker = TimePickerDialog(
                this, { timePicker, selectedHour, selectedMinute ->
                    add_agent_tv_open_time.text = String.format("%02d:%02d", selectedHour, selectedMinute)
                }, hour, minute, false
            )
            mTimePicker.show()
        }

        // Same picker as the opening time. validate only requires this text to be non-empty, so it
        // is not compared with the opening time.
        add_agent_tv_close_time.setOnClickListener {
            val mcurrentTime = Calendar.getInstance()
            val hour = mcurrentTime.get(Calendar.HOUR_OF_DAY)
            val minute = mcurrentTime.get(Calendar.MINUTE)
            val mTimePicker: TimePickerDialog
            mTimePicker = TimePickerDialog(
                this, { timePicker, selectedHour, selectedMinute ->
                    add_agent_tv_close_time.text = String.format("%02d:%02d", selectedHour, selectedMinute)
                }, hour, minute, false
            )
            mTimePicker.show()
        }

        add_agent_iv_back.setOnClickListener {
            onBackPressed()
        }



        // Each image view tags the chooser with its own type, and the whole capture path then
        // fills the matching path and part.
        add_agent_iv_doc_front.setOnClickListener {
            showDialog("KYC_DOC")
        }
        add_agent_iv_shop_front.setOnClickListener {
            showDialog("SHOP_FRONT")
        }
        add_agent_iv_shop_inside.setOnClickListener {
            showDialog("SHOP_INSIDE")
        }
    }


    /**
     * Parses the asset into IndianPlacesObject and lists state names after a "Select state" entry
     * at index 0. The spinner's selected text goes straight into the upload, so index 0 is sent as
     * a state if nothing else is picked.
     */
    private fun setStateAndCitySpinners() {
        val jsonFileString = readJSONFromAsset()
        val gson = Gson()
        val places = gson.fromJson(jsonFileString, IndianPlacesObject::class.java)

        val listStates = ArrayList<String>()
        listStates.add("Select state")
        val listDistricts = ArrayList<String>()
        listDistricts.add("Select District")

        // The range 0..size-1 walks every state in file order. For three states it reads indices
        // 0, 1 and 2.
        for (i in 0..places.states.size - 1) {
            listStates.add(places.states[i].state)
        }

        val adapterStates = ArrayAdapter(
            this,
            R.layout.spinner_item,
            listStates as List<String>
        )
        adapterStates.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        add_agent_spinner_state.adapter = adapterStates

    }

    /**
     * Reads cities.json from assets as one UTF-8 string, and use closes the reader. Any exception
     * is printed and gives null in place of the text.
     */
    fun readJSONFromAsset(): String? {
        var json: String? = null
        try {
            json = assets.open("cities.json").bufferedReader(Charsets.UTF_8).use { it.readText() }
        } catch (ex: Exception) {
            ex.printStackTrace()
            return null
        }
        return json
    }


    /**
     * Wraps the base context with ViewPump so views inflated by this activity pass through
     * ViewPump's interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Records typeId before anything else, because the camera or gallery result is later written
     * to the fields chosen by it. Either button launches its action only if permission is already
     * held. Otherwise the permission is requested and onRequestPermissionsResult starts the action
     * after the user answers.
     */
    private fun showDialog(type: String) {
        typeId = type
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setMessage("Upload image using")
            .setCancelable(false)
            .setPositiveButton("Camera", DialogInterface.OnClickListener { dialog, id ->
                if (checkForCameraPermission()) {
                    captureImageFromCamera()
                }
            })
            .setNegativeButton("Gallery", DialogInterface.OnClickListener { dialog, id ->
                if (checkForGalleryPermission()) {
                    pickPhotoFromGallery()
                }
            })
        val alert: AlertDialog = builder.create()
        // Back does not dismiss the dialog, but a touch outside it does, leaving typeId already
        // set to the new type.
        alert.setCanceledOnTouchOutside(true)
        alert.show()
    }

    /**
     * Holds the subscriptions added by validateAgentId, uploadToServer and getShopTypes. onDestroy
     * clears it so their callbacks stop touching views after the activity is gone.
     */
    private val disposables = CompositeDisposable()

    /**
     * Asks the server about the typed agent id. A success of "true" means the id is already in
     * use, so the text turns red and nothing is sent. Any other answer goes on to uploadToServer,
     * and a network error only shows a toast.
     */
    fun validateAgentId() {
        add_agent_fl_progressbar.visibility = View.VISIBLE
        val service = ApiService.create()
        disposables.add(
            service.fastagValidateAgentId(add_agent_et_agent_id.text.toString())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe({ res ->
                add_agent_fl_progressbar.visibility = View.GONE
                if (res.success == "true") {
                    add_agent_et_agent_id.setTextColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.red
                        )
                    )
                    Toast.makeText(applicationContext, "Agent Id already taken", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    uploadToServer()
                }
            }, { err ->
                if (err is HttpException) {
                    Log.d("Validation Error", err.response()?.errorBody().toString())
                }
                add_agent_fl_progressbar.visibility = View.GONE
                Toast.makeText(applicationContext, "Agent ID not valid", Toast.LENGTH_SHORT)
                    .show()
                err.printStackTrace()
            })
        )
    }

    /**
     * Finds the id of the selected shop type by name. If several types share a name the last wins,
     * and if none matches, shopId stays "" and is sent as an empty field.
     */
    private fun uploadToServer() {
        var shopId: String = ""
        for (shop: ShopTypeModel in shopTypeList) {
            if (shop.type_name == add_agent_spinner_shop_type.selectedItem.toString()) {
                shopId = shop.id.toString()
            }
        }
        add_agent_fl_progressbar.visibility = View.VISIBLE
        val service = ApiService.create()
        // Arguments are positional and must follow the order of ApiService.onboardUser's
        // parameters. The empty fourth field is sent as an empty text/plain body.
        disposables.add(
            service.onboardUser(
                getRequestBody(add_agent_et_agent_id.text.toString()),
                getRequestBody(add_agent_spinner_state.selectedItem.toString()),
                getRequestBody(add_agent_et_city.text.toString()),
                getRequestBody(""),
                getRequestBody(add_agent_et_referral_code.text.toString()),
                getRequestBody(add_agent_et_mobile_no.text.toString()),
                getRequestBody(add_agent_et_alternate_no.text.toString()),
                getRequestBody(lat),
                getRequestBody(lng),
                getRequestBody(add_agent_et_agent_name.text.toString()),
                getRequestBody(add_agent_et_shop_name.text.toString()),
                getRequestBody(shopId),
                getRequestBody(add_agent_spinner_document.selectedItem.toString()),
                getRequestBody(add_agent_et_document_number.text.toString()),
                kycDocPart!!, shopFrontPart!!, shopInsidePart!!,
                getRequestBody(add_agent_tv_open_time.text.toString()),
                getRequestBody(add_agent_tv_close_time.text.toString()),
                getRequestBody(
                    PreferenceHelper.getUserSP(this)
                        .getString(PreferenceHelper.AGENT_NAME, "")!!
                ),
                getRequestBody(
                    PreferenceHelper.getUserSP(this)
                        .getString(PreferenceHelper.AGENT_PHONE_NUMBER, "")!!
                )
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe({ res ->
                add_agent_fl_progressbar.visibility = View.GONE
                // success is compared as the string "true". res.data is cast to Serializable for
                // the "AGENT" extra, so a data type that isn't Serializable throws here. This
                // activity stays on the back stack under the next screen.
                if (res.success == "true") {
                    val intent = Intent(this, ProvideFastagActivity::class.java)
                    intent.putExtra("AGENT", res.data as Serializable)
                    startActivity(intent)
                } else {
                    // Shows the server's own message when it rejects the form.
                    Toast.makeText(applicationContext, res.message, Toast.LENGTH_SHORT).show()
                }
            }, { err ->
                Toast.makeText(applicationContext, "Error occurred", Toast.LENGTH_SHORT).show()
                add_agent_fl_progressbar.visibility = View.GONE
                err.printStackTrace()
            }))
    }

    /**
     * Returns true only when every check passes. No check stops the others, so one submit marks
     * every bad field at once.
     */
    private fun validate(): Boolean {
        var isError = true
        if (add_agent_et_agent_id.text.isEmpty()) {
            add_agent_et_agent_id.error = "Please fill this field"
            isError = false
        }
        if (add_agent_et_agent_name.text.isEmpty()) {
            add_agent_et_agent_name.error = "Please fill this field"
            isError = false
        }
        if (add_agent_et_city.text.isEmpty()) {
            add_agent_et_city.error = "Please fill this field"
            isError = false
        }
        if (add_agent_et_document_number.text.isEmpty()) {
            add_agent_et_document_number.error = "Please fill this field"
            isError = false
        }
        // The mobile number must be exactly 10 characters. "98765" fails, a 10-digit number
        // passes, and the content is not checked for digits.
        if (add_agent_et_mobile_no.text.isEmpty()) {
            add_agent_et_mobile_no.error = "Please fill this field"
            isError = false
        } else if (add_agent_et_mobile_no.text.length != 10) {
            add_agent_et_mobile_no.error = "Please fill this field"
            isError = false
        }
        if (add_agent_et_referral_code.text.isEmpty()) {
            add_agent_et_referral_code.error = "Please fill this field"
            isError = false
        }
        if (add_agent_et_shop_name.text.isEmpty()) {
            add_agent_et_shop_name.error = "Please fill this field"
            isError = false
        }

        // Missing images are flagged on their TextView labels, since the image views show no
        // error.
        if (kycDocPart == null) {
            add_agent_tv_doc_front.error = "Please fill this field"
            isError = false
        }
        if (shopFrontPart == null) {
            add_agent_tv_shop_front.error = "Please fill this field"
            isError = false
        }
        if (shopInsidePart == null) {
            add_agent_tv_shop_inside.error = "Please fill this field"
            isError = false
        }
        if (add_agent_tv_open_time.text.isEmpty())  {
            add_agent_tv_open_time.error = "Please fill this field"
            isError = false
        }
        if (add_agent_tv_close_time.text.isEmpty())  {
            add_agent_tv_close_time.error = "Please fill this field"
            isError = false
        }

        return isError
    }


    /**
     * Replaces shopTypeList with the response and builds the spinner from the same items in the
     * same order. The spinner text can then be matched back to an id in uploadToServer. On error
     * the list keeps its old contents and a toast is shown.
     */
    private fun getShopTypes() {
        add_agent_fl_progressbar.visibility = View.VISIBLE
        val service = ApiService.create()
        disposables.add(
        service.getShopTypes()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe({ res ->
                add_agent_fl_progressbar.visibility = View.GONE
                shopTypeList.clear()
                shopTypeList.addAll(res.data)

                val listName = ArrayList<String>()
                for (item in res.data) {
                    listName.add(item.type_name)
                }
                val adapterName = ArrayAdapter(
                    this,
                    R.layout.spinner_item,
                    listName
                )
                adapterName.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                add_agent_spinner_shop_type.adapter = adapterName
            }, { err ->
                add_agent_fl_progressbar.visibility = View.GONE
                Toast.makeText(this, "Error fetching shop types", Toast.LENGTH_SHORT).show()
            })
        )
    }

    /**
     * Lets any app that serves image content return a picture. The chosen Uri comes back in
     * onActivityResult under GALLERY_IMAGE_CODE.
     */
    private fun pickPhotoFromGallery() {
        val intent: Intent = Intent()
        intent.setType("image/*")
        intent.setAction(Intent.ACTION_GET_CONTENT)
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), GALLERY_IMAGE_CODE)
    }

    /**
     * Returns true only when neither CAMERA nor WRITE_EXTERNAL_STORAGE is denied. Otherwise it
     * requests every permission in cameraPermissionArray and returns false, so the capture waits
     * for onRequestPermissionsResult.
     */
    fun checkForCameraPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_DENIED && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_DENIED
        ) {
            return true
        } else {
            ActivityCompat.requestPermissions(this, cameraPermissionArray, CAMERA_PERMISSION_CODE)
            return false
        }
    }

    /**
     * Needs only READ_EXTERNAL_STORAGE. When that is denied, it requests galleryPermissionArray
     * and returns false.
     */
    fun checkForGalleryPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_DENIED
        ) {
            ActivityCompat.requestPermissions(this, galleryPermissionArray, GALLERY_PERMISSION_CODE)
            return false
        } else {
            return true
        }
    }

    /**
     * Once AppUtil.checkImagePermissions accepts the grant results, this resumes the action that
     * was asked for. The request code is compared with the codes in AppConstants.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (AppUtil.checkImagePermissions(this, requestCode, grantResults)) {
            if (requestCode == AppConstants.GALLERY_PERMISSION_CODE)
                pickPhotoFromGallery()
            else if (requestCode == AppConstants.CAMERA_PERMISSION_CODE)
                captureImageFromCamera()
        }
    }

    /**
     * The photo file is made before the camera starts. createImageFile also records its path for
     * the current typeId, which the camera branch of onActivityResult reopens. If creating the
     * file throws IOException, the error is swallowed and no camera is launched.
     */
    private fun captureImageFromCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // Create the File where the photo should go
        var photoFile: File? = null
        try {
            photoFile = createImageFile()
        } catch (ex: IOException) {

        }
        // Continue only if the File was successfully created
        if (photoFile != null) {

            // FileProvider turns the private file into a content Uri under the given authority,
            // and EXTRA_OUTPUT asks the camera to write the full image there.
            val photoURI: Uri = FileProvider.getUriForFile(
                applicationContext,
                "com.norbevel.norbevel.provider",
                photoFile
            )
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)

            val resInfoList: List<ResolveInfo> = applicationContext.packageManager
                .queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY)

            // Grants read and write on the Uri to every activity that can handle the capture
            // intent, so whichever camera app runs can write the file.
            for (resolveInfo in resInfoList) {
                val packageName: String = resolveInfo.activityInfo.packageName
                applicationContext.grantUriPermission(
                    packageName,
                    photoURI,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            startActivityForResult(takePictureIntent, CAMERA_IMAGE_CODE)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    /**
     * Makes an empty file named "HD_CUSTOMER_" plus a yyyyMMdd_HHmmss timestamp under
     * filesDir/HD_CUSTOMER. createTempFile adds random characters before ".jpeg", so two files in
     * the same second don't collide. Its path is recorded for the current typeId and left
     * unrecorded for any other value.
     */
    private fun createImageFile(): File {
        val timeStamp: String = SimpleDateFormat(
            "yyyyMMdd_HHmmss",
            Locale.US
        ).format(Date())
        val mFileName = "HD_" + "CUSTOMER_" + timeStamp
        val storageDir =
            File(applicationContext.filesDir.absolutePath + "/HD_" + "CUSTOMER")
        try {
            // mkdir returns false when the folder already exists, and that result is ignored.
            storageDir.mkdir()
        } catch (e: Exception) {
        }
        val image = File.createTempFile(
            mFileName,  /* prefix */
            ".jpeg",  /* suffix */
            storageDir /* directory */
        )
        if (typeId == "SHOP_FRONT") {
            shopFrontPath = image.absolutePath
        }
        if (typeId == "SHOP_INSIDE") {
            shopInsidePath = image.absolutePath
        }
        if (typeId == "KYC_DOC") {
            kycDocPath = image.absolutePath
        }
        return image
    }

    /**
     * Wraps a form value as a text/plain part for the multipart request, so an empty string
     * becomes an empty body.
     */
    private fun getRequestBody(parameter: String): RequestBody {
        return parameter.toRequestBody("text/plain".toMediaTypeOrNull())
    }

    /**
     * Only RESULT_OK is handled, so a cancelled camera or gallery leaves every path and part as it
     * was.
     */
    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {

            // The camera wrote to the path recorded when the file was made. saveBitmapToFile
            // shrinks that same file in place, so f and imgFile point to the same file. The
            // preview and the multipart part both use the shrunk image.
            if (requestCode == CAMERA_IMAGE_CODE) {
                if (typeId == "KYC_DOC") {
                    val imgFile = File(kycDocPath)

                    var lenth: Double = imgFile.length().toDouble()
                    // If shrinking fails, the method returns early and the part for this type
                    // keeps its old value, which is null if no image was taken yet.
                    val f: File = saveBitmapToFile(imgFile) ?: run {
                        Toast.makeText(applicationContext, "Could not process image", Toast.LENGTH_SHORT).show()
                        return
                    }
                    val uri = Uri.fromFile(f)

                    add_agent_iv_doc_front.setImageURI(uri)
                    Log.d("*****size", (imgFile.length() / 1024).toString())

                    // The part names are "kyc_doc", "shop_img_1" and "shop_img_2", one per typeId.
                    val requestFile = imgFile.asRequestBody("image/*".toMediaTypeOrNull())
                    kycDocPart =
                        MultipartBody.Part.createFormData("kyc_doc", imgFile.name, requestFile)
                }
                if (typeId == "SHOP_FRONT") {
                    val imgFile = File(shopFrontPath)

                    var lenth: Double = imgFile.length().toDouble()
                    val f: File = saveBitmapToFile(imgFile) ?: run {
                        Toast.makeText(applicationContext, "Could not process image", Toast.LENGTH_SHORT).show()
                        return
                    }
                    val uri = Uri.fromFile(f)

                    add_agent_iv_shop_front.setImageURI(uri)
                    Log.d("*****size", (imgFile.length() / 1024).toString())

                    val requestFile = imgFile.asRequestBody("image/*".toMediaTypeOrNull())
                    shopFrontPart =
                        MultipartBody.Part.createFormData("shop_img_1", imgFile.name, requestFile)
                }
                if (typeId == "SHOP_INSIDE") {
                    val imgFile = File(shopInsidePath)

                    var lenth: Double = imgFile.length().toDouble()
                    val f: File = saveBitmapToFile(imgFile) ?: run {
                        Toast.makeText(applicationContext, "Could not process image", Toast.LENGTH_SHORT).show()
                        return
                    }
                    val uri = Uri.fromFile(f)

                    add_agent_iv_shop_inside.setImageURI(uri)
                    Log.d("*****size", (imgFile.length() / 1024).toString())

                    val requestFile = imgFile.asRequestBody("image/*".toMediaTypeOrNull())
                    shopInsidePart =
                        MultipartBody.Part.createFormData("shop_img_2", imgFile.name, requestFile)
                }
            } else if (requestCode == GALLERY_IMAGE_CODE) {
                if (resultCode != Activity.RESULT_CANCELED) {
                    // The gallery result copies the picked image into a new app file. The full
                    // bitmap is decoded from the Uri, recompressed to JPEG, and the part is built
                    // from that copy.
                    val uri = data!!.data

                    try {
                        val bitmap: Bitmap =
                            MediaStore.Images.Media.getBitmap(contentResolver, uri)

                        var photoFile: File? = null
                        try {
                            // Also records the new file's path for the current typeId, as in the
                            // camera path.
                            photoFile = createImageFile()
                        } catch (ex: IOException) {

                        }

                        var stream = ByteArrayOutputStream()

                        // JPEG quality runs from 0 to 100. 30 trades detail for a much smaller
                        // upload.
                        val compressQuality = 30 // 0 - 100

                        // Saved Bitmap
                        bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, stream)
                        val bitmapData: ByteArray = stream.toByteArray()
                        var fileOutputStream: FileOutputStream? = null
                        try {
                            fileOutputStream = FileOutputStream(photoFile!!)
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        }
                        try {
                            fileOutputStream!!.write(bitmapData)
                            fileOutputStream.flush()
                            fileOutputStream.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                        if (typeId == "KYC_DOC") {
                            val requestFile =
                                photoFile!!.asRequestBody("image/*".toMediaTypeOrNull())
                            kycDocPart =
                                MultipartBody.Part.createFormData(
                                    "kyc_doc",
                                    photoFile.name,
                                    requestFile
                                )
                            // The preview shows the picked Uri, while the upload uses the
                            // compressed copy.
                            add_agent_iv_doc_front.setImageURI(uri)
                        }
                        if (typeId == "SHOP_FRONT") {
                            val requestFile =
                                photoFile!!.asRequestBody("image/*".toMediaTypeOrNull())
                            shopFrontPart =
                                MultipartBody.Part.createFormData(
                                    "shop_img_1",
                                    photoFile.name,
                                    requestFile
                                )
                            add_agent_iv_shop_front.setImageURI(uri)
                        }
                        if (typeId == "SHOP_INSIDE") {
                            val requestFile =
                                photoFile!!.asRequestBody("image/*".toMediaTypeOrNull())
                            shopInsidePart =
                                MultipartBody.Part.createFormData(
                                    "shop_img_2",
                                    photoFile.name,
                                    requestFile
                                )
                            add_agent_iv_shop_inside.setImageURI(uri)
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
     * Shrinks an image file in place and returns the same file, or null on any exception. The
     * first decode reads only the dimensions into o. scale then doubles while halving both
     * dimensions stays at least 100. For outWidth 1200 and outHeight 900 the loop passes 600/450,
     * 300/225 and 150/112, stops at 75/56, and ends at scale 8.
     */
    fun saveBitmapToFile(file: File): File? {
        return try {

            // BitmapFactory options to downsize the image
            val o: BitmapFactory.Options = BitmapFactory.Options()
            o.inJustDecodeBounds = true
            o.inSampleSize = 6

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

            // Decode with inSampleSize
            val o2: BitmapFactory.Options = BitmapFactory.Options()
            // The second decode samples the pixels with that power-of-two scale, so 1200x900
            // becomes about 150x112.
            o2.inSampleSize = scale
            inputStream = FileInputStream(file)

            var selectedBitmap = BitmapFactory.decodeStream(inputStream, null, o2)
            inputStream.close()

            // Overwrite the original image file
            file.createNewFile()
            val outputStream = FileOutputStream(file)

            val compressQuality = 30 // 0 - 100

            // Saved Bitmap
            selectedBitmap!!.compress(
                Bitmap.CompressFormat.JPEG,
                compressQuality,
                outputStream
            )
            // Frees the bitmap's pixel memory at once, since only the written file is used
            // afterwards.
            selectedBitmap.recycle()
            file
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

}
