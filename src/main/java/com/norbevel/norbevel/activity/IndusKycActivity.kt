/*
 * Collects KYC details for the order passed in as "RECORD" and submits them, with five images, to
 * the KYC update endpoint. Typing a six-digit pincode starts a chain of calls. The pincode lookup
 * maps the state name to preset region and state ids. Regions, states and cities are then fetched
 * in turn, each spinner selection starting the next fetch, and the city step loads the ID and
 * address proof types. Images come from the camera or gallery through a dialog that records the
 * target slot in typeId, and onActivityResult decodes the result into the matching bitmap field.
 * Submit validates the form, looks up the customer ID by phone number and only then posts the
 * update; every network call runs on the io scheduler, delivers on the main thread and is held in
 * one CompositeDisposable.
 */
package com.norbevel.norbevel.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityIndusKycBinding
import com.norbevel.norbevel.model.AddressProofTypeDetail
import com.norbevel.norbevel.model.CityDetail
import com.norbevel.norbevel.model.FastagOrderModel
import com.norbevel.norbevel.model.IDProofTypeDetail
import com.norbevel.norbevel.model.IndusApiResponse
import com.norbevel.norbevel.model.IndusBalanceBody
import com.norbevel.norbevel.model.IndusBalanceResponse
import com.norbevel.norbevel.model.IndusCityResponse
import com.norbevel.norbevel.model.IndusIdProofResponse
import com.norbevel.norbevel.model.IndusKycUpdateBody
import com.norbevel.norbevel.model.IndusRegionsResponse
import com.norbevel.norbevel.model.IndusStateResponse
import com.norbevel.norbevel.model.PincodeDetailModel
import com.norbevel.norbevel.model.PincodeResponse
import com.norbevel.norbevel.model.RegionDetail
import com.norbevel.norbevel.model.StateDetail
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PincodeUtil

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

import org.json.JSONException
import org.json.JSONObject

import retrofit2.HttpException

class IndusKycActivity : AppCompatActivity() {

    private lateinit var binding: ActivityIndusKycBinding
    /**
     * Absolute path of the last file made by createImageFile. The camera writes its picture there
     * and onActivityResult reads it back, so it is saved in the instance state in case the
     * activity is recreated while the camera app runs.
     */
    var selectedImagePath: String? = null
    /**
     * Decoded images for the five upload slots, filled in onActivityResult according to typeId.
     * validate requires all five to be non-null, and submitData encodes each one.
     */
    var idFrontBitmap: Bitmap? = null
    var idBackBitmap: Bitmap? = null
    var addressFrontBitmap: Bitmap? = null
    var addressBackBitmap: Bitmap? = null
    var customerPhotoBitmap: Bitmap? = null
    /**
     * Holds every network subscription started here; it is created in onCreate before any call can
     * add to it.
     */
    lateinit var disposable: CompositeDisposable
    /**
     * Read from the "RECORD" extra. Only its phone_no is used, both for the customer ID lookup and
     * in the KYC body.
     */
    private lateinit var fastag: FastagOrderModel

    /**
     * Each list has the same order as the spinner adapter built from it, so a spinner position
     * indexes straight into the list.
     */
    val regionList = ArrayList<RegionDetail>()
    val stateList = ArrayList<StateDetail>()
    val cityList = ArrayList<CityDetail>()
    val idProofList = ArrayList<IDProofTypeDetail>()
    val addressProofList = ArrayList<AddressProofTypeDetail>()

    /**
     * An empty string means nothing has been chosen yet. validate treats an empty city, region,
     * state or ID proof id as missing.
     */
    var selectedRegion: String = ""
    var selectedRegionId: String = ""
    var selectedState: String = ""
    var selectedStateId: String = ""
    var selectedCity: String = ""
    var selectedCityId: String = ""
    var selectedIdProof: String = ""
    var selectedIdProofId: String = ""
    var selectedAddressProof: String = ""
    var selectedAddressProofId: String = ""
    val cameraPermissionArray = AppConstants.cameraPermissionArray
    val galleryPermissionArray = AppConstants.galleryPermissionArray
    /**
     * Request codes sent with the permission requests and the camera and gallery intents;
     * onActivityResult compares results against the two image codes.
     */
    val GALLERY_PERMISSION_CODE = 106
    val CAMERA_PERMISSION_CODE = 105
    val CAMERA_IMAGE_CODE = 305
    val GALLERY_IMAGE_CODE = 306
    /**
     * Slot that the next image fills, one of ID_FRONT, ID_BACK, ADDRESS_FRONT, ADDRESS_BACK or
     * CUSTOMER_PHOTO. showDialog sets it, and it is saved across recreation.
     */
    var typeId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIndusKycBinding.inflate(layoutInflater)
        setContentView(binding.root)
        disposable = CompositeDisposable()
        // Restores the pending slot and the camera file path, so a picture taken while the
        // activity was destroyed still lands in the right slot.
        if (savedInstanceState != null) {
            selectedImagePath = savedInstanceState.getString("selectedImagePath")
            typeId = savedInstanceState.getString("typeId") ?: ""
        }
        // The launching intent must carry a FastagOrderModel under "RECORD", otherwise this cast
        // throws.
        fastag = intent.getSerializableExtra("RECORD") as FastagOrderModel

        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        binding.ivIdFront.setOnClickListener {
            showDialog("ID_FRONT")
        }

        binding.ivIdBack.setOnClickListener {
            showDialog("ID_BACK")
        }

        binding.ivAddressFront.setOnClickListener {
            showDialog("ADDRESS_FRONT")
        }

        binding.ivAddressBack.setOnClickListener {
            showDialog("ADDRESS_BACK")
        }

        binding.ivCustomerPhoto.setOnClickListener {
            showDialog("CUSTOMER_PHOTO")
        }

        binding.tvInfo.setOnClickListener {
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.INDUS_KYC_INFO_URL))
            startActivity(i)
        }

        // Validation runs first so that submitData can rely on all five bitmaps being present; the
        // customer ID lookup then leads into the submission.
        binding.btnSubmit.setOnClickListener {
            if (validate()) {
                getCustomerId()
            }
        }

        binding.etPincode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Called on every edit. A lookup starts only when the text is exactly six characters,
            // so each time the field returns to six characters a fresh lookup and spinner chain
            // begins.
            override fun afterTextChanged(s: Editable?) {
                val str = s.toString()
                if (str.isNotEmpty() && str.length == 6) {
                    getPincodeDetails(binding.etPincode.text.toString())
                }
            }

        })

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("selectedImagePath", selectedImagePath)
        outState.putString("typeId", typeId)
    }

    /**
     * Looks up the customer by the order's phone number and passes the customerID of the first
     * wallet entry to submitData. If walletInfoDetails is null the chain stops with the progress
     * bar hidden and no message. A non-success status code shows the server's status text, and
     * transport errors go to AppUtil.errorParser.
     */
    private fun getCustomerId() {
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.Factory.createApiService(AppConstants.PROD_BASE_URL)

        // subscribeOn puts the request on the io scheduler wherever it sits in the chain, and
        // observeOn delivers both callbacks on the main thread, where the views are touched.
        disposable.add(
            apiService.indusBalance(
                IndusBalanceBody(fastag.phone_no)
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { response: IndusBalanceResponse ->
                        binding.flProgressbar.visibility = View.GONE
                        if (response.data.statusCode == AppConstants.INDUS_API_SUCCESS_CODE) {
                            if (response.data.walletInfoDetails!=null) {
                                submitData(response.data.walletInfoDetails[0].customerID)
                            }
                        } else {
                            Toast.makeText(
                                this,
                                response.data.status,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    },
                    { error: Throwable ->
                        binding.flProgressbar.visibility = View.GONE
                        AppUtil.errorParser(error, this)
                    }
                ))
    }

    /**
     * Converts a bitmap to a data URI string: JPEG at quality 30, then Base64 with the DEFAULT
     * flag (which inserts line breaks every 76 characters), prefixed with the image/jpeg data
     * header. submitData calls it once per image.
     */
    fun encodeImage(bm: Bitmap): String {
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 30, baos)
        val encImage: String = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
        return "data:image/jpeg;base64,$encImage"
    }

    /**
     * Builds the KYC body from the form fields, the spinner selections and the five encoded
     * images, then posts it. On success it shows a toast and closes the activity. The bitmaps are
     * force-unwrapped, so this depends on validate having passed first.
     */
    private fun submitData(customerID: String) {
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.Factory.createApiService(AppConstants.PROD_BASE_URL)

        val phoneNo = fastag.phone_no
        val address = binding.etAddress.text.toString()
        val pincode = binding.etPincode.text.toString()
        val idProofNum = binding.etIdNumber.text.toString()
        val idFrontImage = encodeImage(idFrontBitmap!!)
        val idBackImage = encodeImage(idBackBitmap!!)
        val addressProofNum = binding.etAddressProofNumber.text.toString()
        val addressFrontImage = encodeImage(addressFrontBitmap!!)
        val addressBackImage = encodeImage(addressBackBitmap!!)
        val customerPhotoImage = encodeImage(customerPhotoBitmap!!)
        val panNum = binding.etPanNumber.text.toString()

        // Arguments are positional, so their order must follow IndusKycUpdateBody's constructor;
        // the ninth one is sent as null.
        val body = IndusKycUpdateBody(
                address,
                addressBackImage,
                addressFrontImage,
                selectedAddressProofId,
                addressProofNum,
                selectedCity,
                selectedCityId,
                customerID,
                null,
                idBackImage,
                idFrontImage,
                selectedIdProofId,
                panNum,
                idProofNum,
                phoneNo,
                pincode,
                customerPhotoImage,
                selectedRegion,
                selectedRegionId,
                selectedState,
                selectedStateId
        )

        disposable.add(
            apiService.indusKycUpdate(
                body
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { response: IndusApiResponse ->
                        binding.flProgressbar.visibility = View.GONE
                        // Only the success code closes the screen; any other status keeps the form
                        // filled and shows the server's status text.
                        if (response.data.statusCode == AppConstants.INDUS_API_SUCCESS_CODE) {
                            Toast.makeText(this, "Kyc details submitted", Toast.LENGTH_SHORT).show()
                            finish()
                        } else {
                            Toast.makeText(
                                this,
                                response.data.status,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    },
                    { error: Throwable ->
                        binding.flProgressbar.visibility = View.GONE
                        AppUtil.errorParser(error, this)
                    }
                ))
    }

    /**
     * Checks every rule without stopping at the first failure, so all field errors and toasts
     * appear together. Returns true only when no rule failed.
     */
    private fun validate() : Boolean {
        var cancel = false
        if (binding.etAddress.text.isEmpty()) {
            binding.etAddress.error = "Please fill this field"
            cancel = true
        }
        if (binding.etIdNumber.text.isEmpty()) {
            binding.etIdNumber.error = "Please fill this field"
            cancel = true
        }
        if (binding.etAddressProofNumber.text.isEmpty()) {
            binding.etAddressProofNumber.error = "Please fill this field"
            cancel = true
        }

        // These ids are filled only by spinner selections that follow a successful pincode lookup,
        // so an empty one means that chain has not completed.
        if(selectedCityId == "" || selectedRegionId == "" || selectedStateId == ""
            || selectedIdProofId == ""
        ) {
            Toast.makeText(this, "Unable to fetch place details", Toast.LENGTH_SHORT).show()
            cancel = true
        }

        // Requires exactly six characters, the same length that triggers the lookup.
        if (binding.etPincode.text.length != 6) {
            binding.etPincode.error = "Please fill this field"
            cancel = true
        }

        // One toast covers all five slots, whichever of them is empty.
        if (idFrontBitmap == null || idBackBitmap == null || addressFrontBitmap == null
            || addressBackBitmap == null || customerPhotoBitmap == null) {
            Toast.makeText(this, "Please attach all the images", Toast.LENGTH_SHORT).show()
            cancel = true
        }

        return !cancel
    }

    /**
     * Records the target slot before offering camera or gallery, so whichever route later delivers
     * the image can find it.
     */
    fun showDialog(type:String) {
        typeId=type
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Upload image using")
            .setCancelable(false)
            .setPositiveButton("Camera") { dialog, id ->

                if (checkForCameraPermission()) {
                    captureImageFromCamera()
                }
            }
            .setNegativeButton("Gallery") { dialog, id ->
                if (checkForGalleryPermission()) {
                    pickPhotoFromGallery()
                }
            }
        val alert = builder.create()
        // Called after setCancelable(false), so a tap outside still closes the dialog.
        alert.setCanceledOnTouchOutside(true)
        alert.show()
    }

    /**
     * Returns true only when both CAMERA and WRITE_EXTERNAL_STORAGE are held. Otherwise it
     * requests the whole cameraPermissionArray and returns false, so the dialog click ends there
     * and any capture must start from onRequestPermissionsResult.
     */
    fun checkForCameraPermission(): Boolean {
        return if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
        ) {
            ActivityCompat.requestPermissions(this, cameraPermissionArray, CAMERA_PERMISSION_CODE)
            false
        } else {
            true
        }
    }

    /**
     * Same pattern for READ_EXTERNAL_STORAGE: returns false after requesting, leaving the picker
     * to onRequestPermissionsResult.
     */
    fun checkForGalleryPermission(): Boolean {
        return if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_DENIED
        ) {
            ActivityCompat.requestPermissions(this, galleryPermissionArray, GALLERY_PERMISSION_CODE)
            false
        } else {
            true
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // AppUtil.checkImagePermissions judges the grant results. When it accepts them, the
        // request code is matched against the AppConstants codes to choose between the picker and
        // the camera. typeId still holds the slot chosen in showDialog.
        if (AppUtil.checkImagePermissions(this, requestCode, grantResults)) {
            if (requestCode == AppConstants.GALLERY_PERMISSION_CODE) {
                pickPhotoFromGallery()
            } else if (requestCode == AppConstants.CAMERA_PERMISSION_CODE) {
                captureImageFromCamera()
            }
        }
    }

    /**
     * Opens a chooser for any image type. The result returns with GALLERY_IMAGE_CODE and a content
     * URI in its data.
     */
    private fun pickPhotoFromGallery() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), GALLERY_IMAGE_CODE)
    }

    /**
     * Creates the target file first and hands its FileProvider URI to the camera through
     * EXTRA_OUTPUT, so the full-size picture is written to selectedImagePath rather than returned
     * in the intent. If the file cannot be created, the camera is not started and nothing is
     * shown.
     */
    private fun captureImageFromCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        var pictureFile: File? = null
        try {
            pictureFile = createImageFile()
        } catch (ex: IOException) {

        }

        if (pictureFile != null) {
            // The authority string must match the FileProvider declared for this app, otherwise
            // getUriForFile throws.
            val photoUri = FileProvider.getUriForFile(
                applicationContext,
                "com.norbevel.norbevel.provider", pictureFile
            )
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            // Grants read and write access on the URI to every activity that can handle the
            // capture intent, so whichever camera app runs can write the file.
            val resInfoList = applicationContext.packageManager.queryIntentActivities(
                takePictureIntent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                applicationContext.grantUriPermission(
                    packageName, photoUri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            startActivityForResult(takePictureIntent, CAMERA_IMAGE_CODE)
        }
    }

    /**
     * Makes a uniquely named JPEG file under filesDir/HD_CUSTOMER and records its path in
     * selectedImagePath as a side effect; both the camera and gallery paths rely on that. The
     * prefix is HD_CUSTOMER_ plus the current time as yyyyMMdd_HHmmss in the US locale, and
     * createTempFile adds random digits before .jpeg, so two calls in the same second still get
     * different files.
     */
    private fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "HD_CUSTOMER_$timeStamp"
        val storageDir =
            File(applicationContext.filesDir.absolutePath + "/HD_CUSTOMER")
        try {
            // mkdir returns false instead of throwing when the folder already exists, so repeated
            // calls leave it as is.
            storageDir.mkdir()
        } catch (e: Exception) {
        }

        val image = File.createTempFile(
            imageFileName, ".jpeg", /* suffix */
            storageDir      /* directory */
        )
        selectedImagePath = image.absolutePath
        return image
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored, which leaves the slot as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA_IMAGE_CODE) {

                // This is the file the camera wrote to; createImageFile set the path before the
                // camera started, or onCreate restored it.
                val actualImageFile = File(selectedImagePath!!)

                val originalSize: Long = actualImageFile.length()
                // Downsamples and overwrites the captured file in place.
                val newFileOutputImage = saveBitmapToFile(actualImageFile)

                // If downsampling failed, the result is dropped and the slot keeps its previous
                // image.
                val sizeCompressedImage = newFileOutputImage ?: return

                var imageUri: Uri? = null
                imageUri = Uri.fromFile(sizeCompressedImage)
                var bitmap: Bitmap? = null
                if (imageUri != null) {
                    // Below API 28 the image is decoded with MediaStore.Images.Media.getBitmap,
                    // and from 28 on with ImageDecoder.
                    if (Build.VERSION.SDK_INT < 28) {
                        bitmap = MediaStore.Images.Media.getBitmap(
                            this.contentResolver,
                            imageUri
                        )

                    } else {
                        val source = ImageDecoder.createSource(this.contentResolver, imageUri)
                        bitmap = ImageDecoder.decodeBitmap(source)
                    }

                    // typeId holds a single slot name, so one of these branches matches. The view
                    // shows the downsized file, and the bitmap kept for upload is decoded from
                    // that same file.
                    if (typeId == "ID_FRONT") {
                        binding.ivIdFront.setImageURI(imageUri)
                        idFrontBitmap = bitmap!!
                    }

                    if (typeId == "ID_BACK") {
                        binding.ivIdBack.setImageURI(imageUri)
                        idBackBitmap = bitmap!!
                    }

                    if (typeId == "ADDRESS_FRONT") {
                        binding.ivAddressFront.setImageURI(imageUri)
                        addressFrontBitmap = bitmap!!
                    }

                    if (typeId == "ADDRESS_BACK") {
                        binding.ivAddressBack.setImageURI(imageUri)
                        addressBackBitmap = bitmap!!
                    }

                    if (typeId == "CUSTOMER_PHOTO") {
                        binding.ivCustomerPhoto.setImageURI(imageUri)
                        customerPhotoBitmap = bitmap!!
                    }


                }
            } else if (requestCode == GALLERY_IMAGE_CODE && resultCode != RESULT_CANCELED) {

                // The gallery returns a content URI, and the image is decoded from it at its full
                // stored size.
                val imageUri = data!!.data
                try {
                    val bitmap: Bitmap =
                        MediaStore.Images.Media.getBitmap(this.contentResolver, imageUri)
                    var destinationFile: File? = null
                    try {
                        // createImageFile also replaces selectedImagePath with the path of this
                        // new file.
                        destinationFile = createImageFile()
                    } catch (e: IOException) {
                    }
                    // Writes a quality-30 JPEG copy of the picked image into the new file.
                    val bytes = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 30, bytes)
                    val btmapData: ByteArray = bytes.toByteArray()
                    val fileOutputStream: FileOutputStream? =
                        try {
                            FileOutputStream(destinationFile!!)
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                            null
                        }

                    try {
                        fileOutputStream!!.write(btmapData)
                        fileOutputStream.flush()
                        fileOutputStream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    // Unlike the camera branch, the view shows the original gallery URI and the
                    // stored bitmap is the full-size decode, not the compressed copy; encodeImage
                    // compresses it again at submit time.
                    if (typeId == "ID_FRONT") {
                        binding.ivIdFront.setImageURI(imageUri)
                        idFrontBitmap = bitmap
                    }

                    if (typeId == "ID_BACK") {
                        binding.ivIdBack.setImageURI(imageUri)
                        idBackBitmap = bitmap
                    }

                    if (typeId == "ADDRESS_FRONT") {
                        binding.ivAddressFront.setImageURI(imageUri)
                        addressFrontBitmap = bitmap
                    }

                    if (typeId == "ADDRESS_BACK") {
                        binding.ivAddressBack.setImageURI(imageUri)
                        addressBackBitmap = bitmap
                    }

                    if (typeId == "CUSTOMER_PHOTO") {
                        binding.ivCustomerPhoto.setImageURI(imageUri)
                        customerPhotoBitmap = bitmap
                    }

                } catch (e: FileNotFoundException) {
                    // Failures reading the URI are printed and the slot is left unchanged.
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * Shrinks an image file in place. A bounds-only decode reads its size, a power-of-two sample
     * factor is chosen, and the sampled bitmap is re-encoded over the same file as quality-30
     * JPEG. Returns the same File, or null if any exception occurs.
     */
    fun saveBitmapToFile(file: File): File? {
        return try {
            // BitmapFactory options to downsize the image
            val o = BitmapFactory.Options()
            // With inJustDecodeBounds set, the decode returns no bitmap and only fills outWidth
            // and outHeight.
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
            // Doubles scale while one more halving still keeps both sides at 100 px or more.
            // Example for 4000x3000: 2000/1500 passes, giving 2; 1000/750 gives 4; 500/375 gives
            // 8; 250/187 gives 16; then 125/93 fails, so scale is 16 and the decode is about
            // 250x188.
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
            // Overwrites the original file with the sampled image, then frees the bitmap's pixels;
            // onActivityResult decodes the image from this file again.
            selectedBitmap!!.compress(Bitmap.CompressFormat.JPEG, 30, outputStream)
            selectedBitmap.recycle()
            file
        } catch (e: java.lang.Exception) {
            null
        }
    }

    /**
     * Looks up the pincode and, when success is the string "true", hands the data to
     * processPincodeData; otherwise it shows the server message or the error text. This call uses
     * ApiService.Factory.create() instead of the PROD_BASE_URL service that the other calls use.
     */
    private fun getPincodeDetails(pincode: String) {
        binding.flProgressbar.visibility = View.VISIBLE
        disposable.add(
            ApiService.Factory.create()
                .getPincodeDetails("" + pincode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { results: PincodeResponse ->
                        binding.flProgressbar.visibility = View.GONE
                        if (results.success == "true") {
                            val data = results.data
                            processPincodeData(data)
                        } else {
                            Toast.makeText(this, results.message, Toast.LENGTH_SHORT).show()
                        }
                    },
                    { error: Throwable ->
                        binding.flProgressbar.visibility = View.GONE
                        error.printStackTrace()
                        Toast.makeText(
                            this,
                            error.localizedMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                )
        )
    }

    /**
     * Turns the looked-up state name into preset region and state ids, then starts the region
     * fetch with those ids and with the district as the preferred city. A name that matches
     * neither table leaves both ids at 0, which later means no preselection.
     */
    private fun processPincodeData(data: PincodeDetailModel) {
        var stateId = 0
        var regionId = 0
        // Keys are compared by exact string equality. The loop does not break, so if several
        // entries matched, the last one would win.
        for (item in PincodeUtil.stateRegionMap) {
            if (data.state == item.key) {
                stateId = item.value.stateId
                regionId = item.value.regionId
            }
        }

        // Fall back to the alternative state name spellings
        if (stateId == 0) {
            // Consulted only when the first table gave no match, that is, when stateId is still 0.
            for (item in PincodeUtil.withoutSpace) {
                if (data.state == item.key) {
                    stateId = item.value.stateId
                    regionId = item.value.regionId
                }
            }
        }
        // The district becomes mCity, which setupCitySpinner matches by exact city name.
        fetchRegions(regionId, stateId, data.district)
    }

    /**
     * First network step of the place chain. It fetches all regions and passes the preset ids and
     * city through, so each later step can preselect its own spinner.
     */
    private fun fetchRegions(mRegionId: Int, mStateId: Int, mCity: String) {
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.Factory.createApiService(AppConstants.PROD_BASE_URL)

        disposable.add(
            apiService.indusFetchRegions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { response: IndusRegionsResponse ->
                        binding.flProgressbar.visibility = View.GONE
                        if (response.data.statusCode == AppConstants.INDUS_API_SUCCESS_CODE) {
                            setupRegionSpinner(response.data.regionDetails, mRegionId, mStateId, mCity)
                        } else {
                            Toast.makeText(
                                this,
                                response.data.status,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    },
                    { error: Throwable ->
                        binding.flProgressbar.visibility = View.GONE
                        AppUtil.errorParser(error, this)
                    }
                ))
    }

    /**
     * Replaces regionList and the region spinner's adapter, then applies the preset region if
     * there is one.
     */
    private fun setupRegionSpinner(regionDetails: List<RegionDetail>, mRegionId: Int, mStateId: Int, mCity: String) {
        regionList.clear()
        regionList.addAll(regionDetails)
        val list = ArrayList<String>()
        for (item in regionList) {
            list.add(item.regionName)
        }

        val spinnerArrayAdapter = ArrayAdapter(
            this,
            R.layout.spinner_item, list
        )
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerRegion.adapter = spinnerArrayAdapter

        // Each region selection stores its id and name and refetches states for it, still carrying
        // the original preset state id and city, so the later steps attempt the same preselection
        // again.
        binding.spinnerRegion.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>?,
                selectedItemView: View?, position: Int, id: Long
            ) {

                selectedRegionId = regionList[position].regionID.toString()

                selectedRegion = regionList[position].regionName

                fetchStates(selectedRegionId, mStateId, mCity)

            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {

            }
        }

        // A mRegionId of 0 skips preselection. With no match, index stays 0 and the first region
        // is selected; with several matches, the last wins. Once laid out, the spinner also
        // reports its initial position to the listener, so states are fetched even without a
        // preset.
        if(mRegionId!=0) {
            var index = 0
            for(i in regionDetails.indices) {
                if(regionDetails[i].regionID == mRegionId) {
                    index = i
                }
            }
            binding.spinnerRegion.setSelection(index)
        }

    }

    /**
     * Fetches the states of one region and builds the state spinner.
     */
    private fun fetchStates(regionID: String, mStateId: Int, mCity: String) {
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.Factory.createApiService(AppConstants.PROD_BASE_URL)

        disposable.add(
            apiService.indusFetchStates(
                regionID
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { response: IndusStateResponse ->
                        binding.flProgressbar.visibility = View.GONE
                        if (response.data.statusCode == AppConstants.INDUS_API_SUCCESS_CODE) {
                            setupStateSpinner(regionID, response.data.stateDetails, mStateId, mCity)
                        } else {
                            Toast.makeText(
                                this,
                                response.data.status,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    },
                    { error ->
                        binding.flProgressbar.visibility = View.GONE
                        // Only HttpException is reported. The error body is shown as its JSON
                        // "message" when it parses, otherwise the exception's message is shown;
                        // any other error just hides the progress bar.
                        if (error is HttpException) {
                            val body1 = error.response()
                            val message1: String = body1!!.errorBody()?.string().toString()
                            val message2 = try {
                                JSONObject(message1).getString("message")
                            } catch (e: JSONException) {
                                error.localizedMessage
                            }
                            Toast.makeText(
                                this,
                                message2,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                ))
    }

    /**
     * Replaces stateList and the state spinner's adapter, then preselects the preset state if one
     * was found.
     */
    private fun setupStateSpinner(regionID: String, stateDetails: List<StateDetail>, mStateId: Int, mCity: String) {
        stateList.clear()
        stateList.addAll(stateDetails)
        val list = ArrayList<String>()
        for (item in stateList) {
            list.add(item.stateName)
        }

        val spinnerArrayAdapter = ArrayAdapter(
            this,
            R.layout.spinner_item, list
        )
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerState.adapter = spinnerArrayAdapter

        binding.spinnerState.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>?,
                selectedItemView: View?, position: Int, id: Long
            ) {

                selectedStateId = stateList[position].stateID

                selectedState = stateList[position].stateName

                // Each state selection refetches cities for this region and state, carrying the
                // preset city name.
                fetchCities(regionID, stateList[position].stateID, mCity)

            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {


            }
        }

        if(mStateId!=0) {
            var index = 0
            for(i in stateDetails.indices) {
                // State ids are strings, so the preset number is compared as text: a preset 7
                // matches "7" but not "07".
                if(stateDetails[i].stateID == mStateId.toString()) {
                    index = i
                }
            }
            binding.spinnerState.setSelection(index)
        }

    }

    /**
     * Fetches the cities of a region and state and builds the city spinner. Errors are reported
     * the same way as in fetchStates.
     */
    private fun fetchCities(regionID: String, stateID: String, mCity: String) {
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.Factory.createApiService(AppConstants.PROD_BASE_URL)

        disposable.add(
            apiService.indusFetchCities(
                regionID,

                stateID,

                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { response: IndusCityResponse ->
                        binding.flProgressbar.visibility = View.GONE
                        if (response.data.statusCode == AppConstants.INDUS_API_SUCCESS_CODE) {
                            setupCitySpinner(response.data.cityDetails, mCity)
                        } else {
                            Toast.makeText(
                                this,
                                response.data.status,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    },
                    { error ->
                        binding.flProgressbar.visibility = View.GONE
                        if (error is HttpException) {
                            val body1 = error.response()
                            val message1: String = body1!!.errorBody()?.string().toString()
                            val message2 = try {
                                JSONObject(message1).getString("message")
                            } catch (e: JSONException) {
                                error.localizedMessage
                            }
                            Toast.makeText(
                                this,
                                message2,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                ))
    }

    /**
     * Fills the city spinner and preselects the entry whose cityName equals mCity exactly, or the
     * first entry when none does. It then loads both proof type lists.
     */
    private fun setupCitySpinner(cityDetails: List<CityDetail>, mCity: String) {
        cityList.clear()
        cityList.addAll(cityDetails)
        val list = ArrayList<String>()
        for (item in cityList) {
            list.add(item.cityName)
        }

        val spinnerArrayAdapter = ArrayAdapter(
            this,
            R.layout.spinner_item, list
        )
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerCity.adapter = spinnerArrayAdapter

        binding.spinnerCity.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>?,
                selectedItemView: View?, position: Int, id: Long
            ) {

                selectedCity = cityList[position].cityName

                // City is the last place selection; it does not start another fetch.
                selectedCityId = cityList[position].cityID

            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {


            }
        }

        if(mCity.isNotEmpty()) {
            var index = 0
            for(i in cityDetails.indices) {
                if(cityDetails[i].cityName == mCity) {
                    index = i
                }
            }
            binding.spinnerCity.setSelection(index)
        }

        // These run every time a city list is built, so each region or state change reloads both
        // proof spinners and resets their adapters. The two requests run at the same time, and
        // each hides the shared progress bar when it finishes.
        fetchIdProofTypes("ID_PROOF")
        fetchIdProofTypes("ADDRESS_PROOF")

    }

    /**
     * Requests proof types with the bank and flow query parameters. proofType decides only which
     * list from the response feeds which spinner. Errors are reported the same way as in
     * fetchStates.
     */
    private fun fetchIdProofTypes(proofType: String) {
        val map: MutableMap<String, String> = HashMap()
        map["bank"] = "IndusInd"
        map["flow"] = "kyc"
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.Factory.createApiService(AppConstants.PROD_BASE_URL)

        disposable.add(
            apiService.indusFetchIdProofTypes(
                map
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { response: IndusIdProofResponse ->
                        binding.flProgressbar.visibility = View.GONE
                        if (response.data.statusCode == AppConstants.INDUS_API_SUCCESS_CODE) {
                            if(proofType == "ID_PROOF") {
                                setupIdProofSpinner(response.data.iDProofTypeDetails)
                            } else if(proofType == "ADDRESS_PROOF") {
                                setupAddressProofSpinner(response.data.addressProofTypeDetails)
                            }
                        } else {
                            Toast.makeText(
                                this,
                                response.data.status,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    },
                    { error ->
                        binding.flProgressbar.visibility = View.GONE
                        if (error is HttpException) {
                            val body1 = error.response()
                            val message1: String = body1!!.errorBody()?.string().toString()
                            val message2 = try {
                                JSONObject(message1).getString("message")
                            } catch (e: JSONException) {
                                error.localizedMessage
                            }
                            Toast.makeText(
                                this,
                                message2,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                ))
    }

    private fun setupIdProofSpinner(idProofTypeDetails: List<IDProofTypeDetail>) {
        idProofList.clear()
        for(item in idProofTypeDetails) {
            // Entries with typeID 4 are left out, so spinner positions index idProofList and not
            // the response list.
            if(item.typeID !=4) {
                idProofList.add(item)
            }
        }
        val list = ArrayList<String>()
        for (item in idProofList) {
            list.add(item.typeValue)
        }

        val spinnerArrayAdapter = ArrayAdapter(
            this,
            R.layout.spinner_item, list
        )
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerIdProof.adapter = spinnerArrayAdapter

        binding.spinnerIdProof.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>?,
                selectedItemView: View?, position: Int, id: Long
            ) {

                selectedIdProof = idProofList[position].typeValue

                // Stored as text because validate and the request body work with strings.
                selectedIdProofId = idProofList[position].typeID.toString()


            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {


            }
        }
    }

    /**
     * No entries are filtered here, so spinner positions follow the response order; the chosen
     * typeID is kept as text for the request body.
     */
    private fun setupAddressProofSpinner(idProofTypeDetails: List<AddressProofTypeDetail>) {
        addressProofList.clear()
        addressProofList.addAll(idProofTypeDetails)
        val list = ArrayList<String>()
        for (item in addressProofList) {
            list.add(item.typeValue)
        }

        val spinnerArrayAdapter = ArrayAdapter(
            this,
            R.layout.spinner_item, list
        )
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerAddressProof.adapter = spinnerArrayAdapter

        binding.spinnerAddressProof.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>?,
                selectedItemView: View?, position: Int, id: Long
            ) {

                selectedAddressProof = addressProofList[position].typeValue

                selectedAddressProofId = addressProofList[position].typeID.toString()


            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {


            }
        }
    }
}
