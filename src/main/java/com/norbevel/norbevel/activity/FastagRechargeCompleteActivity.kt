/*
 * Shows the FASTag recharge confirmation, building its message from the intent's TYPE, TAG_ID,
 * AMOUNT and BALANCE extras. Each creation adds one to the stored recharge count, and the close
 * button reads that count to choose between an in-app review on every fifth recharge and
 * finishing. A VRN extra starts an expiry lookup; below 60 days, a second call fills in and
 * reveals a tappable renewal notice. Banners are fetched and, on Android 13 and above,
 * notification permission is requested, with network calls on the IO scheduler and results on the
 * main thread.
 */
package com.norbevel.norbevel.activity

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.google.android.play.core.review.ReviewManagerFactory
import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.BannerData
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Timer

class FastagRechargeCompleteActivity : AppCompatActivity() {
    /**
     * Set from the TYPE extra in onCreate, and only read there. The value 0 selects the short
     * amount-only message even when a TAG_ID is present.
     */
    var type: Int = 2
    var currentPage: Int = 0
    var timer: Timer? = null
    val PERIOD_MS: Long = 5000 // time in milliseconds between successive task executions.
    val DELAY_MS: Long =
        1000 //delay in milliseconds before task is to be executed
    /**
     * Stays empty unless a VRN extra arrives, and the insurance lookup runs only in that case.
     */
    var vrn = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fastag_recharge_complete)

        // TYPE defaults to 2 when absent. Without a TAG_ID, or with TYPE 0, the shorter amount-only
        // message below is shown.
        type = intent.getIntExtra("TYPE", 2)
        if (intent.hasExtra("VRN")) {
            vrn = intent.getStringExtra("VRN")!!
            fetchInsuranceValidity(vrn)
        }

        if (!intent.hasExtra("TAG_ID")) {
            findViewById<TextView>(R.id.fastag_rccomplete_tv_description).text =
                "Your FASTag  has been recharged with the amount : " + intent.getStringExtra("AMOUNT")
        } else {
            if(type == 0){
                findViewById<TextView>(R.id.fastag_rccomplete_tv_description).text =
                    "Your FASTag  has been recharged with the amount : " + intent.getStringExtra("AMOUNT")

            } else {
                // A missing AMOUNT or BALANCE extra shows up as the text null, because Kotlin
                // string concatenation turns a null value into "null".
                findViewById<TextView>(R.id.fastag_rccomplete_tv_description).text =
                    "Your FASTag with TAG ID : " + intent.getStringExtra("TAG_ID") + " has been recharged with the amount : " + intent.getStringExtra(
                        "AMOUNT"
                    ) + ". \nYour current balance is : Rs." + intent.getStringExtra("BALANCE")
            }

        }
        // commit() writes the new count synchronously before the close listener can run, so
        // rechargeCount already includes this recharge. For example, a stored 4 becomes 5, and the
        // close button then shows the review.
        PreferenceHelper.getUserSP(this).edit().putInt(
            PreferenceHelper.RECHARGE_COUNT,
            PreferenceHelper.getUserSP(this).getInt(PreferenceHelper.RECHARGE_COUNT, 0) + 1
        ).commit()
        findViewById<Button>(R.id.fastag_rccomplete_btn_close).setOnClickListener {
            // Counts 5, 10, 15 and so on lead to the review flow, which opens LandingActivity
            // instead of finishing. Any other count simply finishes this screen.
            if (rechargeCount % 5 == 0) {
                showInAppReview()
            } else {
                finish()
            }
        }

        findViewById<Button>(R.id.fastag_rccomplete_btn_rate).setOnClickListener {
            // Opens the app's store listing through ACTION_VIEW, leaving the choice of handler to
            // the system.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.norbevel.norbevel&hl=en_IN")
                )
            )
        }

        findViewById<ImageView>(R.id.imgPb).setOnClickListener {
            // TYPE is passed here as the String "Customer", not as the Int this screen reads.
            startActivity(Intent(this, PurchaseInsuranceActivity::class.java).apply {
                putExtra("TYPE", "Customer")
            })
        }
        fetchBanners()

        findViewById<Button>(R.id.fastag_rccomplete_btn_whatsapp).setOnClickListener { openWhatsApp() }
        askNotificationPermission()
    }

    private fun setupBanners(bannerList: List<BannerData>) {
    }



    /**
     * Re-reads preferences on every access, so it always reflects the latest committed count.
     */
    private val rechargeCount: Int
        get() = PreferenceHelper.getUserSP(this).getInt(PreferenceHelper.RECHARGE_COUNT, 0)

    // The permission result is not acted upon.
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { _: Boolean ->
        }

    /**
     * Before API 33 no runtime request is needed, so nothing happens. If the permission was denied
     * once and a rationale is due, a dialog explains it first. PROCEED launches the request, while
     * CLOSE dismisses it without asking. Otherwise the system prompt is launched directly.
     */
    private fun askNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    AlertDialog.Builder(this).setTitle("Stay Connected!")
                        .setMessage("Stay updated with fastag balance, recharge and offers")
                        .setPositiveButton("PROCEED") { _, _ -> requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS) }
                        .setNegativeButton("CLOSE") { p0, _ -> p0.dismiss() }
                        .setIcon(R.drawable.ic_notification).show()
                } else {
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)

                }
            }
        }
    }

    /**
     * Wraps the base context so that view inflation in this activity passes through ViewPump's
     * interceptors.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }

    private fun openUrl(navLink: String) {
        val builder = CustomTabsIntent.Builder()
        builder.setToolbarColor(Color.parseColor("#000000"))
        builder.addDefaultShareMenuItem()
        // show page title
        builder.setShowTitle(true)
        // create CustomTabsIntent
        val customTabsIntent = builder.build()
        customTabsIntent.intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        customTabsIntent.intent.data = Uri.parse(navLink)
        val pm = packageManager
        val activityList = pm.queryIntentActivities(customTabsIntent.intent, PackageManager.MATCH_DEFAULT_ONLY)
        for (activityResolveInfo in activityList) {
            val activityInfo = activityResolveInfo.activityInfo
            if (TextUtils.equals(activityInfo.packageName, "com.android.chrome")) {
                customTabsIntent.intent.setPackage("com.android.chrome")
            }
        }
        val uri = customTabsIntent.intent.data
        if (uri != null) {
            customTabsIntent.launchUrl(this, uri)
        }
    }

    /**
     * The call runs on the IO scheduler and its result is observed on the main thread. Errors are
     * ignored. Only a successful response whose diff is below 60 leads to fetchInsuranceUrl, so 45
     * shows the notice and 60 does not. Zero or negative values also pass the check.
     */
    private fun fetchInsuranceValidity(vrn: String) {
        ApiService.createApiService(AppConstants.VRD_BASE_URL)
            .insuranceExpiry(
                vrn,
                "HD_ANDROID_INSURNANCE_EXPIRY"
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // The success field here is tested as a Boolean, unlike the String comparison in
                // fetchInsuranceUrl.
                if (it.success && it.data.parsedExpiryDate.diff < 60) {
                    fetchInsuranceUrl(vrn, it.data.parsedExpiryDate.diff)
                }
            }, {

            })
    }

    /**
     * Asks BASE_URL for a feature link. Only a response whose success equals the string "true"
     * reveals the notice, and failures leave it hidden. With vrn "AB12" and diff 45, the notice
     * says the insurance expires in 45 days.
     */
    private fun fetchInsuranceUrl(vrn: String, diff: Int) {
        ApiService.createApiService(AppConstants.BASE_URL)
            .fetchFeatureUrl("Acko")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (response.success == "true") {
                    findViewById<TextView>(R.id.fastag_rccomplete_tv_insurance).visibility =
                        View.VISIBLE
                    findViewById<TextView>(R.id.fastag_rccomplete_tv_insurance).text =
                        "Your vehicle insurance for $vrn is going to expire in $diff days\n\nClick here to renew"
                    // setPadding takes raw pixels, so the padding does not scale with screen
                    // density.
                    findViewById<TextView>(R.id.fastag_rccomplete_tv_insurance).setPadding(
                        16,
                        16,
                        16,
                        16
                    )
                    findViewById<TextView>(R.id.fastag_rccomplete_tv_insurance).setOnClickListener {
                        // Tapping the notice opens the nav_link returned by this response.
                        AppUtil.openBrowser(this, response.data.nav_link)
                    }
                }
            }, {

            })
    }

    /**
     * Uses the default ApiService base URL. A non-empty list goes to setupBanners. An empty list
     * shows the server's message as a toast, and a failed call only prints its stack trace.
     */
    private fun fetchBanners() {
        ApiService.create()
            .fetchBanners()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                if (it.data.isNotEmpty()) {
                    setupBanners(it.data)
                } else {
                    Toast.makeText(applicationContext, it.message, Toast.LENGTH_SHORT).show()
                }
            }, {
                it.printStackTrace()
            })
    }

    /**
     * Asks for review info first. If that succeeds, the review flow launches and LandingActivity
     * starts when the flow completes, whatever its outcome. If it fails, LandingActivity starts at
     * once. This activity is not finished on either path.
     */
    private fun showInAppReview() {
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(this, reviewInfo)
                flow.addOnCompleteListener { _ ->
                    startActivity(Intent(this, LandingActivity::class.java))
                }
            } else {
                startActivity(Intent(this, LandingActivity::class.java))
            }
        }
    }

    /**
     * Opens the support link with ACTION_VIEW. If no installed app can handle it,
     * ActivityNotFoundException is caught and a toast is shown instead of crashing.
     */
    private fun openWhatsApp() {
        try {
            val url = AppConstants.ZOKO_CUSTOMER_SUPPORT
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                this,
                "Whatsapp app not installed in your phone",
                Toast.LENGTH_SHORT
            ).show()
            e.printStackTrace()
        }
    }
}
