/*
 * Lets the user attach photos of the front and back of a vehicle registration certificate and
 * submit a new vehicle number for a FASTag order found by chassis number. Images come from the
 * camera or the gallery and are kept in three places: files under the app's private storage,
 * multipart parts, and a decoded bitmap of the front. Submitting runs a fixed chain of calls:
 * initiate customer, request OTP, show the OTP popup, verify the OTP, then the multipart update.
 * Each step starts only when the one before reports success, and each step passes on the IDs it
 * received. All requests run on the IO scheduler and deliver results on the main thread. They are
 * held in one CompositeDisposable that is cleared on destroy.
 */
package com.norbevel.norbevel.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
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
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.FastagOrderModel
import com.norbevel.norbevel.model.IdfcV4RequestOtpBody
import com.norbevel.norbevel.model.IdfcV4VerifyOtpBody
import com.norbevel.norbevel.model.IdfcinitiateCustomerBody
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

import kotlinx.android.synthetic.main.activity_update_vehicle_number.*
import kotlinx.android.synthetic.main.pop_otp.view.*

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class IdfcChassisToVrnActivity : AppCompatActivity() {
	/**
	 * Order record passed in through the "RECORD" extra; it supplies the phone number, chassis
	 * number, customer id and order id used by every request.
	 */
	lateinit var fastag: FastagOrderModel

	/**
	 * Multipart parts for the two certificate sides, set only in onActivityResult; validate
	 * requires both before any request is sent.
	 */
	var rcFrontPart: MultipartBody.Part? = null
	var rcBackPart: MultipartBody.Part? = null

	/**
	 * Absolute paths of the files that createImageFile made for each side; the camera branch of
	 * onActivityResult reads the file back from here.
	 */
	var rcFrontPath: String? = null
	var rcBackPath: String? = null

	/**
	 * These three hold the server IDs that carry the call chain: journeyId comes from
	 * initiateCustomer, otpId from requestOtp, and customerId from the order record.
	 */
	private var otpId: String = ""
	private var customerId: String = ""
	private var journeyId: String = ""
	/**
	 * Side currently being captured, "RC_FRONT" or "RC_BACK"; showDialog sets it, and
	 * createImageFile and onActivityResult read it, so the dialog must run before any capture or
	 * pick.
	 */
	var typeId: String = ""
	/**
	 * Decoded front image, sent again as a Base64 PNG string in the update request.
	 */
	var mIdFrontBitmap: Bitmap? = null

	val cameraPermissionArray = AppConstants.cameraPermissionArray
	val galleryPermissionArray = AppConstants.galleryPermissionArray
	val GALLERY_PERMISSION_CODE = 106
	val CAMERA_PERMISSION_CODE = 105
	val CAMERA_IMAGE_CODE = 305
	val GALLERY_IMAGE_CODE = 306

	var disposables = CompositeDisposable()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_update_vehicle_number)

		// The cast throws if the extra is missing or of another type, so this screen needs the
		// record to start.
		fastag = intent.getSerializableExtra("RECORD") as FastagOrderModel
		customerId = fastag.customer_id

		update_vrn_et_chassis_number.setText(fastag.chasis_no)

		update_vrn_iv_back.setOnClickListener {
			finish()
		}

		update_vrn_iv_rc_front.setOnClickListener {
			showDialog("RC_FRONT")
		}

		update_vrn_iv_rc_back.setOnClickListener {
			showDialog("RC_BACK")
		}

		update_vrn_btn_submit.setOnClickListener {
			if (validate()) {
				initiateCustomer()
			} else {
				// validate has already marked each bad field, so this toast only sums up.
				Toast.makeText(applicationContext, "Please fill all the fields", Toast.LENGTH_SHORT).show()
			}
		}
	}

	fun showProgressbar() {
		update_vrn_fl_progressbar.visibility = View.VISIBLE
	}

	fun hideProgressbar() {
		update_vrn_fl_progressbar.visibility = View.GONE
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)

		// Resumes the image action the user chose once the permission is granted, dispatching on
		// the codes in AppConstants.
		if (AppUtil.checkImagePermissions(this, requestCode, grantResults)) {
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
	 * First step of the chain: posts the chassis number (in two fields) and the phone number; on
	 * success it saves journeyId and moves on to requestOtp. Errors are only printed.
	 */
	private fun initiateCustomer() {
		showProgressbar()

		// Unlike the later steps, this one builds its service with an explicit base URL rather
		// than ApiService.create().
		val apiService = ApiService.createApiService(AppConstants.BASE_URL)
		disposables.add(apiService.idfcV4InitateCustomer(
				IdfcinitiateCustomerBody(
						fastag.phone_no, "ChassisNo", AppUtil.getCurrentDateTime(),
						fastag.chasis_no, fastag.chasis_no
				)
		)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe({ response ->
					hideProgressbar()
					if (response.success == "true") {
						// requestOtp and every later request need journeyId, so it must be stored
						// before the chain continues.
						journeyId = response.data.journeyId
						requestOtp()
					} else {
						Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT).show()
					}
				}) { error ->
					hideProgressbar()
					error.printStackTrace()
				})
	}

	/**
	 * Asks for an OTP tied to the current customerId and journeyId. Resend calls this again, and
	 * each call replaces otpId with the newest one.
	 */
	private fun requestOtp() {
		showProgressbar()

		val apiService = ApiService.create()
		disposables.add(apiService.idfcV4RequestOtpUat(
				IdfcV4RequestOtpBody(
						customerId, journeyId, fastag.phone_no,
						AppUtil.getCurrentDateTime()
				)
		)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe({ response ->
					hideProgressbar()
					if (response.success == "true") {
						otpId = response.data.otpId
						showOtpPopup()
					} else {
						Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
					}
				}) { error ->
					hideProgressbar()
					error.printStackTrace()
				})
	}

	/**
	 * Shows a full-screen, focusable popup that collects the OTP; Resend and Verify both dismiss
	 * it before making their requests.
	 */
	private fun showOtpPopup() {
		AppUtil.hideKeyboardFrom(this, update_vrn_ll_vrn_container)

		val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
		val popUpView: View = inflater.inflate(R.layout.pop_otp, null)

		//Creating the PopupWindow
		val popWin = PopupWindow(popUpView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)

		popUpView.popOtpBtnResend.setOnClickListener {
			popWin.dismiss()
			requestOtp()
		}
		popUpView.popOtpBtnVerify.setOnClickListener {

			// Only an input of exactly six characters is sent; anything shorter or longer keeps
			// the popup open.
			if (popUpView.popOtpEtOtp.text.length == 6) {
				popWin.dismiss()
				verifyOtp(popUpView.popOtpEtOtp.text.toString())
			} else {
				Toast.makeText(this, "Enter val id OTP", Toast.LENGTH_SHORT).show()
			}
		}
		//Displaying the popup at the specified location, + offsets.

		popWin.animationStyle = R.style.popup_window_animation

		// Posting defers showAtLocation until the container has been laid out, because a
		// PopupWindow needs an attached window token to anchor to.
		update_vrn_ll_vrn_container.post {
			popWin.showAtLocation(update_vrn_ll_vrn_container, Gravity.CENTER, 10,
					10)
		}

	}

	/**
	 * Sends the entered OTP together with the otpId from requestOtp; only on success does it go on
	 * to the final update.
	 */
	private fun verifyOtp(otp: String) {
		showProgressbar()

		val apiService = ApiService.create()
		disposables.add(apiService.idfcV4VerifyOtpUat(
				IdfcV4VerifyOtpBody(
						customerId, journeyId, fastag.phone_no, otp,
						otpId, AppUtil.getCurrentDateTime(), "8514386"
				)
		).observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe({ response ->
					hideProgressbar()
					if (response.success == "true") {
						udpateVrn()
					} else {
						Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
					}
				}, { error ->
					hideProgressbar()
					error.printStackTrace()
					Toast.makeText(this, "Unable to verify OTP", Toast.LENGTH_SHORT).show()
				})
		)

	}

	/**
	 * Compresses the bitmap to lossless PNG and encodes it as Base64 without line breaks. A null
	 * bitmap gives an empty string.
	 */
	fun getBase64ImageString(photo: Bitmap?): String {
		if (photo != null) {
			val baos = ByteArrayOutputStream()
			photo.compress(Bitmap.CompressFormat.PNG, 100, baos)
			val imageBytes = baos.toByteArray()
			return Base64.encodeToString(imageBytes, Base64.NO_WRAP)
		}
		return ""


	}

	/**
	 * Final step: a multipart request with plain-text fields from getRequestBody plus both
	 * certificate parts. The vehicle number field is sent twice. The screen closes only on
	 * success.
	 */
	private fun udpateVrn() {
		showProgressbar()

		val apiService = ApiService.create()
		disposables.add(apiService.idfcUpdateVrnUat(

				getRequestBody(fastag.id.toString()), getRequestBody("8514386"), getRequestBody(journeyId),
				getRequestBody(AppUtil.getCurrentDateTime()), getRequestBody(customerId),
				getRequestBody("IDN"), getRequestBody("Vehicle Registration Certificate"),
				getRequestBody(update_vrn_et_vehicle_number.text.toString()),
				rcFrontPart, rcBackPart,
				getRequestBody(getBase64ImageString(mIdFrontBitmap!!)),
				getRequestBody(update_vrn_et_chassis_number.text.toString()),
				getRequestBody(update_vrn_et_vehicle_number.text.toString())
		).observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe({ response ->
					hideProgressbar()
					if (response.success == "true") {
						Toast.makeText(this, "Request has been initiated", Toast.LENGTH_SHORT).show()
						finish()
					} else {
						Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
					}
				}, { error ->
					hideProgressbar()
					error.printStackTrace()
					Toast.makeText(this, "Unable to update VRN", Toast.LENGTH_SHORT).show()
				})
		)
	}

	/**
	 * Every check runs, not stopping at the first failure, so all bad fields show their errors at
	 * once. The vehicle number must be 4 to 12 characters long; for example "AB12" passes and
	 * "AB1" fails.
	 */
	private fun validate(): Boolean {
		var valid = true
		if (update_vrn_et_vehicle_number.text.isEmpty()
				|| update_vrn_et_vehicle_number.text.length < 4 || update_vrn_et_vehicle_number.text.length > 12) {
			valid = false
			update_vrn_et_vehicle_number.error = "Please enter a valid vehicle number"
		}

		// The front needs both its multipart part and its bitmap, because the update sends it both
		// ways.
		if (rcFrontPart == null || mIdFrontBitmap == null) {
			update_vrn_tv_rc_front.error = "Please upload a photo"
			valid = false
		}

		if (rcBackPart == null) {
			update_vrn_tv_rc_back.error = "Please upload a photo"
			valid = false
		}

		return valid
	}


	/**
	 * Records which side is being captured, then lets the user choose camera or gallery. If a
	 * permission is missing the action is not started here; the permission result callback picks
	 * it up.
	 */
	private fun showDialog(type: kotlin.String) {
		typeId = type
		val builder: AlertDialog.Builder = AlertDialog.Builder(this)
		val message = "Upload image using"
		builder.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("Camera",
						DialogInterface.OnClickListener { dialog, id ->
							if (checkForCameraPermission()) {
								captureImageFromCamera()
							}
						})
		builder.setNegativeButton("Gallery") { dialog, id ->
			if (checkForGalleryPermission())
				pickPhotoFromGallery()
		}

		val alert: androidx.appcompat.app.AlertDialog = builder.create()
		alert.setCanceledOnTouchOutside(true)
		alert.show()
	}

	private fun pickPhotoFromGallery() {
		val intent = Intent()
		intent.type = "image/*"
		intent.action = Intent.ACTION_GET_CONTENT
		startActivityForResult(Intent.createChooser(intent, "Select Picture"), GALLERY_IMAGE_CODE)
	}

	/**
	 * Requests the camera permission array and returns false when CAMERA or WRITE_EXTERNAL_STORAGE
	 * is denied; the caller acts only when this returns true.
	 */
	fun checkForCameraPermission(): Boolean {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
			ActivityCompat.requestPermissions(this, cameraPermissionArray, CAMERA_PERMISSION_CODE)
			return false
		}
		return true
	}

	fun checkForGalleryPermission(): Boolean {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
			ActivityCompat.requestPermissions(this, galleryPermissionArray, GALLERY_PERMISSION_CODE)
			return false
		}
		return true
	}

	/**
	 * Creates the target file first and hands the camera app a FileProvider URI to it. If
	 * createImageFile throws, no intent is started.
	 */
	@SuppressLint("QueryPermissionsNeeded")
	private fun captureImageFromCamera() {
		val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
		// Create the File where the photo should go
		var photoFile: File? = null
		try {
			photoFile = createImageFile()
		} catch (ex: IOException) {
			// Error occurred while creating the File
		}
		// Continue only if the File was successfully created
		if (photoFile != null) {
			val photoURI = FileProvider.getUriForFile(applicationContext,
					"com.norbevel.norbevel.provider",
					photoFile)
			takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
			// The file lives in the app's private filesDir, so each app that can handle the intent
			// is explicitly granted read and write access to the URI.
			val resolvedIntentActivities = applicationContext.packageManager.queryIntentActivities(takePictureIntent,
					PackageManager.MATCH_DEFAULT_ONLY)
			for (resolvedIntentInfo in resolvedIntentActivities) {
				val packageName = resolvedIntentInfo.activityInfo.packageName
				applicationContext.grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
						or Intent.FLAG_GRANT_READ_URI_PERMISSION)
			}
			startActivityForResult(takePictureIntent, CAMERA_IMAGE_CODE)
		}
	}

	/**
	 * Makes a uniquely named PNG file in filesDir/HD_CUSTOMER and records its path for the current
	 * side; createTempFile adds random characters between the prefix and the suffix.
	 */
	@Throws(IOException::class)
	private fun createImageFile(): File {
		// Create an image file name
		val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)
				.format(Date())
		val imageFileName = "HD_CUSTOMER_$timeStamp"
		val storageDir = File(applicationContext.filesDir.absolutePath + "/HD_CUSTOMER")
		try {
			// mkdir just returns false when the directory already exists, so repeat calls are
			// harmless.
			storageDir.mkdir()
		} catch (e: Exception) {
		}
		val image = File.createTempFile(
				imageFileName,  /* prefix */
				".png",  /* suffix */
				storageDir /* directory */
		)

		// Remember the path for the side being captured
		if (typeId == "RC_FRONT")
			rcFrontPath = image.absolutePath
		else if (typeId == "RC_BACK")
			rcBackPath = image.absolutePath
		return image
	}

	private fun getRequestBody(value: String): RequestBody {
		return value.toRequestBody("text/plain".toMediaTypeOrNull())
	}

	/**
	 * Turns a camera or gallery result into the preview image, the stored file and the multipart
	 * part for the side in typeId; cancelled results change nothing.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if (resultCode == RESULT_OK) {
			if (requestCode == CAMERA_IMAGE_CODE) {
				if (typeId == "RC_FRONT") {
					val path = File(rcFrontPath!!)
					var file_size = path.length().toInt() / 1024

					// If downscaling fails, saveBitmapToFile returns null and this returns early,
					// so no part is set and validate keeps reporting the side as missing.
					val uri = Uri.fromFile(saveBitmapToFile(path) ?: return)

					update_vrn_iv_rc_front.setImageURI(uri)
					Log.d("*****size", (path.length() / 1024).toString())

					// The body is built from the file after saveBitmapToFile has overwritten it,
					// so the upload carries the downscaled image.
					val requestFile: RequestBody = path.asRequestBody("image/*".toMediaTypeOrNull())


					uri?.let {
						// MediaStore.getBitmap is deprecated from API 28, so newer devices decode
						// through ImageDecoder.
						val bitmap: Bitmap = if (Build.VERSION.SDK_INT < 28) {
							MediaStore.Images.Media.getBitmap(this.contentResolver, uri)
						} else {
							val source = ImageDecoder.createSource(this.contentResolver, uri)
							ImageDecoder.decodeBitmap(source)
						}
						mIdFrontBitmap = bitmap
					}

					rcFrontPart = MultipartBody.Part.createFormData("vehicle_doc_front", path.name, requestFile)


				} else if (typeId == "RC_BACK") {
					val path = File(rcBackPath!!)
					val file_size = path.length().toInt() / 1024

					val uri = Uri.fromFile(saveBitmapToFile(path) ?: return)

					update_vrn_iv_rc_back.setImageURI(uri)
					Log.d("*****size", (path.length() / 1024).toString())

					val requestFile: RequestBody = path.asRequestBody("image/*".toMediaTypeOrNull())

					rcBackPart = MultipartBody.Part.createFormData("vehicle_doc_back", path.name, requestFile)

				}

			} else if (requestCode == GALLERY_IMAGE_CODE) {
				if (resultCode != 0) {
					// The chooser returns the picked content URI in the result intent's data.
					val imageUri = data!!.data
					try {
						var bitmap = MediaStore.Images.Media.getBitmap(this.contentResolver, imageUri)
						var image_file: File? = null
						try {
							image_file = createImageFile()
						} catch (ex: IOException) {
						}

						val bytes = ByteArrayOutputStream()
						// PNG is lossless, so the quality value has no effect and the file holds
						// the full-resolution picked image; unlike the camera path, it is not
						// downscaled.
						bitmap.compress(Bitmap.CompressFormat.PNG, 30 /*ignored for PNG*/, bytes)
						val bitmapData = bytes.toByteArray()

						var fos: FileOutputStream? = null
						try {
							fos = FileOutputStream(image_file!!)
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

						if (typeId == "RC_FRONT") {
							mIdFrontBitmap = bitmap
							update_vrn_iv_rc_front.setImageURI(imageUri)

							var requestFile: RequestBody = image_file!!.asRequestBody("image/*".toMediaTypeOrNull())
							rcFrontPart = MultipartBody.Part.createFormData("vehicle_doc_front", image_file.name, requestFile)
						} else if (typeId == "RC_BACK") {
							update_vrn_iv_rc_back.setImageURI(imageUri)

							var requestFile: RequestBody = image_file!!.asRequestBody("image/*".toMediaTypeOrNull())
							rcBackPart = MultipartBody.Part.createFormData("vehicle_doc_back", image_file.name, requestFile)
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
	 * Overwrites the file with a smaller copy and returns it, or returns null if any step fails. A
	 * first pass reads only the dimensions; then the sample factor doubles while both halved sides
	 * stay at least REQUIRED_SIZE. For a 1600x1200 image, halving gives 800x600, 400x300 and
	 * 200x150, all at least 100, so scale reaches 8; at the next step the height would be 75, so
	 * the decode is done at scale 8, giving 200x150.
	 */
	fun saveBitmapToFile(file: File): File? {
		try {
			val options = BitmapFactory.Options()
			options.inJustDecodeBounds = true
			options.inSampleSize = 6
			var inputStream = FileInputStream(file)
			BitmapFactory.decodeStream(inputStream, null, options)
			inputStream.close()


			// The new size we want to scale to
			val REQUIRED_SIZE = 100

			// Find the correct scale value. It should be the power of 2.
			var scale = 1
			while (options.outWidth / scale / 2 >= REQUIRED_SIZE &&
					options.outHeight / scale / 2 >= REQUIRED_SIZE
			) {
				scale *= 2
			}

			// Decode with inSampleSize
			val o2 = BitmapFactory.Options()
			o2.inSampleSize = scale
			inputStream = FileInputStream(file)
			val bitmap = BitmapFactory.decodeStream(inputStream, null, o2)
			inputStream.close()

			// Overwrite the original image file
			file.createNewFile()
			val outputStream = FileOutputStream(file)

			// The decoded bitmap is written back as PNG, then recycled, since only the file is
			// used afterwards.
			bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
			bitmap.recycle()
			return file
		} catch (e: Exception) {
			return null
		}
	}

	override fun onDestroy() {
		// Clearing drops any pending responses, so their callbacks do not touch views of a
		// destroyed activity.
		disposables.clear()
		super.onDestroy()
	}
}
