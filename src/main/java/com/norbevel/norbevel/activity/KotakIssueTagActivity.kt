/*
 * Takes a barcode and customer and vehicle details from the launching Intent, lets the agent
 * attach one document photo, and submits a request to issue a tag for that barcode. onCreate reads
 * the extras and wires the buttons. showDialog leads to openCamera or openGallery, and the shared
 * result callback stores the picked image in mBitmap and writes a compressed copy to app storage.
 * The issue button requires a barcode and an image, then addVehicle posts a body with the image
 * embedded as Base64. On SUCCESS, fetchFitmentChallan requests a challan and opens
 * FastagImmediateCompleteActivity; flProgressbar is shown before each call and hidden in both of
 * its callbacks.
 */
package com.norbevel.norbevel.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.github.dhaval2404.imagepicker.ImagePicker
import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityKotakIssueTagBinding
import com.norbevel.norbevel.model.ITEM
import com.norbevel.norbevel.model.KotakRegisterVehicleBody
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.PreferenceHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.io.File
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

/**
 * Screen state lives in mutable fields filled in onCreate and by the image result callback, then
 * read when the request body is built.
 */
class KotakIssueTagActivity : AppCompatActivity() {

    private lateinit var binding : ActivityKotakIssueTagBinding
    private val disposables = CompositeDisposable()

    /**
     * Each field starts as an empty string and is replaced only if the Intent carries an extra of
     * the same name, so a missing extra is sent as "".
     */
    var TYPE = ""
    var VRN = ""
    var VEHICLETYPE = ""
    var PHONENUMBER = ""
    var CUSTOMERID = ""
    var HDREGID = ""
    var HDDOCNO = ""
    var HDAGENTID = ""
    var HDREFERRALCODE = ""
    var AGENTID = ""
    var VEHICLECLASS = ""
    var MINIAMOUNT = ""
    var CARDCOST = ""
    var DEPOSITAMOUNT = ""
    var TOTAL = ""
    var ORGREQID = ""
    var WAIVERCODE = ""
    /**
     * Set by showDialog and read later by createImageFile, after the picker returns, to decide
     * which path field receives the saved file.
     */
    var typeId = ""
    var barcode = ""

    //permission code and image code
    val cameraPermissionArray = AppConstants.cameraPermissionArray
    val galleryPermissionArray = AppConstants.galleryPermissionArray

    val GALLERY_PERMISSION_CODE = 106
    val CAMERA_PERMISSION_CODE = 105
    val CAMERA_IMAGE_CODE = 305
    val GALLERY_IMAGE_CODE = 306


    /**
     * Absolute path of the file createImageFile made for the current typeId.
     */
    var docFrontPath: String? = null
    var docBackPath: String? = null

    /**
     * Multipart form part built from the saved file in the image result callback.
     */
    var docFrontPart: MultipartBody.Part? = null
    var docBackPart: MultipartBody.Part? = null


    /**
     * Holds the last picked image; the issue button checks isInitialized first, because
     * encodeImage reads it and an unset lateinit throws.
     */
    lateinit var mBitmap: Bitmap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKotakIssueTagBinding.inflate(layoutInflater)
        setContentView(binding.root)



        // The Elvis operator keeps the current value, the empty default, when getStringExtra
        // returns null.
        TYPE = intent.getStringExtra("TYPE") ?: TYPE
        VRN = intent.getStringExtra("VRN") ?: VRN
        VEHICLETYPE = intent.getStringExtra("VEHICLETYPE") ?: VEHICLETYPE
        PHONENUMBER = intent.getStringExtra("PHONENUMBER") ?: PHONENUMBER
        CUSTOMERID = intent.getStringExtra("CUSTOMERID") ?: CUSTOMERID
        HDREGID = intent.getStringExtra("HDREGID") ?: HDREGID
        HDDOCNO = intent.getStringExtra("HDDOCNO") ?: HDDOCNO
        HDAGENTID = intent.getStringExtra("HDAGENTID") ?: HDAGENTID
        HDREFERRALCODE = intent.getStringExtra("HDREFERRALCODE") ?: HDREFERRALCODE
        AGENTID = intent.getStringExtra("AGENTID") ?: AGENTID
        VEHICLECLASS = intent.getStringExtra("VEHICLECLASS") ?: VEHICLECLASS
        MINIAMOUNT = intent.getStringExtra("MINIAMOUNT") ?: MINIAMOUNT
        CARDCOST = intent.getStringExtra("CARDCOST") ?: CARDCOST
        DEPOSITAMOUNT = intent.getStringExtra("DEPOSITAMOUNT") ?: DEPOSITAMOUNT
        TOTAL = intent.getStringExtra("TOTAL") ?: TOTAL
        ORGREQID = intent.getStringExtra("ORGREQID") ?: ORGREQID

        // BARCODE must be present: the non-null assertion throws in onCreate if the launching
        // Intent leaves it out.
        barcode = intent.getStringExtra("BARCODE")!!
        binding.etBarcode.setText(barcode)
        // The field only displays the value; addVehicle sends the barcode field, not the text in
        // this view.
        binding.etBarcode.isEnabled = false



        // Only this image view opens the picker, always tagged DOC_FRONT, so typeId is DOC_FRONT
        // for every pick on this screen.
        binding.ivRcFront.setOnClickListener {
            showDialog("DOC_FRONT")
        }




        // The selected entry's string is sent unchanged as a field of the request body.
        val arrayList = ArrayList<String>()
        arrayList.add("MINKYC")
        arrayList.add("FKYC")

        val arrayAdapter = ArrayAdapter(this, R.layout.spinner_item, arrayList)
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        binding.spinnerKyc.adapter = arrayAdapter

        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        binding.btnIssueTag.setOnClickListener {
            // Both checks are needed: an empty barcode shows the toast, and so does the case where
            // no image was ever picked.
            if (binding.etBarcode.text.length > 0 && ::mBitmap.isInitialized) {
                addVehicle()
            } else Toast.makeText(this, "Please fill all the fields", Toast.LENGTH_SHORT).show()
        }
    }


    //Issue tag start here
    private fun addVehicle() {
        binding.flProgressbar.visibility = View.VISIBLE

        // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread) delivers
        // both callbacks where views can be changed.
        disposables.add(
            ApiService.Factory_2.createKotakService().kotakAddVehicle(
                KotakRegisterVehicleBody(
                    CUSTOMERID,
                    barcode,
                    HDDOCNO,
                    "1",
                    HDREGID,
                    "",
                    "",
                    arrayListOf(
                        ITEM(
                            "1",
                            CARDCOST,
                            "2",
                            TOTAL,
                            "",
                            VEHICLETYPE,
                            "",
                            "",
                            DEPOSITAMOUNT,
                            "",
                            MINIAMOUNT,
                            "",
                            if (TYPE == "VRN") "1" else "2",
                            "2",
                            "",
                            ORGREQID,
                            "data:image/png;base64," + encodeImage(mBitmap),
                            "",
                            "",
                            barcode,
                            "",
                            TOTAL,
                            VEHICLECLASS,
                            "",
                            VRN
                        )
                    ),
                    binding.spinnerKyc.selectedItem.toString(),
                    PHONENUMBER,
                    HDAGENTID,
                    AGENTID,
                    HDREFERRALCODE,
                    PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_LAT, null)?.toDouble(),
                    PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_LNG, null)?.toDouble()
                )
            ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({
                    binding.flProgressbar.visibility = View.GONE
                    // Assumes the response holds at least one data entry; an empty list throws
                    // here before the status is checked.
                    val status: String? = it.data[0].STATUS

                    // Only the exact string SUCCESS counts as activated; any other value,
                    // including null, takes the failure branch.
                    if (it.TAG_ACTIVATION_STATUS == "SUCCESS") {
                        if(it.MESSAGE != null && it.MESSAGE.length > 0) {
                            Toast.makeText(this, it.MESSAGE, Toast.LENGTH_LONG).show()
                        }

                        // HDREGID must be numeric: "1024" parses to 1024 and is turned back into
                        // "1024" for the call, while an empty or non-numeric value throws
                        // NumberFormatException.
                        fetchFitmentChallan(Integer.parseInt(HDREGID), "Kotak")
                    } else {
                        // Failure message priority: the first TAG entry's RESULT, then the first
                        // entry's STATUS, then a generic text.
                        if (it.data[0].TAG != null) {
                            Toast.makeText(this, it.data[0].TAG!![0].RESULT, Toast.LENGTH_LONG)
                                .show()
                        }else {
                            status?.let { it1 ->
                                Toast.makeText(this, it1, Toast.LENGTH_LONG).show()
                            } ?: Toast.makeText(this, "Error issuing tag", Toast.LENGTH_LONG).show()
                        }
                    }

                }, {
                    // Network or parsing errors arrive here, so the overlay is hidden and the
                    // throwable's message is shown.
                    binding.flProgressbar.visibility = View.GONE
                    Toast.makeText(this, it.localizedMessage, Toast.LENGTH_LONG).show()
                })
        )
    }
    //Issue tag done here


    private fun fetchFitmentChallan(regId: Int, product: String) {
        binding.flProgressbar.visibility = View.VISIBLE
        // Uses a different service factory than addVehicle; success is signalled by the string
        // "true", not a boolean.
        ApiService.Factory_2.create().generateFitmentChallan(regId.toString(), product)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe({

                binding.flProgressbar.visibility = View.GONE

                if (it.success == "true") {
                    // Passes the agent id and the challan value on to the completion screen.
                    val intent = Intent(this, FastagImmediateCompleteActivity::class.java)
                    intent.putExtra("AGENTID", AGENTID)
                    intent.putExtra("PDF", it.data.fitment_challan)
                    startActivity(intent)
                } else {
                    Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                }
            }, {
                binding.flProgressbar.visibility = View.GONE
                Toast.makeText(this, "Invoice generation failed", Toast.LENGTH_SHORT).show()
                it.printStackTrace()
            })
    }


    /**
     * typeId is stored before the picker opens because the result arrives later in a separate
     * callback that relies on it.
     */
    fun showDialog(type: String) {
        typeId = type
        val alertDialog: AlertDialog.Builder = AlertDialog.Builder(this)
        alertDialog.setMessage("Upload image using").setCancelable(false)
            .setPositiveButton("Camera",
                DialogInterface.OnClickListener { dialogInterface, i ->
                    openCamera()
                }).setNegativeButton("Gallery",
                DialogInterface.OnClickListener { dialog, which ->
                    openGallery()
                })
        val alert: AlertDialog = alertDialog.create()
        // Tapping outside closes the dialog without opening a picker, and any earlier image stays
        // in mBitmap.
        alert.setCanceledOnTouchOutside(true)
        alert.show()
    }


    /**
     * Wraps plain text as a text/plain request body.
     */
    private fun getRequestBody(text: String): RequestBody {
        return text.toRequestBody("text/plain".toMediaTypeOrNull())
    }


    private fun createImageFile(): File {
        // Names follow HD_CUSTOMER_ plus a yyyyMMdd_HHmmss stamp; createTempFile adds a generated
        // number, so two picks in the same second still get distinct files.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "HD_CUSTOMER_$timeStamp"
        val storageDir =File(applicationContext.filesDir.absolutePath + "/" + "HD_CUSTOMER")
        try {

            // mkdir returns false without throwing when the directory already exists, so later
            // picks reuse it.
            storageDir.mkdir()
        } catch (e: Exception) {
        }
        val imageFile = File.createTempFile(
            imageFileName,
            ".png",
            storageDir
        )
        if (typeId == "DOC_FRONT") {
            docFrontPath = imageFile.absolutePath
        } else if (typeId == "DOC_BACK") {
            docBackPath = imageFile.absolutePath
        }
        return imageFile
    }

    /**
     * Re-encodes as JPEG at quality 30 to shrink the payload; Base64.DEFAULT wraps its output with
     * line breaks.
     */
    private fun encodeImage(bm: Bitmap): String {
        var baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 30, baos)
        var b = baos.toByteArray()
        return Base64.encodeToString(b, Base64.DEFAULT)
    }



    fun openCamera(){
        // maxResultSize scales down any image larger than 620 by 620 pixels, and the picker intent
        // is launched through startForImageResult.
        ImagePicker.with(this)
            .cameraOnly()
            .maxResultSize(620, 620)
            .setImageProviderInterceptor { imageProvider -> // Intercept ImageProvider
                Log.d("ImagePicker", "Selected ImageProvider: "+imageProvider.name)
            }
            .createIntent { intent -> startForImageResult.launch(intent) }
    }
    /**
     * Same setup as openCamera, but it limits the picker to the gallery.
     */
    fun openGallery(){
        ImagePicker.with(this)
            .galleryOnly()
            .maxResultSize(620, 620)
            .setImageProviderInterceptor { imageProvider -> // Intercept ImageProvider
                Log.d("ImagePicker", "Selected ImageProvider: "+imageProvider.name)
            }
            .createIntent { intent -> startForImageResult.launch(intent) }
    }



    /**
     * Registered in a property initializer so the launcher exists before the activity starts,
     * which registerForActivityResult requires.
     */
    private val startForImageResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            val resultCode = result.resultCode
            val data = result.data

            if (resultCode == Activity.RESULT_OK) {
                // On RESULT_OK the picker is expected to return a Uri; the assertion throws if the
                // data or its Uri is missing.
                val uri = data?.data!!
                binding.ivRcFront.setImageURI(uri)
                // The decoded bitmap becomes the image that addVehicle encodes; each new pick
                // replaces the previous one.
                mBitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)

                var f: File? = null
                try {
                    // createImageFile also records the new file's path under the current typeId.
                    f = createImageFile()
                } catch (ex: IOException) {

                }
                val stream = ByteArrayOutputStream()
                // The same quality 30 JPEG compression as encodeImage, written to the new file so
                // the form part below has content.
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 30, stream)
                val byteArray = stream.toByteArray()
                var fos: FileOutputStream? = null
                try {
                    fos = FileOutputStream(f!!)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
                try {
                    fos!!.write(byteArray)
                    fos!!.flush()
                    fos!!.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }


                val requestFile = f!!.asRequestBody("image/*".toMediaTypeOrNull())
                // The form field name is fixed as id_doc_front whatever typeId is, and the
                // generated file name is used as the upload name.
                docFrontPart = MultipartBody.Part.createFormData(
                    "id_doc_front",
                    f!!.getName(), requestFile
                )


            } else if (resultCode == ImagePicker.RESULT_ERROR) {
                //Image Picker provides the error message in case the operation fails
                Toast.makeText(this, ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
            } else {
                // Any other result code, including the user backing out of the picker, lands here.
                Toast.makeText(this, "Task Cancelled", Toast.LENGTH_SHORT).show()
            }
        }

}
