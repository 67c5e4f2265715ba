/*
 * Submits a block of tag serial numbers for an agent or shop and then lets the user add another
 * block or move on. The id comes from the serializable "AGENT" extra when the intent has one.
 * Otherwise it is typed into a shop id field, which is shown only in that case. Submitting calls
 * ApiService.mapShopBarcodes on the io scheduler and handles the reply on the main thread. Success
 * opens a dialog that either clears the fields or opens OnboardCompleteActivity (passing the
 * agent) or LandingActivity.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.OnboardUserModel

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_provide_fastag.*

class ProvideFastagActivity : AppCompatActivity() {

    // Holds each submit's subscription so onDestroy can dispose any that are still pending.
    private val disposables = CompositeDisposable()
    // Set only when the intent has "AGENT"; reading it otherwise throws
    // UninitializedPropertyAccessException, so the reads here are guarded by the same hasExtra
    // check.
    lateinit var agent: OnboardUserModel
    // Taken from the agent once in onCreate, or read from the shop id field on every submit.
    lateinit var agentId: String

    // Wraps the base context with ViewPump so view inflation in this activity goes through its
    // interceptors.
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_provide_fastag)

        if (intent.hasExtra("AGENT")) {
            val agent = intent.getSerializableExtra("AGENT") as OnboardUserModel
            this.agent = agent
            agentId = agent.agent_id
        } else {
            // Without an agent the shop id has to be entered by hand
            provide_fastag_et_shop_id.visibility = View.VISIBLE
            provide_fastag_tv_shop_id.visibility = View.VISIBLE
        }
        // Fixed vehicle class codes; the spinner sends the selected code's text, and position 0
        // ("C4") is the reset value in clearFields.
        val items = ArrayList<String>()
        items.add("C4")
        items.add("C5")
        items.add("C6")
        items.add("C7")
        items.add("C12")
        items.add("C15")
        items.add("C16")
        val adapter =
            ArrayAdapter<String>(
                this, R.layout.spinner_item, items
            )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        provide_fastag_spinner_vehicle_class.adapter = adapter

        provide_fastag_iv_back.setOnClickListener {
            onBackPressed()
        }

        provide_fastag_btn_submit.setOnClickListener {
            if (!intent.hasExtra("AGENT"))
                // Read again on each click so an edited shop id is used on the next submit.
                agentId = provide_fastag_et_shop_id.text.toString()
            provide_fastag_fl_progressbar.visibility = View.VISIBLE
            val apiService = ApiService.create()
            // Each serial is the three fields joined by hyphens, e.g. "AB", "12", "345" gives
            // "AB-12-345"; empty parts still give "--". Quantity is sent as raw text.
            disposables.add(
                apiService.mapShopBarcodes(
                    agentId,
                    provide_fastag_spinner_vehicle_class.selectedItem.toString(),
                    provide_fastag_et_start_sl_no_1.text.toString() + "-" + provide_fastag_et_start_sl_no_2.text.toString() + "-" + provide_fastag_et_start_sl_no_3.text.toString(),
                    provide_fastag_et_end_sl_no_1.text.toString() + "-" + provide_fastag_et_end_sl_no_2.text.toString() + "-" + provide_fastag_et_end_sl_no_3.text.toString(),
                    provide_fastag_et_quantity.text.toString()
                ).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        {
                            provide_fastag_fl_progressbar.visibility = View.GONE
                            // The API reports success as the string "true"; any other value shows
                            // the server's message.
                            if (it.success == "true") {
                                showDialog()
                            } else {
                                Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                            }
                        },
                        {
                            provide_fastag_fl_progressbar.visibility = View.GONE
                            // Any error from the call, network or parsing, ends here with one
                            // generic message.
                            Toast.makeText(this, "Some error occurred", Toast.LENGTH_SHORT).show()
                        }
                    )
            )
        }
    }

    // "Yes" clears the form for another block; "Finish" leaves, forwarding the same agent when one
    // was passed in.
    private fun showDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Added successfully").setMessage("Do you want to add more?")
            .setCancelable(false)
            .setPositiveButton("Yes", { dialog: DialogInterface?, id: Int ->
                clearFields()
            })
            .setNegativeButton("Finish", { dialog: DialogInterface?, id: Int ->
                if (intent.hasExtra("AGENT")) {
                    val intent = Intent(this, OnboardCompleteActivity::class.java)
                    intent.putExtra("AGENT", agent)
                    startActivity(intent)
                } else {
                    startActivity(
                        Intent(
                            this,
                            LandingActivity::class.java
                        )
                    )
                }
            })
        val alert = builder.create()
        // Lets the dialog be dismissed by tapping outside it, which leaves the form as it is.
        alert.setCanceledOnTouchOutside(true)
        alert.show()
    }

    // Leaves the shop id as it is, so repeat entries go to the same shop.
    private fun clearFields() {
        provide_fastag_et_start_sl_no_3.setText("")
        provide_fastag_et_start_sl_no_2.setText("")
        provide_fastag_et_end_sl_no_2.setText("")
        provide_fastag_et_end_sl_no_3.setText("")
        provide_fastag_et_quantity.setText("")
        provide_fastag_spinner_vehicle_class.setSelection(0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing pending calls stops their callbacks from touching views of a destroyed
        // activity.
        disposables.clear()
    }

}
