/*
 * Collects a document name, an expiry date-time, up to five images and reminder choices for one
 * vehicle, then sends them to the server. The user adds image rows with tvAddImage.
 * showImagePickerDialog stores the row index in typeId, and the camera or gallery result puts a
 * JPEG file into uploadList[typeId]. getUploadUrl then attaches a server key and upload URL to
 * that row. On submit, validate drops incomplete rows, createDocument uploads each file in turn
 * using itemIndicator, and after the last file uploadDocumentDetails posts the document and
 * finishes with RESULT_OK. Every network call is held in disposables, which onDestroy disposes.
 */
package com.norbevel.norbevel.activity

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbevel.norbevel.adapter.documents.DocumentUploadAdapter
import com.norbevel.norbevel.api.VehicleService
import com.norbevel.norbevel.databinding.ActivityDocumentUploadBinding
import com.norbevel.norbevel.model.Reminder
import com.norbevel.norbevel.model.vehicle_service.CreateDocumentBody
import com.norbevel.norbevel.model.vehicle_service.ImageUploadUrlBody
import com.norbevel.norbevel.model.vehicle_service.Upload
import com.norbevel.norbevel.model.vehicle_service.UploadListItem
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DocumentUploadActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDocumentUploadBinding

    /**
     * Target file for the camera capture, filled by captureImageFromCamera through
     * createImageFile.
     */
    var photoFile: File? = null
    /**
     * Absolute path of the most recently created image file. The camera branch of onActivityResult
     * reads it, so any createImageFile call between launching the camera and getting its result
     * changes which file is read.
     */
    var currentFilePath: String? = null

    /**
     * Each Rx subscription below is added here so that onDestroy can dispose calls still in
     * flight.
     */
    var disposables = CompositeDisposable()
    val cameraPermissionArray = AppConstants.cameraPermissionArray
    val galleryPermissionArray = AppConstants.galleryPermissionArray
    /**
     * GALLERY_PERMISSION_CODE and CAMERA_PERMISSION_CODE are passed to requestPermissions. The two
     * image codes are passed to startActivityForResult and matched again in onActivityResult.
     */
    val GALLERY_PERMISSION_CODE = 106
    val CAMERA_PERMISSION_CODE = 105
    val CAMERA_IMAGE_CODE = 305
    val GALLERY_IMAGE_CODE = 306

    /**
     * Filled from the VEHICLEID extra in onCreate and stays empty if that extra is absent. It is
     * sent in CreateDocumentBody.
     */
    var vehicleId: String = ""

    /**
     * Index into uploadList of the row that receives the next picked image. showImagePickerDialog
     * sets it, and onActivityResult and getUploadUrl read it.
     */
    var typeId: Int = 0

    lateinit var uploadAdapter: DocumentUploadAdapter
    var currentUploadImage: UploadListItem? = null
    /**
     * The same list instance is handed to DocumentUploadAdapter, so every change here must be
     * followed by a notify or updateItems call on the adapter.
     */
    val uploadList: ArrayList<UploadListItem> = ArrayList()

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Both text fields must be non-empty and at least one row must hold both an upload URL and a
     * file. Incomplete rows are removed even when the method returns false, so a failed submit
     * still shrinks the visible list.
     */
    private fun validate(): Boolean {
        var isValid = true
        binding.etDocName?.apply {
            if (text.isEmpty()) {
                isValid = false
                error = "Please fill this field"
            }
        }
        binding.etExpiryDate?.apply {
            if (text.isEmpty()) {
                isValid = false
                error = "Please fill this field"
            }
        }
        // After this removal, a true result guarantees uploadList[0] exists, which createDocument
        // relies on.
        uploadList.removeAll { it.uploadUrl.isEmpty() || it.imageFile == null }
        uploadAdapter.notifyDataSetChanged()
        if (this.uploadList.isEmpty()) {
            isValid = false
        }
        return isValid
    }

    /**
     * Both the system back action and ivBack end here, reporting RESULT_CANCELED to the caller.
     */
    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * Position in uploadList of the file currently being uploaded by the uploadFile chain.
     */
    var itemIndicator: Int = 0
    var docFrontPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDocumentUploadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val vehicleNumber = intent.getStringExtra("VEHICLEID")
        if (vehicleNumber != null) {
            this.vehicleId = vehicleNumber
        }
        val cal = Calendar.getInstance()
        // The chosen date is written into the shared cal before the time picker opens. Because cal
        // lives across clicks, the date dialog reopens on the last picked date.
        var datePicker = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            cal.set(Calendar.YEAR, year)
            cal.set(Calendar.MONTH, monthOfYear)
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            showTimePicker(cal)
        }
        binding.etExpiryDate.setOnClickListener {
            DatePickerDialog(
                this, datePicker, cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal[Calendar.DAY_OF_MONTH]
            ).show()
        }
        uploadAdapter = DocumentUploadAdapter(uploadList, this)
        binding.rvUploads.layoutManager = LinearLayoutManager(this)
        binding.rvUploads.isNestedScrollingEnabled = false
        binding.rvUploads.adapter = uploadAdapter
        binding.tvAddImage.setOnClickListener {
            // Caps the list at five rows. With five rows present, the click only shows the
            // snackbar.
            if (uploadList.size < 5) {
                UploadListItem().apply {
                    currentUploadImage = this
                    uploadList.add(this)
                }
                (binding.rvUploads.adapter as DocumentUploadAdapter).notifyDataSetChanged()
            } else {
                AppUtil.showSnackbar(it, "Maximum limit reached")
            }
        }
        binding.btnSubmit.setOnClickListener {
            // Calling validate first ensures the list is non-empty and each row has an upload URL
            // before the upload chain starts.
            if (validate()) {
                createDocument()
            } else {
                AppUtil.showSnackbar(it, "Enter valid information")
            }
        }

        binding.btnReminder.setOnClickListener {
            binding.llReminder.visibility = View.VISIBLE
        }
        // A TITLE extra fixes the document name and disables editing, so only the date, images and
        // reminders can be set.
        if (intent.hasExtra("TITLE")) {
            binding.etDocName.setText(intent.getStringExtra("TITLE"))
            binding.etDocName.isEnabled = false
        }

        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

    }

    /**
     * The dialog opens on the current time, not on cal. The chosen hour and minute are merged into
     * cal, which already holds the picked date.
     */
    private fun showTimePicker(cal: Calendar) {
        val c: Calendar = Calendar.getInstance()
        val hour = c.get(Calendar.HOUR_OF_DAY)
        val minute = c.get(Calendar.MINUTE)

        // time picker dialog
        val timePickerDialog = TimePickerDialog(
            this,
            { tp, sHour, sMinute ->
                cal.set(Calendar.HOUR_OF_DAY, sHour)
                cal.set(Calendar.MINUTE, sMinute)
                // Uses a 12-hour clock with an AM/PM marker: a choice of 14:30 shows as 02:30:PM
                // after the date part. uploadDocumentDetails feeds this exact text to
                // AppUtil.convertIstToUtcDateTime.
                val format = SimpleDateFormat("dd-MM-yyyy hh:mm:aa", Locale.US)
                binding.etExpiryDate.setText(format.format(cal.time))
            },
            hour,
            minute,
            false
        )
        timePickerDialog.show()
    }

    /**
     * Resets the counter so that a retry after a failed upload starts again from the first row.
     */
    private fun createDocument() {
        this.itemIndicator = 0;
        uploadFile(uploadList[itemIndicator])
    }

    /**
     * Later rows shift down one place, so a typeId recorded before the removal can then point at a
     * different row.
     */
    fun removeItem(position: Int) {
        uploadList.removeAt(position)
        uploadAdapter.notifyDataSetChanged()
    }

    /**
     * If a permission is missing, the check methods request it and return false.
     * onRequestPermissionsResult then launches the picker once the permission is granted.
     */
    fun showImagePickerDialog(type: Int) {
        this.typeId = type
        val dialog: AlertDialog
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Upload image using")
            .setCancelable(false)
            .setPositiveButton("Camera") { _, _ ->
                if (checkForCameraPermission()) {
                    captureImageFromCamera()
                }
            }
            .setNegativeButton("Gallery") { _, _ ->
                if (checkForGalleryPermission()) {
                    pickPhotoFromGallery()
                }
            }
        dialog = builder.create()
        // Touching outside dismisses the dialog without a choice, leaving the row without an
        // image.
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * Wraps the new file in a content URI through FileProvider and passes it as EXTRA_OUTPUT, so
     * the camera writes the full image there rather than returning a thumbnail. Nothing is
     * launched if file creation fails.
     */
    private fun captureImageFromCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Create the File where the photo should go
        try {
            photoFile = createImageFile()
        } catch (ex: IOException) {
            // Error occurred while creating the File
        }
        // Continue only if the File was successfully created
        if (photoFile != null) {
            // The authority string must match a FileProvider declared for this app, or
            // getUriForFile throws.
            val photoURI = FileProvider.getUriForFile(
                applicationContext,
                "com.norbevel.norbevel.provider",
                photoFile!!
            )

            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            val resInfoList =
                applicationContext.packageManager.queryIntentActivities(
                    takePictureIntent,
                    PackageManager.MATCH_DEFAULT_ONLY
                )
            // Grants read and write on the URI to every activity that can handle the capture
            // intent, because the camera app must be able to write into this app's private file.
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

    private fun pickPhotoFromGallery() {
        val mimeTypes = arrayOf("image/*")
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        startActivityForResult(intent, GALLERY_IMAGE_CODE)
    }

    /**
     * The value -1 is PackageManager.PERMISSION_DENIED. Both the camera and write-storage
     * permissions must be granted before a capture is started.
     */
    fun checkForCameraPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == -1 || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == -1
        ) {
            ActivityCompat.requestPermissions(this, cameraPermissionArray, CAMERA_PERMISSION_CODE)
            return false
        }
        return true
    }

    fun checkForGalleryPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == -1
        ) {
            ActivityCompat.requestPermissions(this, galleryPermissionArray, GALLERY_PERMISSION_CODE)
            return false
        }
        return true
    }

    /**
     * Only RESULT_OK is handled, so a cancelled picker leaves the row unchanged. Both branches
     * fill imageFile on the row at typeId and then fetch an upload URL for it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAMERA_IMAGE_CODE) {
                val imgFile = File(currentFilePath!!)
                val fileSize: Long = imgFile.length()
                // Downsizes the captured photo in place. The returned File is the same path, so
                // imageUri and imageFile both refer to the rewritten image.
                val newFile = saveBitmapToFile(imgFile)
                if (newFile == null) {
                    AppUtil.showSnackbar(binding.llImageContainer, "Unable to read the captured image")
                    return
                }
                val imageUri = Uri.fromFile(newFile)
                uploadList[typeId].imageUri = imageUri
                uploadList[typeId].imageFile = imgFile
                getUploadUrl()
            } else if (requestCode == GALLERY_IMAGE_CODE) {
                if (resultCode != 0) {
                    val inputImageUri = data!!.data

                    uploadList[typeId].imageUri = inputImageUri
                    // Decodes the full-size gallery image and re-encodes it as JPEG at quality 100
                    // into a new internal file. The upload therefore always reads a local file,
                    // never the gallery URI.
                    val imageBitmap =
                        MediaStore.Images.Media.getBitmap(contentResolver, inputImageUri)
                    try {
                        val imagePath = createImageFile()
                        val bytes = ByteArrayOutputStream()
                        imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
                        val byteData = bytes.toByteArray()
                        val outStream = FileOutputStream(imagePath)
                        outStream.write(byteData)
                        outStream.flush()
                        outStream.close()
                        uploadList[typeId].imageFile = imagePath
                        getUploadUrl()
                    } catch (e: Exception) {
                        // Any failure during decoding or writing only shows the exception message,
                        // and the row keeps its gallery URI without a file.
                        AppUtil.showSnackbar(binding.llImageContainer, "${e.message}")
                    }
                }
            }
        }
    }

    /**
     * Runs when the user answers a request made by the check methods. It relaunches the matching
     * picker only if AppUtil.checkImagePermissions accepts the result.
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

    private fun getCameraIntent(): Intent? {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Create the File where the photo should go
        var photoFile: File? = null
        try {
            photoFile = createImageFile()
        } catch (ex: IOException) {
            // Error occurred while creating the File
        }
        // Continue only if the File was successfully created
        return if (photoFile != null) {
            val photoURI = FileProvider.getUriForFile(
                this,
                "com.norbevel.norbevel.provider",
                photoFile
            )
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            val resInfoList =
                packageManager.queryIntentActivities(
                    takePictureIntent,
                    PackageManager.MATCH_DEFAULT_ONLY
                )
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                grantUriPermission(
                    packageName,
                    photoURI,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            takePictureIntent
        } else null
    }

    /**
     * Runs two decode passes. The first reads only the image bounds. The scale then doubles while
     * both halved dimensions stay at 100 or more: a 4000x3000 image goes through 2, 4, 8 and 16
     * and stops because 3000/16/2 is 93. The second pass decodes at that sample size, and the
     * result overwrites the original file. Any exception returns null, which the caller reports as
     * an unreadable image.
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

            while (o.outWidth / scale / 2 >= REQUIRED_SIZE && o.outHeight / scale / 2 >= REQUIRED_SIZE) scale *= 2

            val o2 = BitmapFactory.Options()
            o2.inSampleSize = scale
            inputStream = FileInputStream(file)
            val selectedBitmap = BitmapFactory.decodeStream(inputStream, null, o2)
            inputStream.close()

            // here i override the original image file
            file.createNewFile()
            val outputStream = FileOutputStream(file)
            selectedBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            selectedBitmap!!.recycle()
            file
        } catch (e: Exception) {
            null
        }
    }


    /**
     * Works by side effect as well: every call replaces currentFilePath. createTempFile adds a
     * unique suffix, so two files made within the same second do not collide.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "HD_CUSTOMER_$timeStamp"
        val storageDir = File(filesDir.absolutePath + "/HD_CUSTOMER")
        try {
            // A failed mkdir is ignored here. If the directory is really missing, createTempFile
            // throws an IOException to the caller.
            storageDir.mkdir()
        } catch (e: Exception) {
        }
        val image = File.createTempFile(imageFileName, ".jpg", storageDir)
        currentFilePath = image.absolutePath
        return image
    }


    /**
     * Uploads one file as an octet-stream body to the row's own upload URL. Each success starts
     * the next row, so with three rows the calls run for indices 0, 1 and 2, and when the counter
     * reaches 3 the document details are posted. An error stops the chain at the failing row.
     */
    private fun uploadFile(uploadItem: UploadListItem) {
        binding.flProgressbar.visibility = View.VISIBLE

        val requestFile: RequestBody =
            uploadItem.imageFile!!.asRequestBody("application/octet-stream".toMediaTypeOrNull())
        val apiService = VehicleService.createApiService(AppConstants.PROD_BASE_URL)
        // subscribeOn applies upstream wherever it sits in the chain, so the request runs on the
        // io scheduler while both callbacks run on the main thread and can touch views.
        disposables.add(
            (apiService.uploadFile(uploadItem.uploadUrl, requestFile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        binding.flProgressbar.visibility = View.GONE
                        this.itemIndicator = itemIndicator + 1;
                        if (this.itemIndicator < uploadList.size) {
                            uploadFile(uploadList[itemIndicator])
                        } else {
                            uploadDocumentDetails()
                        }
                    },
                    {
                        binding.flProgressbar.visibility = View.GONE
                        AppUtil.errorParser(it, this)
                    })

                    )
        )
    }


    /**
     * Each checked reminder option adds one Reminder carrying the same channel list. If no channel
     * box is checked, the reminders are still sent with an empty list.
     */
    private fun uploadDocumentDetails() {


        val channels = ArrayList<String>()
        if (binding.cbHdApp.isChecked) {
            channels.add("PUSH_NOTIFICATION")
        }
        if (binding.cbEmail.isChecked) {
            channels.add("EMAIL")
        }
        if (binding.cbSms.isChecked) {
            channels.add("SMS")
        }
        if (binding.cbWhatsapp.isChecked) {
            channels.add("WHATSAPP")
        }
        val remindersList: ArrayList<Reminder> = ArrayList()
        if (binding.rb1Day.isChecked) {
            remindersList.add(Reminder(channels, 1))
        }
        if (binding.rb3Day.isChecked) {
            remindersList.add(Reminder(channels, 3))
        }
        if (binding.rb10Day.isChecked) {
            remindersList.add(Reminder(channels, 10))
        }

        // contentType and fileKey were filled by getUploadUrl. A row keeps them only if its URL
        // request succeeded, which validate already checked through uploadUrl.
        val uploadsList: ArrayList<Upload> = ArrayList()
        uploadList.forEach {
            uploadsList.add(Upload(it.contentType, it.fileKey))
        }
        // The expiry text must still match the pattern written by showTimePicker, because it is
        // converted from that text here.
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = VehicleService.createApiService(AppConstants.PROD_BASE_URL)
        disposables.add(
            (apiService.createDocument(
                CreateDocumentBody(
                    binding.etDocName.text.toString(),
                    AppUtil.convertIstToUtcDateTime(binding.etExpiryDate.text.toString()),
                    remindersList, uploadsList, vehicleId
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        binding.flProgressbar.visibility = View.GONE;
                        // Reports success to the caller only after the server accepts the
                        // document.
                        setResult(RESULT_OK)
                        finish()
                    },
                    {
                        binding.flProgressbar.visibility = View.GONE
                        AppUtil.errorParser(it, this)
                    })
                    )
        )
    }

    /**
     * Requests a key and URL for a JPG file with the value 3600. The row is looked up once, before
     * the call. If typeId is out of range, uploadItem is null and the response is dropped, so
     * validate later removes that row.
     */
    private fun getUploadUrl() {
        binding.flProgressbar.visibility = View.VISIBLE
        val uploadItem = uploadList.getOrNull(typeId)
        val apiService = VehicleService.createApiService(AppConstants.PROD_BASE_URL)
        disposables.add(
            (apiService.getFileUploadUrl(ImageUploadUrlBody("JPG", 3600))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        binding.flProgressbar.visibility = View.GONE
                        if (uploadItem != null) {
                            uploadItem.apply {
                                // The server's key and URL go to the row whose image file was
                                // just stored, taken as uploadList[typeId] when the request
                                // started.
                                fileKey = it.data.key
                                contentType = "JPG"
                                uploadUrl = it.data.uploadUrl
                                // Refreshes the adapter so that the row shows its new state.
                                uploadAdapter.updateItems()
                            }
                        }
                    },
                    {
                        binding.flProgressbar.visibility = View.GONE
                        AppUtil.errorParser(it, this)
                    })
                    )
        )
    }

    /**
     * Disposing before the superclass call stops pending responses from updating views of a
     * destroyed activity.
     */
    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
