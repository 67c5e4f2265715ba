/*
 * Shows the completion screen after a tag order and turns on optional buttons according to which
 * extras the launching intent carries: an invoice link, a feature link fetched from the server, an
 * invoice PDF fetched as base64, and a verification step. The close, rate and support buttons need
 * no extra and are wired every time. The two network methods share one progress overlay. Each
 * shows it before its request, runs the request on the IO scheduler, and hides it in both the
 * success and error callbacks on the main thread. The fetched PDF is written to the cache
 * directory and handed to an external viewer through a FileProvider URI.
 */
package com.norbevel.norbevel.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.android.verismart_kotak.ui.InitVerismartSDK
import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.IndusFitmentBody
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import android.widget.Button
import android.widget.FrameLayout

class FastagImmediateCompleteActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fastag_immediate_complete)

        // The PDF extra is a path appended to a fixed base URL. Tapping opens it with ACTION_VIEW
        // in whichever app handles web links.
        if(intent.hasExtra("PDF")){
            findViewById<Button>(R.id.fastag_immediate_complete_btn_invoice).visibility=View.VISIBLE
            findViewById<Button>(R.id.fastag_immediate_complete_btn_invoice).setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://files.example/"+intent.getStringExtra("PDF"))))
            }
        }

        // Only the presence of BANK matters here; its value is never read.
        if(intent.hasExtra("BANK")){
            findViewById<Button>(R.id.fastag_immediate_complete_btn_idfc_max).visibility=View.VISIBLE
            findViewById<Button>(R.id.fastag_immediate_complete_btn_idfc_max).setOnClickListener {
                fetchIdfcMaxUrl()
            }
        }

        // This reuses the invoice button. When both PDF and BASEPDF are present, this listener is
        // set later and replaces the link one, so the invoice is fetched from the server instead.
        if(intent.hasExtra("BASEPDF")){
            findViewById<Button>(R.id.fastag_immediate_complete_btn_invoice).visibility=View.VISIBLE
            findViewById<Button>(R.id.fastag_immediate_complete_btn_invoice).setOnClickListener {
                val pdfBase64=intent.getStringExtra("BASEPDF")!!
                fetchFitmentChallan(pdfBase64)
            }
        }

        // The agent ID extra is forwarded to the verification screen under the key agentId,
        // together with a fixed cpId value.
        if(intent.hasExtra("AGENTID")){
            findViewById<Button>(R.id.fastag_immediate_complete_btn_fkyc).visibility=View.VISIBLE
            findViewById<Button>(R.id.fastag_immediate_complete_btn_fkyc).setOnClickListener {
                val verifyKycIntent = Intent(this,InitVerismartSDK::class.java)
                verifyKycIntent.putExtra("cpId","514")
                verifyKycIntent.putExtra("agentId",intent.getStringExtra("AGENTID"))
                startActivity(verifyKycIntent)
            }
        }

        // LandingActivity is started without finish(), so this screen stays on the back stack
        // beneath it.
        findViewById<Button>(R.id.fastag_immediate_complete_btn_close).setOnClickListener {
            startActivity(Intent(this,LandingActivity::class.java))
        }

        findViewById<Button>(R.id.fastag_immediate_complete_btn_rate_us).setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.norbevel.norbevel&hl=en_IN")))
        }

        findViewById<Button>(R.id.fastag_immediate_complete_btn_call_support).setOnClickListener {
            openWhatsApp()
        }
    }

    private fun fetchIdfcMaxUrl() {
        findViewById<FrameLayout>(R.id.fastag_immediate_complete_fl_pb).visibility=View.VISIBLE
        // subscribeOn puts the network call on the IO pool and observeOn returns the callbacks to
        // the main thread, which the view and Toast calls inside them need.
        ApiService.createApiService(AppConstants.BASE_URL).fetchFeatureUrl("IDFC Fastag MAX").observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({response->
            findViewById<FrameLayout>(R.id.fastag_immediate_complete_fl_pb).visibility=View.GONE
            // success is compared as the string "true"; any other value only hides the overlay and
            // shows nothing. On success the agent ID is appended after an underscore, so link abc
            // and agent 42 open abc_42.
            if(response.success=="true"){
                AppUtil.openBrowser(this,response.data.agent_nav_link+"_"+PreferenceHelper.getAgentId(this))
            }
        },{
            findViewById<FrameLayout>(R.id.fastag_immediate_complete_fl_pb).visibility=View.GONE
            Toast.makeText(this,"Unable to fetch URL",Toast.LENGTH_SHORT).show()
        })
    }

    /**
     * Wrapping the base context routes this activity's view inflation through ViewPump. It has to
     * happen here, before any layout is inflated.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * If no installed app can handle the support link, startActivity throws
     * ActivityNotFoundException, which is turned into a short message instead of a crash.
     */
    private fun openWhatsApp() {
        try {
            val url = AppConstants.ZOKO_CUSTOMER_SUPPORT
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
        }catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show()
            e.printStackTrace();
        }
    }

    private fun fetchFitmentChallan(barcode : String){
        findViewById<FrameLayout>(R.id.fastag_immediate_complete_fl_pb).visibility=View.VISIBLE
             // Uses the production base URL, unlike the feature-link request. The base64 string
             // goes in the body's second field and the first is left null.
             ApiService.createApiService(AppConstants.PROD_BASE_URL).indusFitmentChallan(IndusFitmentBody(null,barcode)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({response->
            findViewById<FrameLayout>(R.id.fastag_immediate_complete_fl_pb).visibility=View.GONE
                 // Only the exact success code leads to the PDF; any other code shows the server's
                 // status text as a toast.
                 if(response.data.statusCode==AppConstants.INDUS_API_SUCCESS_CODE){
                     // Write the decoded fitment letter to a cache file and open it in a PDF viewer
                     val file = File.createTempFile("pdf", ".pdf", this.cacheDir)
                     // Flag 0 is Base64.DEFAULT, so the payload must be standard base64. Malformed
                     // input makes decode throw IllegalArgumentException inside this success
                     // callback.
                     val pdfAsBytes=Base64.decode(response.data.ProofOfFitmentLetterPDF, 0)
                     // With append set to false the new temp file is written from the start. Each
                     // tap creates another file in the cache rather than reusing one.
                     val os = FileOutputStream(file, false)
                     os.write(pdfAsBytes)
                     os.flush()
                     os.close()
                     // The authority string must match a provider declared for this app, so that
                     // the viewer receives a content URI instead of a raw file path.
                     val photoURI = FileProvider.getUriForFile(
                         applicationContext,
                         "com.norbevel.norbevel.provider",
                         file
                     )
                     val intent = Intent(Intent.ACTION_VIEW)
                     intent.setDataAndType(photoURI, "application/pdf")
                     // Assigning flags replaces any earlier flags, so the read grant has to be
                     // added after it; swapping these two lines would drop the grant and the
                     // viewer could not read the URI. This local intent shadows the activity's own
                     // intent.
                     intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                     intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                     // Checking for a handler first avoids ActivityNotFoundException when no PDF
                     // viewer is installed.
                     if(intent.resolveActivity(packageManager) != null){
                         startActivity(intent)
                     } else
                         Toast.makeText(this,"no app",Toast.LENGTH_SHORT).show()
                 }
                 else
                     Toast.makeText(this,response.data.status,Toast.LENGTH_SHORT).show()
             },{
                 // Network and HTTP errors are passed to AppUtil.errorParser for display once the
                 // overlay is hidden.
                 error->
                 findViewById<FrameLayout>(R.id.fastag_immediate_complete_fl_pb).visibility=View.GONE
                 AppUtil.errorParser(error,this@FastagImmediateCompleteActivity)
             })
    }
}
