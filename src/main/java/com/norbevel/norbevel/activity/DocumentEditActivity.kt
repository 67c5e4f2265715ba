/*
 * Edits one vehicle document: it loads the document's name, expiry, reminders and images from
 * VehicleService, shows them for editing, and saves the name, expiry and reminders with one update
 * call. getDocumentInfo feeds populateData, which fills the views, builds uploadList and creates
 * the adapter. Adding an image runs from showImagePickerDialog through a permission check, a
 * camera or gallery intent and onActivityResult, then through getUploadUrl, uploadFile and
 * attachFileToDocument. The fields typeId and currentFilePath carry state across the intent round
 * trip. Every network call runs on the IO scheduler, reports on the main thread, and is held in
 * disposables until onDestroy.
 */
package com.norbevel.norbevel.activity

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbevel.norbevel.adapter.documents.DocumentEditAdapter
import com.norbevel.norbevel.api.VehicleService
import com.norbevel.norbevel.databinding.ActivityDocumentUploadBinding
import com.norbevel.norbevel.model.vehicle_service.DocumentInfoData
import com.norbevel.norbevel.model.vehicle_service.EditDocumentBody
import com.norbevel.norbevel.model.vehicle_service.EditReminderBody
import com.norbevel.norbevel.model.vehicle_service.ImageUploadUrlBody
import com.norbevel.norbevel.model.vehicle_service.Upload
import com.norbevel.norbevel.model.vehicle_service.UploadListItem
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class DocumentEditActivity : AppCompatActivity() {
    private lateinit var binding: ActivityDocumentUploadBinding
    lateinit var uploadAdapter: DocumentEditAdapter
    /**
     * Holds every in-flight request so onDestroy can dispose them, which keeps late responses from
     * touching views of a finished activity.
     */
    var disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Set by createImageFile and read back in onActivityResult, because the camera result intent
     * does not carry the output path.
     */
    var currentFilePath: String? = null
    var docFrontPath: String? = null
    var photoFile: File? = null
    /**
     * Index into uploadList of the row being given an image; showImagePickerDialog sets it and
     * onActivityResult and getUploadUrl read it.
     */
    var itemIndicator: Int = 0
    var typeId = 0
    val cameraPermissionArray = AppConstants.cameraPermissionArray
    val galleryPermissionArray = AppConstants.galleryPermissionArray
    /**
     * Request codes passed to requestPermissions and startActivityForResult; onActivityResult
     * tells the camera and gallery results apart by CAMERA_IMAGE_CODE and GALLERY_IMAGE_CODE.
     */
    val GALLERY_PERMISSION_CODE = 106
    val CAMERA_PERMISSION_CODE = 105
    val CAMERA_IMAGE_CODE = 305
    val GALLERY_IMAGE_CODE = 306
    var vehicleId: String = ""
    var documentId: String = ""
    /**
     * Backing rows for the adapter: server images from populateData, then blank rows added by
     * tvAddImage, capped at five rows in total.
     */
    val uploadList = arrayListOf<UploadListItem>()
    var currentUploadImage: UploadListItem? = null

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onBackPressed() {
        // Reports a cancel so the caller does not treat a back press as a saved edit.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context so views inflated by this activity pass through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Checks both fields without stopping at the first failure, so with both empty each field
     * shows its error and false is returned once.
     */
    private fun validate(): Boolean {
        var status = true
        binding.etDocName?.let {
            if (it.text.isEmpty()) {
                it.error = "Please fill this field"
                status = false
            }
        }
        binding.etExpiryDate?.let {
            if (it.text.isEmpty()) {
                it.error = "Please fill this field"
                status = false
            }
        }
        return status
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDocumentUploadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra leaves the id as "" rather than null; the id is still sent in later
        // requests.
        intent.getStringExtra("VEHICLEID")?.let {
            vehicleId = it
        }
        intent.getStringExtra("DOCUMENTID")?.let {
            documentId = it
        }
        // Starts the load before the listeners are set; the adapter only exists once the response
        // reaches populateData.
        getDocumentInfo()
        // One Calendar shared by both pickers, so reopening the date picker starts from the last
        // chosen day.
        val cal = Calendar.getInstance()
        val date =
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                cal.set(Calendar.YEAR, year)
                cal.set(Calendar.MONTH, monthOfYear)
                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                // Picking a date only stores it; the field text is written after the time picker,
                // so a cancelled time pick leaves the field unchanged.
                showTimePicker(cal)
            }
        binding.etExpiryDate.setOnClickListener {
            DatePickerDialog(
                this, date, cal
                    .get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)
            ).show()
        }
        binding.tvAddImage.setOnClickListener { view ->
            if (!::uploadAdapter.isInitialized) return@setOnClickListener
            // Counts loaded rows too, e.g. with three server images only two blank rows can be
            // added.
            if (uploadList.size < 5) {
                val uploadItem = UploadListItem()
                currentUploadImage = uploadItem
                uploadList.add(uploadItem)
                uploadAdapter.notifyDataSetChanged()
            } else {
                AppUtil.showSnackbar(view, "Maximum limit reached")
            }
        }
        binding.btnSubmit.setOnClickListener { view ->
            if (validate()) {
                updateDocument()
            } else {
                AppUtil.showSnackbar(view, "Enter valid information")
            }
        }
        binding.btnReminder.setOnClickListener {
            binding.llReminder.visibility = View.VISIBLE
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    /**
     * The time picker opens at the current clock time, not at any time already in the field.
     */
    private fun showTimePicker(calendar: Calendar) {
        val mCurrentTime = Calendar.getInstance()
        val hour = mCurrentTime[Calendar.HOUR_OF_DAY]
        val minute = mCurrentTime[Calendar.MINUTE]
        val mTimePicker = TimePickerDialog(this,
            { _, selectedHour, selectedMinute ->
                calendar.set(Calendar.HOUR_OF_DAY, selectedHour)
                calendar.set(Calendar.MINUTE, selectedMinute)
                // Day-month-year with a 12-hour clock and a colon before the AM/PM marker, so
                // 14:30 shows as 02:30:PM; updateDocument passes this text to AppUtil for
                // conversion.
                val sdf = SimpleDateFormat("dd-MM-yyyy hh:mm:aa", Locale.US)
                val formatedDate = sdf.format(calendar.time)
                binding.etExpiryDate.setText(formatedDate)
            }, hour, minute, false
        )

        mTimePicker.show()

    }

    /**
     * Removes the row only after the server confirms; on error the list stays as it was and
     * AppUtil reports the failure.
     */
    fun deleteImageFromDocument(uploadId: String, position: Int) {
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = VehicleService.createApiService(AppConstants.PROD_BASE_URL)
        // subscribeOn puts the network call on an IO thread, and observeOn delivers both callbacks
        // on the main thread, where the views can be changed.
        disposables.add(apiService.deleteFileFromDocument(uploadId,documentId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                binding.flProgressbar.visibility = View.GONE
                removeItem(position)
                Toast.makeText(this, "Image deleted successfully", Toast.LENGTH_SHORT).show()
            },
                {
                    binding.flProgressbar.visibility = View.GONE
                    AppUtil.errorParser(it, this)
                })
        )
    }

    private fun getDocumentInfo() {
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = VehicleService.createApiService(AppConstants.PROD_BASE_URL)
        disposables.add(apiService.getDocumentInfo(vehicleId, documentId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ resp ->
                binding.flProgressbar.visibility = View.GONE
                populateData(resp.data)
            },
                {
                    binding.flProgressbar.visibility = View.GONE
                    AppUtil.errorParser(it, this)
                })
        )
    }

    /**
     * Fills the form from the loaded document and creates the adapter; it runs once per
     * getDocumentInfo success and appends to uploadList rather than replacing it.
     */
    private fun populateData(data: DocumentInfoData) {
        binding.etDocName.setText(data.documentName)
        // The server value is converted by AppUtil for display; updateDocument converts the edited
        // text back the other way.
        binding.etExpiryDate.setText(AppUtil.convertUtcToIstDateTime(data.expiryDate))
        if (data.reminders.isNotEmpty()) {
            binding.llReminder.visibility = View.VISIBLE
            // Reminders map to fixed controls: only intervals of 1, 3 and 10 days and the four
            // known channel names tick anything, and channels from all reminders merge into one
            // set of boxes.
            data.reminders.forEach {
                if(it.intervalInDays==1) binding.rb1Day.isChecked = true
                if(it.intervalInDays==3) binding.rb3Day.isChecked = true
                if(it.intervalInDays==10) binding.rb10Day.isChecked = true
                it.channels.forEach {
                    if(it=="EMAIL") binding.cbEmail.isChecked = true
                    if(it=="SMS") binding.cbSms.isChecked = true
                    if(it=="PUSH_NOTIFICATION") binding.cbHdApp.isChecked = true
                    if(it=="WHATSAPP") binding.cbWhatsapp.isChecked = true
                }
            }
        }
        // Loaded rows get an uploadId, which marks them as already on the server so getUploadUrl
        // skips them.
        for (upload in data.uploads) {
            val uploadItem = UploadListItem()
            uploadItem.imageUrl = upload.iconUrl
            uploadItem.uploadId = upload.uploadId
            uploadList.add(uploadItem)
        }
        // The adapter is handed uploadList, which this activity keeps changing and then calls
        // notifyDataSetChanged on.
        uploadAdapter = DocumentEditAdapter(uploadList, this)
        binding.rvUploads.layoutManager = LinearLayoutManager(this)
        binding.rvUploads.isNestedScrollingEnabled = false
        binding.rvUploads.adapter = uploadAdapter
    }

    fun removeItem(position: Int) {
        // removeAt throws if position is outside uploadList, so callers must pass a current row
        // index.
        uploadList.removeAt(position)
        uploadAdapter.notifyDataSetChanged()
    }

    fun showImagePickerDialog(type: Int) {
        // Stored before any permission prompt so the index survives until the image comes back in
        // onActivityResult.
        typeId = type
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Upload image using")
            .setCancelable(false)
            .setPositiveButton(
                "Camera"
            ) { _, _ ->
                if (checkForCameraPermission())
                    captureImageFromCamera()
            }
            .setNegativeButton(
                "Gallery"
            ) { _, _ ->
                if (checkForGalleryPermission()) pickPhotoFromGallery()
            }
        val alert: AlertDialog = builder.create()
        // Back cannot dismiss the dialog because of setCancelable(false), but a touch outside it
        // still can.
        alert.setCanceledOnTouchOutside(true)
        alert.show()
    }

    private fun captureImageFromCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            // createImageFile also records currentFilePath, which onActivityResult needs to find
            // the photo.
            photoFile = createImageFile()
        } catch (ex: IOException) {
            // Error occurred while creating the File
        }
        // Continue only if the File was successfully created
        if (photoFile != null) {
            // The camera app receives a FileProvider content URI instead of a file path; the
            // authority string must match the provider the app declares.
            val photoURI = FileProvider.getUriForFile( applicationContext,
                "com.norbevel.norbevel.provider",
                photoFile!!
            )
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            val resInfoList: List<ResolveInfo> = applicationContext.packageManager
                .queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY)
                    // Grants read and write on the URI to every activity that can handle the
                    // capture intent, so whichever camera app runs can write the photo into app
                    // storage.
                    for (resolveInfo in resInfoList) {
                        val packageName = resolveInfo.activityInfo.packageName
                        applicationContext.grantUriPermission( packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    startActivityForResult(takePictureIntent, CAMERA_IMAGE_CODE)
        }
    }
    private fun pickPhotoFromGallery() {
        val mimeTypes = arrayOf("image/*")
        // ACTION_GET_CONTENT returns a content URI in the result data, not a file, so
        // onActivityResult copies the image into a local file.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        startActivityForResult(intent, GALLERY_IMAGE_CODE)
    }

    fun checkForCameraPermission(): Boolean {
        var hasPermission = true
        // Both CAMERA and WRITE_EXTERNAL_STORAGE must be granted; if either is missing, the whole
        // cameraPermissionArray is requested.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) ==
            PackageManager.PERMISSION_GRANTED
        ) {
        } else {
            hasPermission = false
            ActivityCompat.requestPermissions(this, cameraPermissionArray, CAMERA_PERMISSION_CODE)
        }
        return hasPermission
    }

    fun checkForGalleryPermission(): Boolean {
        // Only READ_EXTERNAL_STORAGE is checked; when it is missing, galleryPermissionArray is
        // requested and false is returned.
        return if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            true
        } else {
            ActivityCompat.requestPermissions(
                this,
                galleryPermissionArray, GALLERY_PERMISSION_CODE
            )
            false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, such as a cancelled camera or picker, leaves the row
        // and files untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA_IMAGE_CODE) {
                val file = File(currentFilePath!!)
                val length = file.length()
                // saveBitmapToFile shrinks the photo in place and returns the same file, or null
                // on failure, in which case the full-size file is used.
                val uri = Uri.fromFile(saveBitmapToFile(file) ?: file)
                // typeId comes from showImagePickerDialog and must be a valid index into
                // uploadList. getUploadUrl sends the image of that same row.
                uploadList[typeId].imageUri = uri
                uploadList[typeId].imageFile = file
                getUploadUrl()
            } else if (requestCode == GALLERY_IMAGE_CODE && resultCode != 0) {
                // The picked content URI is shown in the row right away, before the local copy
                // exists.
                val selectedImage = data!!.data
                uploadList[typeId].imageUri = selectedImage
                // The whole picked image is decoded at full size and re-encoded as JPEG at quality
                // 100, so the uploaded file is always JPEG whatever the source format.
                val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, selectedImage)
                try {
                    val file: File = createImageFile()
                    val bos = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
                    val bitmapdata: ByteArray = bos.toByteArray()
                    val fos: FileOutputStream = FileOutputStream(file)
                    fos.write(bitmapdata)
                    fos.flush()
                    fos.close()
                    uploadList[typeId].imageFile = file
                    getUploadUrl()
                } catch (e: Exception) {
                    // A failure while copying only shows its message; the row keeps the preview
                    // URI but gets no file and nothing is uploaded.
                    AppUtil.showSnackbar(binding.llImageContainer, e.message.toString())
                }

            }
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // AppUtil decides from the results whether to go on; the granted case resumes the matching
        // picker so the user need not pick again.
        val status = AppUtil.checkImagePermissions(this, requestCode, grantResults)
        if (status) {
            when (requestCode) {
                AppConstants.GALLERY_PERMISSION_CODE -> {
                    pickPhotoFromGallery()
                }
                AppConstants.CAMERA_PERMISSION_CODE -> {
                    captureImageFromCamera()
                }
            }
        }
    }

    /**
     * Decodes the image smaller and writes it back over the same file, returning that file, or
     * null if any step throws.
     */
    fun saveBitmapToFile(file: File): File? {
        return try {

            // BitmapFactory options to downsize the image
            val o = BitmapFactory.Options()
            // The first pass only reads the image size into outWidth and outHeight; no pixels are
            // loaded.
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
            // Doubles scale while halving both sides again would keep each at least 100; e.g.
            // 4000x3000 stops at scale 16, since 4000/16/2=125 but 3000/16/2=93, and the decode
            // gives about 250x187.
            while (o.outWidth / scale / 2 >= REQUIRED_SIZE && o.outHeight / scale / 2 >= REQUIRED_SIZE) {
                scale *= 2
            }
            val o2 = BitmapFactory.Options()
            o2.inSampleSize = scale
            inputStream = FileInputStream(file)
            val selectedBitmap = BitmapFactory.decodeStream(inputStream, null, o2)
            inputStream.close()
            // The new stream truncates the original, so the camera photo is replaced by the
            // smaller JPEG.
            file.createNewFile()
            val outputStream = FileOutputStream(file)
            selectedBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            selectedBitmap.recycle()
            file
        } catch (e: java.lang.Exception) {
            null
        }
    }
    /**
     * Each call makes a new, uniquely named .jpg in an HD_CUSTOMER folder under the app's private
     * files dir and updates currentFilePath, so a later call replaces the path stored by an
     * earlier one.
     */
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "HD" + "_CUSTOMER_" + timeStamp
        val dir = File(filesDir.absolutePath + "/HD" + "_CUSTOMER")
        try {
            // mkdir returns false when the folder already exists, which is fine here;
            // createTempFile then fails with IOException only if the folder is still missing.
            dir.mkdir()
        } catch (e: Exception) {
        }
        val image = File.createTempFile(
            imageFileName, /* prefix */
            ".jpg", /* suffix */
            dir/* directory */
        )


        // Remember the path for reading the camera result
        currentFilePath = image.absolutePath
        return image
    }

    /**
     * Second step of the upload chain: sends the file's raw bytes as octet-stream to the URL
     * getUploadUrl stored in the row, and on success goes on to attach the file.
     */
    private fun uploadFile(uploadItem: UploadListItem) {
        binding.flProgressbar.visibility = View.VISIBLE
        val fileRequestBody: RequestBody =
            uploadItem.imageFile!!.asRequestBody("application/octet-stream".toMediaTypeOrNull())
        val apiService = VehicleService.createApiService(AppConstants.PROD_BASE_URL)
        var uploadUrl = uploadItem.uploadUrl
        disposables.add(apiService.uploadFile(uploadUrl, fileRequestBody)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                binding.flProgressbar.visibility = View.GONE
                attachFileToDocument(uploadItem)
            },
                {
                    binding.flProgressbar.visibility = View.GONE
                    AppUtil.errorParser(it, this)
                })
        )
    }

    /**
     * Last step: links the row's fileKey to this document as a JPG; the adapter is updated only
     * after the server accepts it.
     */
    private fun attachFileToDocument(uploadItem: UploadListItem) {
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = VehicleService.createApiService(AppConstants.PROD_BASE_URL)
        disposables.add(apiService.uploadFileToDocument(documentId, Upload("JPG", uploadItem.fileKey))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                binding.flProgressbar.visibility = View.GONE
               uploadAdapter.updateItems()
            },
                {
                    binding.flProgressbar.visibility = View.GONE
                    AppUtil.errorParser(it, this)
                })
        )
    }


    private fun updateDocument() {
        // Channels are collected once and the same list is used by every reminder built below.
        val channelList = arrayListOf<String>()
        if (binding.cbHdApp.isChecked) {
            channelList.add("PUSH_NOTIFICATION")
        }
        if (binding.cbEmail.isChecked) {
            channelList.add("EMAIL")
        }
        if (binding.cbSms.isChecked) {
            channelList.add("SMS")
        }
        if (binding.cbWhatsapp.isChecked) {
            channelList.add("WHATSAPP")
        }
        val reminders = arrayListOf<EditReminderBody>()
        // Each ticked interval gives one reminder, e.g. 1 and 10 days with Email and SMS ticked
        // give two bodies, both with EMAIL and SMS, at 1 and 10.
        if (binding.rb1Day.isChecked) {
            reminders.add(EditReminderBody(channelList, 1))
        }
        if (binding.rb3Day.isChecked) {
            reminders.add(EditReminderBody(channelList, 3))
        }
        if (binding.rb10Day.isChecked) {
            reminders.add(EditReminderBody(channelList, 10))
        }
        val uploads = ArrayList<Upload>()
        uploadList.forEach {
            uploads.add(Upload(it.contentType, it.fileKey))
        }
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = VehicleService.createApiService(AppConstants.PROD_BASE_URL)
        // Sends the name, the expiry text converted by AppUtil, and the reminders; images are not
        // part of this body, since each is attached by attachFileToDocument as it is uploaded.
        disposables.add(apiService.updateDocument(
            documentId, EditDocumentBody(
                binding.etDocName.text.toString(),
                AppUtil.convertIstToUtcDateTime(binding.etExpiryDate.text.toString()), reminders)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                binding.flProgressbar.visibility = View.GONE
                // RESULT_OK tells the caller the document changed, as against the cancel set by
                // onBackPressed.
                setResult(RESULT_OK)
                finish()
            },
                {
                    binding.flProgressbar.visibility = View.GONE
                    AppUtil.errorParser(it, this)
                })
        )
    }

    private fun getCameraIntent(): Intent? {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // Create the File where the photo should go
        var photoFile: File? = null
        try {
            photoFile = createImageFile()
        } catch (ex: IOException) {

        }
        // Continue only if the File was successfully created
        if (photoFile != null) {
            val photoURI = FileProvider.getUriForFile(
                this,
                "com.norbevel.norbevel.provider",
                photoFile
            )
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            val resInfoList: List<ResolveInfo> = packageManager
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                grantUriPermission(
                    packageName,
                    photoURI,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            return intent
        }
        return null
    }

    /**
     * First step of the upload chain, called from onActivityResult once uploadList[typeId] holds a
     * file.
     */
    private fun getUploadUrl(): Unit {
        binding.flProgressbar.visibility = View.VISIBLE
        // The row is chosen before the request, so a later change of typeId cannot redirect the
        // result; it is null when typeId is out of range or the row came from the server.
        val uploadItem = uploadList.getOrNull(typeId)?.takeIf { it.uploadId == null }
        val apiService = VehicleService.createApiService(AppConstants.PROD_BASE_URL)
        disposables.add(apiService.getFileUploadUrl(ImageUploadUrlBody("JPG", 3600))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ result ->
                binding.flProgressbar.visibility = View.GONE
                // The upload is a three-step chain: get a key and upload URL, send the bytes to
                // that URL in uploadFile, then attach the key in attachFileToDocument. The key
                // and URL go to the row whose image was just stored, uploadList[typeId]; a row
                // loaded from the server (with an uploadId) uploads nothing.
                uploadItem?.let {
                    it.fileKey = result.data.key
                    it.contentType = "JPG"
                    it.uploadUrl = result.data.uploadUrl
                    uploadFile(it)
                }
            }, {
                binding.flProgressbar.visibility = View.GONE
                AppUtil.errorParser(it, this)
            })
        )
    }
}
