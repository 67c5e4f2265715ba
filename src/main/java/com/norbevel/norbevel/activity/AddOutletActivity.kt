/*
 * Lets a user register an outlet: a form collects name, type, facilities, contact number and
 * opening hours, then posts them through ApiService along with the user id and the latitude and
 * longitude read from PreferenceHelper. Choosing a type in the spinner loads that type's
 * facilities into facililityList, which is handed to OutletFacilityActivity; the chosen ids come
 * back in onActivityResult and fill facilityIdList. A successful submit stores the returned
 * establishmentId, hides the form and shows the photo section. Each camera capture is then shrunk
 * in place and uploaded against that id, so photos only work after a successful submit.
 */
package com.norbevel.norbevel.activity

import android.Manifest
import android.app.Activity
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.FacilityModel
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.OutletEnum
import com.norbevel.norbevel.util.PreferenceHelper
import com.squareup.picasso.Picasso

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_add_outlet.*

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.EnumSet

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Requests launched from here use code 102 for the facility picker and 103 for the camera.
 */
class AddOutletActivity : AppCompatActivity() {

    /**
     * Both lateinit values are set in onCreate to LODGE before any listener can read them, and are
     * replaced on each spinner selection.
     */
    lateinit var outletTypeName: String
    lateinit var outletTypeId: String
    /**
     * Set by createImageFile and read back in onActivityResult for code 103 to find the captured
     * photo.
     */
    var mCurrentPhotoPath: String? = null
    /**
     * Stays 0 until submitDetails succeeds; the photo upload sends it as the owning establishment.
     */
    var establishmentId: Int = 0
    var roundTheClock: Int = 0
    /**
     * Holds the TYPE_NAME of every OutletEnum value in enum order, so a spinner position indexes
     * straight into it.
     */
    val outletTypes = ArrayList<String>()
    val facililityList = ArrayList<FacilityModel>()
    val facilityIdList = ArrayList<Int>()
    var isImageAdded = false

    /**
     * Both permissions are requested together, though checkForCameraPermission tests only CAMERA.
     */
    val permissionArray = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    val PERMISSION_CODE = 105

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_outlet)
        // The spinner is filled from OutletEnum, and the default type is set to LODGE before the
        // selection listener is attached.
        val enumSet = EnumSet.allOf(OutletEnum::class.java)
        for (e in enumSet) {
            outletTypes.add(e.TYPE_NAME)
        }
        val spinnerAdapter = ArrayAdapter<String>(this, R.layout.spinner_item, outletTypes)
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        add_est_spinner_type.adapter = spinnerAdapter
        outletTypeName = OutletEnum.LODGE.TYPE_NAME
        outletTypeId = OutletEnum.LODGE.ID

        add_est_iv_back.setOnClickListener {
            onBackPressed()
        }

        add_est_facility.setOnClickListener {
            val intent = Intent(this@AddOutletActivity, OutletFacilityActivity::class.java)
            // Sends the facilities loaded for the current type; the picker returns its own list
            // with checked flags set.
            intent.putExtra("DATA", facililityList)
            startActivityForResult(intent, 102)
        }

        add_est_spinner_type.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            // The name at this position is matched back to its enum value to get the id; a new
            // type clears earlier facility choices and the facility field, then fetches that
            // type's facilities.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selectedOutletTypeName = outletTypes[position]
                val enumSet = EnumSet.allOf(OutletEnum::class.java)
                for (e in enumSet) {
                    if (selectedOutletTypeName == e.TYPE_NAME) {
                        outletTypeName = e.TYPE_NAME
                        outletTypeId = e.ID
                        facilityIdList.clear()
                        add_est_facility.setText("")
                        fetchFacilitiesBasedOnType(e.ID)
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        // Checking sets the hours to the full day, 00:00 to 24:00; unchecking resets both to 00:00
        // instead of restoring earlier picks.
        add_est_checkbox_24hrs.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked)
            {
                add_est_tv_fromtime.setText("00:00")
                add_est_tv_totime.setText("24:00")

            }
            if (!isChecked)
            {
                add_est_tv_fromtime.setText("00:00")
                add_est_tv_totime.setText("00:00")
            }
        }

        add_est_btn_submit.setOnClickListener {
            if (validate()) {
                submitDetails()
            } else {
                // validate checks only the outlet name, so this shows only when the name is empty.
                Toast.makeText(applicationContext, "Please fill the mandatory fields", Toast.LENGTH_SHORT).show()
            }
        }

        // Sends no request; it only confirms and closes, since each photo is already uploaded on
        // capture.
        add_est_btn_submit_photos.setOnClickListener {
            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            builder.setTitle("Establishment Added Successfully")
            builder.setPositiveButton("Exit") { dialog: DialogInterface?, which: Int ->
                this.finish()
            }
            builder.show()
        }

        add_est_tv_fromtime.setOnClickListener {
            val mcurrentTime: Calendar = Calendar.getInstance()
            val hour = mcurrentTime.get(Calendar.HOUR_OF_DAY)
            val minute = mcurrentTime.get(Calendar.MINUTE)
            // The picker opens at the current time in 12-hour mode, but the result is stored
            // zero-padded in 24-hour form, so 9:05 PM becomes "21:05".
            TimePickerDialog(this, TimePickerDialog.OnTimeSetListener { timePicker, selectedHour, selectedMinute ->
                add_est_tv_fromtime.text = String.format("%02d:%02d", selectedHour, selectedMinute)
            }, hour, minute, false).show()
        }

        add_est_tv_totime.setOnClickListener {
            val mcurrentTime: Calendar = Calendar.getInstance()
            val hour = mcurrentTime.get(Calendar.HOUR_OF_DAY)
            val minute = mcurrentTime.get(Calendar.MINUTE)
            TimePickerDialog(this, TimePickerDialog.OnTimeSetListener { timePicker, selectedHour, selectedMinute ->
                add_est_tv_totime.text = String.format("%02d:%02d", selectedHour, selectedMinute)
            }, hour, minute, false).show()
        }

        add_est_ib_add_photos.setOnClickListener {
            // When permission is missing, this returns false after asking for it, so the camera
            // opens only on a later tap.
            if (checkForCameraPermission()) {
                val photoCaptureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                var photoFile: File? = null
                try {
                    // If the file cannot be created, the IOException is swallowed and the camera
                    // is not launched.
                    photoFile = createImageFile()
                } catch (ex: IOException) {
                    // Error occurred while creating the File
                }
                if (photoFile != null) {
                    // The authority string must match a FileProvider declared for the app, or
                    // getUriForFile throws.
                    val photoURI = FileProvider.getUriForFile(applicationContext, "com.norbevel.norbevel.provider", photoFile)
                    photoCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    val resInfoList = getApplicationContext().getPackageManager()
                            .queryIntentActivities(photoCaptureIntent, PackageManager.MATCH_DEFAULT_ONLY)
                    // Each activity that can handle the capture intent gets read and write access
                    // to the URI so the camera app can save into the app's private folder.
                    for (resolveInfo in resInfoList) {
                        val packageName = resolveInfo.activityInfo.packageName
                        getApplicationContext().grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    startActivityForResult(photoCaptureIntent, 103)
                }
            }
        }

    }

    private fun validate(): Boolean {
        if (add_est_name.text.length != 0) {
            return true
        } else {
            return false
        }
    }

    /**
     * Returns true only when CAMERA is already granted; otherwise it shows the system prompt for
     * both permissions and returns false.
     */
    internal fun checkForCameraPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(this@AddOutletActivity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this@AddOutletActivity, permissionArray, PERMISSION_CODE)
            return false
        }
        return true
    }

    private fun submitDetails() {
        // With nothing chosen the request carries a single 0 as the facility list; the value stays
        // in the list afterwards.
        if (facilityIdList.size == 0) {
            facilityIdList.add(0)
        }
        if (add_est_checkbox_24hrs.isChecked) {
            roundTheClock = 1
        } else {
            roundTheClock = 0
        }

        add_est_fl_progressbar.setVisibility(View.VISIBLE)
        // Work runs on the io scheduler and results come back on the main thread, so the views can
        // be changed in the callbacks; the empty strings fill request fields this form does not
        // collect.
        ApiService.create()
                .addOutlet(AppUtil.getRetrofitHeader(this), PreferenceHelper.getUserSP(getApplicationContext()).getString(PreferenceHelper.KEY_USER_ID, "")!!,
                        outletTypeId, facilityIdList, roundTheClock.toString(), add_est_tv_fromtime.text.toString(), add_est_tv_totime.text.toString(),
                        PreferenceHelper.getUserSP(getApplicationContext()).getString(PreferenceHelper.KEY_LAT, "")!!, PreferenceHelper.getUserSP(getApplicationContext()).getString(PreferenceHelper.KEY_LNG, "")!!,
                        add_est_name.text.toString(), outletTypeName, "", "",
                        add_est_contact_number.text.toString(), "", "", "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ result ->
                    add_est_fl_progressbar.setVisibility(View.GONE)
                    if (result.result == "success") {
                        // A success response must carry estid as a numeric string, or toInt throws
                        // inside the callback.
                        establishmentId = result.estid.toInt()
                        add_est_sv.setVisibility(View.GONE)
                        add_est_ll_photo_parent.setVisibility(View.VISIBLE)
                    } else {
                        Toast.makeText(applicationContext, "Error Occurred", Toast.LENGTH_SHORT).show()
                    }
                }, { error ->
                    add_est_fl_progressbar.setVisibility(View.GONE)
                    error.printStackTrace()
                    Toast.makeText(applicationContext, "Error Occurred", Toast.LENGTH_SHORT).show()
                })
    }

    /**
     * Replaces facililityList with the facilities the server returns for this type id; on error
     * the old list is kept and a toast is shown.
     */
    private fun fetchFacilitiesBasedOnType(id: String) {
        add_est_fl_progressbar.setVisibility(View.VISIBLE)
        ApiService.create()
                .fetchFacilitiesBasedOnType(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ result ->
                    facililityList.clear()
                    facililityList.addAll(result)
                    add_est_fl_progressbar.setVisibility(View.GONE)
                }, { error ->
                    add_est_fl_progressbar.setVisibility(View.GONE)
                    error.printStackTrace()
                    Toast.makeText(applicationContext, "Error Occurred", Toast.LENGTH_SHORT).show()
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 102) {
                facilityIdList.clear()
                val selectedFacilities = ArrayList<FacilityModel>()
                // Expects the picker to return a serializable list under FACILITY_LIST; data is
                // assumed non-null for a RESULT_OK reply.
                selectedFacilities.addAll(data!!.getSerializableExtra("FACILITY_LIST") as ArrayList<FacilityModel>)
                var facilityNames = ""
                for (f in selectedFacilities) {
                    if (f.checked) {
                        // Each checked name is followed by ", ", so choosing Wifi and Parking
                        // shows "Wifi, Parking, ".
                        facilityNames += f.name
                        facilityNames += ", "
                        facilityIdList.add(f.id)
                    }
                }
                add_est_facility.setText(facilityNames)
            }
            if (requestCode == 103) {
                val originalPhoto = File(mCurrentPhotoPath)
                originalPhoto.length()
                // saveBitmapToFile overwrites the captured file and returns that same file, so
                // originalPhoto is the shrunk image from here on; a failed decode stops the
                // upload.
                val compressedPhoto = saveBitmapToFile(originalPhoto) ?: return
                val compressedUri = Uri.fromFile(compressedPhoto).toString()
                Log.d("*****size",(originalPhoto.length() / 1024).toString())

                var partName = ""
                // The multipart request sends the establishment id, the file under the
                // "example_file" part, and the folder name as plain-text parts.
                val partId = establishmentId.toString().toRequestBody(
                        "text/plain".toMediaTypeOrNull()
                )
                val folder = "photos".toRequestBody(
                        "text/plain".toMediaTypeOrNull())

                val reqFile = originalPhoto.asRequestBody("image/*".toMediaTypeOrNull())
                partName = originalPhoto.name
                val body = MultipartBody.Part.createFormData("example_file", partName, reqFile)
                add_est_fl_progressbar.setVisibility(View.VISIBLE)
                ApiService.create()
                        .uploadEstablishmentPhoto(partId,body,folder)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ result ->
                            if (result.result == "success") {
                                isImageAdded =  true
                                add_est_fl_progressbar.setVisibility(View.GONE)
                                // The thumbnail is shown only after the server confirms the
                                // upload.
                                showPhoto(originalPhoto)
                            } else {
                                add_est_fl_progressbar.setVisibility(View.GONE)
                                AppUtil.showSnackbar(add_est_cl_parent,"Error uploading photo")
                            }
                        }, { error ->
                            add_est_fl_progressbar.setVisibility(View.GONE)
                            AppUtil.showSnackbar(add_est_cl_parent,"Error uploading photo")
                            error.printStackTrace()
                        })
            }
        }
    }
    /**
     * Wrapping the base context lets ViewPump intercept view inflation for this activity.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    private fun showPhoto(imageFile: File) {
        val thumbnail = ImageView(applicationContext)
        // Sizes are raw pixels, so a thumbnail is 200 by 200 px at any density; each upload
        // appends one more to the row.
        val params = LinearLayout.LayoutParams(200, 200)
        params.setMargins(5, 0, 5, 0)
        thumbnail.setLayoutParams(params)
        Picasso.with(applicationContext)
                .load(imageFile)
                .fit().centerCrop()
                .placeholder(R.drawable.all_iv_loader)
                .into(thumbnail)

        add_est_ll_photos.addView(thumbnail)

    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "HD_CUSTOMER_$timeStamp"
        // The folder sits in the app's internal files directory; mkdir returns false rather than
        // throwing when it already exists.
        val folder = File(applicationContext.getFilesDir().absolutePath + "/HD_CUSTOMER")
        try {
            folder.mkdir()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // createTempFile inserts a generated number between prefix and suffix, so two captures in
        // the same second still get distinct names.
        val image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpeg",  /* suffix */
                folder /* directory */
        )

        mCurrentPhotoPath = image.getAbsolutePath()
        return image
    }

    /**
     * Decodes the photo twice, first for its dimensions only and then at a reduced size, and
     * writes the result back over the same file as JPEG; any exception yields null.
     */
    fun saveBitmapToFile(pictureFile: File): File? {
        try {
// BitmapFactory options to downsize the image
            val iStream = FileInputStream(pictureFile)

            var o = BitmapFactory.Options()
            // With inJustDecodeBounds set, decodeStream only fills outWidth and outHeight and
            // returns no bitmap, so the stream is reopened for the real decode.
            o.inJustDecodeBounds = true
            o.inSampleSize = 6
// factor of downsizing the image

            BitmapFactory.decodeStream(iStream, null, o)
            iStream.close()

            var scale = 1
            // Doubles scale while halving again would keep both sides at least 100 px; for
            // reported bounds 4000x3000 the scale goes 2, 4, 8, 16 and stops, since 3000/16/2 is
            // 93, giving about 250x187.
            while (o.outWidth / scale / 2 >= 100 && o.outHeight / scale / 2 >= 100) {
                scale *= 2
            }
            val o2 = BitmapFactory.Options()
            // The decoder treats inSampleSize as a power of two, which the doubling loop always
            // provides.
            o2.inSampleSize = scale
            val inputStream2 = FileInputStream(pictureFile)

            val selectedBitmap = BitmapFactory.decodeStream(inputStream2, null, o2)
            inputStream2.close()

// here i override the original image file
            pictureFile.createNewFile()
            val outputStream = FileOutputStream(pictureFile)

            // Quality 100 keeps JPEG loss low; the size saving comes from the reduced dimensions,
            // not from compression.
            selectedBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            outputStream.close()
            selectedBitmap.recycle()

            return pictureFile
        } catch (e: Exception) {
            return null
        }

    }
}
