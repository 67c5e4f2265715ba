/*
 * Collects check-in and check-out dates and adult and child counts for booking a room at one
 * outlet. It then forwards them, together with the outlet id, name and GST flag, to
 * RoomListingActivity. onCreate reads the outlet extras, the date fields are filled from date
 * pickers, and the counts live as text in TextViews that the plus and minus buttons parse and
 * rewrite.
 */
package com.norbevel.norbevel.activity

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.norbevel.norbevel.R
import kotlinx.android.synthetic.main.activity_room.*
import java.util.Calendar

class RoomDateActivity : AppCompatActivity() {

    var outletId = 0
    var gstEnabled = 0
    lateinit var outletName: String

    // Variable for storing current date and time
    val c = Calendar.getInstance()
    /**
     * year, month and day are read once, when the activity is constructed, and seed every date
     * picker, so both pickers open on that date. month is zero-based, as Calendar returns it.
     */
    val year = c.get(Calendar.YEAR)
    val month = c.get(Calendar.MONTH)
    val day = c.get(Calendar.DAY_OF_MONTH)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_room)

        // The !! throws if OUTLET_NAME was not passed.
        outletName = intent.getStringExtra("OUTLET_NAME")!!
        outletId = intent.getIntExtra("OUTLET_ID", 0)
        gstEnabled = intent.getIntExtra("GST_ENABLED", 0)

        // The listener's monthOfYear is zero-based, hence the + 1, and no part is zero-padded, so
        // monthOfYear 2 and dayOfMonth 5 give "-3-5" after the year. The check-out field below
        // uses the same format.
        roomdate_et_checkin.setOnClickListener {
            // Date Picker Dialog
            val dpd = DatePickerDialog(this,
                    { view, year, monthOfYear, dayOfMonth -> roomdate_et_checkin.setText("" + year + "-" + (monthOfYear + 1) + "-" + dayOfMonth) }, year, month, day)
            dpd.show()
        }

        roomdate_et_checkout.setOnClickListener {
            // Date Picker Dialog
            val dpd = DatePickerDialog(this,
                    { view, year, monthOfYear, dayOfMonth -> roomdate_et_checkout.setText("" + year + "-" + (monthOfYear + 1) + "-" + dayOfMonth) }, year, month, day)
            dpd.show()
        }


        roomdate_iv_adult_plus.setOnClickListener {
            // parseInt needs the count TextView to hold an integer and throws
            // NumberFormatException otherwise. No upper limit is applied.
            var count = Integer.parseInt(roomdate_tv_adult_count.text.toString())
            roomdate_tv_adult_count.text = (++count).toString()
        }

        roomdate_iv_adult_minus.setOnClickListener {
            var count = Integer.parseInt(roomdate_tv_adult_count.text.toString())
            Log.d("****", (count - 1).toString())

            // The count is lowered only while it stays non-negative, so pressing minus at 0 leaves
            // it at 0.
            if (count - 1 >= 0) {
                roomdate_tv_adult_count.text = (--count).toString()
            }
        }

        roomdate_iv_child_plus.setOnClickListener {
            var count = Integer.parseInt(roomdate_tv_child_count.text.toString())
            roomdate_tv_child_count.text = (++count).toString()
        }

        roomdate_iv_child_minus.setOnClickListener {
            var count = Integer.parseInt(roomdate_tv_child_count.text.toString())
            Log.d("****", (count - 1).toString())

            if (count - 1 >= 0) {
                roomdate_tv_child_count.text = (--count).toString()
            }
        }

        roomdate_btn_proceed.setOnClickListener {
            if (validateFields()) {

                val intent = Intent(this, RoomListingActivity::class.java)
                intent.putExtra("OUTLET_ID", outletId)
                intent.putExtra("OUTLET_NAME", outletName)

                intent.putExtra("CHECKIN_DATE", roomdate_et_checkin.text.toString())
                intent.putExtra("CHECKOUT_DATE", roomdate_et_checkout.text.toString())

                // Counts are passed as strings read straight from the TextViews, while GST is
                // passed as an Int.
                intent.putExtra("ADULT_COUNT", roomdate_tv_adult_count.text.toString())
                intent.putExtra("CHILD_COUNT", roomdate_tv_child_count.text.toString())

                intent.putExtra("GST", gstEnabled)

                startActivity(intent)
            }
        }


    }


    private fun validateFields(): Boolean {

        if (roomdate_et_checkin.text.length == 0) {

        } else if (roomdate_et_checkout.text.length == 0) {

        }

        return true
    }


}
