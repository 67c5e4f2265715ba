package com.norbevel.norbevel.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norbevel.norbevel.databinding.ActivityIdfcV4Step3Binding
import com.norbevel.norbevel.model.PincodeData
import com.norbevel.norbevel.util.AppConstants
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.disposables.CompositeDisposable
import okhttp3.MultipartBody

/**
 * Payment results from both the Cashfree and Razorpay SDKs are delivered to this activity through
 * these callbacks.
 */
class IdfcV4Step3Activity : AppCompatActivity(), CFCheckoutResponseCallback,
    PaymentResultWithDataListener {

    private lateinit var binding : ActivityIdfcV4Step3Binding

    /**
     * Reading any lateinit property before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var agentId : String
    lateinit var dialog : BottomSheetDialog
    lateinit var phoneNumber : String

    lateinit var sheetBehavior: BottomSheetBehavior<LinearLayout>
    lateinit var bottomSheet: BottomSheetDialog
    lateinit var statusPopupWindow: PopupWindow
    lateinit var recordId : String

    lateinit var productId : String
    lateinit var rpPaymentData : PaymentData
    lateinit var entityId : String
    lateinit var vrn : String
    lateinit var referralCode : String
    lateinit var initialAmount : String
    lateinit var tagPrice : String
    lateinit var customerId : String
    lateinit var cch : String
    lateinit var tvc : String
    lateinit var userConsent : String
    lateinit var type : String
    lateinit var disposable: CompositeDisposable
    var isAgent = 0
    var isExistingCustomer = false
    var isWebpayHandlerRunning = false
    var pinCodes: ArrayList<PincodeData.Pincode>? = null

    val cameraPermissionArray: Array<String> = AppConstants.cameraPermissionArray
    val galleryPermissionArray: Array<String> = AppConstants.galleryPermissionArray
    /**
     * Permission request codes and image request codes use distinct values so their results can be
     * told apart.
     */
    val GALLERY_PERMISSION_CODE = 106
    val CAMERA_PERMISSION_CODE = 105

    val CAMERA_IMAGE_CODE = 305
    val GALLERY_IMAGE_CODE = 306

    // document data
    var docFrontPath : String? = null
    var docFrontPart : MultipartBody.Part? = null
    var docBackPath : String? = null
    var docBackPart : MultipartBody.Part? = null
    var panFrontPath : String? = null
    var panFrontPart : MultipartBody.Part? = null

    // user data
    var typeId: String = ""
    private var gender: String = ""
    private var dob: String = ""
    private var gstNumber : String = ""
    private var email: String = ""
    private var buildingNo: String = ""
    private var buildingName: String = ""
    private var street: String = ""
    private var area: String = ""

    var mIdFrontBitmap: Bitmap? = null
    var mIdBackBitmap: Bitmap? = null
    var mPanBitmap: Bitmap? = null

    private var journeyId: String = ""
    private var flowType: String = ""

    var requestId: String = ""

    /**
     * Bound to the main looper so posted callbacks run on the UI thread and may touch views.
     */
    var autoCloseHandler = Handler(Looper.getMainLooper())
    var isAutoCloseSet = false

    var barcode: String = ""

    /**
     * Starts as "min" until another KYC level is chosen.
     */
    var formKycFlag: String = "min"
    /**
     * Index 0 is a prompt, so real document types start at index 1.
     */
    val documentList = arrayListOf("Select document type", "Aadhaar Card", "Driving License", "Passport", "Voter Card")
    val onboardTypeList = arrayListOf("Min KYC", "Full KYC")
    val genderList = arrayListOf("Male", "Female", "Other")

    // variable related to cashfree
    var cashfreeOrderId = ""
    var cashfreeSessionId = ""
    /**
     * Also on the main looper, so polling callbacks posted here run on the UI thread.
     */
    val webpayListenHandler : Handler = Handler(Looper.getMainLooper())

    // register variable related to existing customer
    var existingName = ""
    var existingCustomerId = ""
    var existingOnboardType = ""
    var existingPhoneNumber = ""

    /**
     * Launchers are registered as property initializers because the Activity Result API rejects
     * registration once the activity has reached STARTED; moving this into a later callback would
     * throw.
     */
    private var loadWalletResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback { result: ActivityResult ->
                onLoadWalletResult(result)
            })
    private var activationResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback { result: ActivityResult ->
                onActivationResult(result)
            })

    /**
     * The base context is wrapped here, before any layout is inflated, so ViewPump interceptors
     * apply to every view this activity inflates.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
}
