/*
 * Lets the user fill a barcode field by scanning with the ZXing integrator or by typing, then
 * uploads it with an agent id to link it to a record. The scan button starts the scanner, and
 * onActivityResult writes the scanned text into the barcode field. The upload button sends three
 * values to linkFastag: the record id from the launching intent, the agent id and the barcode. The
 * call runs on an io thread and is handled on the main thread, with a progress overlay shown while
 * it runs. A successful reply opens FastagPayCompleteActivity.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.integration.android.IntentResult
import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONException

class ScanFastagActivity : AppCompatActivity() {
    /**
     * Built in onCreate and used to start scans; results are parsed through the static
     * IntentIntegrator.parseActivityResult.
     */
    lateinit var qrScan: IntentIntegrator
    lateinit var recordId: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_fastag)

        qrScan = IntentIntegrator(this)

        // The "ID" string extra is required: if it is missing, the !! throws here and no button
        // listener is set.
        recordId = intent.getStringExtra("ID")!!

        findViewById<Button>(R.id.scanfastag_btn_scan).setOnClickListener {
            // The scanner's outcome comes back through onActivityResult, not this listener.
            qrScan.initiateScan()
        }

        findViewById<Button>(R.id.scanfastag_btn_upload).setOnClickListener {
            // Only the agent id must be non-empty; an empty barcode field is still sent.
            if (findViewById<EditText>(R.id.scanfastag_et_agent_id).text.toString().length > 0) {
                // The overlay is hidden again in both the success and the error callback.
                findViewById<FrameLayout>(R.id.scanfastag_fl_progressbar).visibility = View.VISIBLE
                ApiService.create().linkFastag(
                    recordId,
                    findViewById<EditText>(R.id.scanfastag_et_agent_id).text.toString(),
                    findViewById<EditText>(R.id.scanfastag_et_barcode).text.toString()
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ it ->
                        findViewById<FrameLayout>(R.id.scanfastag_fl_progressbar).visibility = View.GONE
                        // success is compared with the string "true"; any other value takes the
                        // else branch, which only shows the server's message.
                        if (it.success == "true") {
                            Toast.makeText(applicationContext, it.message, Toast.LENGTH_SHORT)
                                .show()
                            val intent =
                                Intent(this, FastagPayCompleteActivity::class.java)
                            // The completion screen receives STATUS "success" and TYPE "PHYSICAL";
                            // this activity is not finished and stays on the back stack.
                            intent.putExtra("STATUS", "success")
                            intent.putExtra("TYPE", "PHYSICAL")
                            startActivity(intent)
                        } else {
                            Toast.makeText(applicationContext, it.message, Toast.LENGTH_SHORT)
                                .show()
                        }
                    }, {
                        // Any error from the call, such as a network failure, ends up here with a
                        // fixed message.
                        Toast.makeText(
                            applicationContext,
                            "Fastag linking failed failed",
                            Toast.LENGTH_SHORT
                        ).show()
                        findViewById<FrameLayout>(R.id.scanfastag_fl_progressbar).visibility = View.GONE
                        it.printStackTrace()
                    })
            } else {
                findViewById<EditText>(R.id.scanfastag_et_agent_id).error = "Fill agent id"
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // parseActivityResult returns null for results that do not belong to the scanner, and
        // those are passed on to super.
        val result: IntentResult? = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            // Null contents means the scan was cancelled or produced nothing, so the barcode field
            // keeps its current text.
            if (result.contents == null) {
                Toast.makeText(this, "Result Not Found", Toast.LENGTH_LONG).show()
            } else {
                try {
                    // The scanned text replaces anything already typed into the barcode field.
                    findViewById<EditText>(R.id.scanfastag_et_barcode).setText(result.contents.toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                    Toast.makeText(this, result.contents, Toast.LENGTH_LONG).show()
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context lets ViewPump interceptors act on the views this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
}
