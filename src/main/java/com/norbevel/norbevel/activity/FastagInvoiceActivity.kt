/*
 * Builds a PDF receipt of a tag's transactions that fall inside a chosen date and time window,
 * then offers the file to other apps through a share intent. The generate button runs a storage
 * permission check, then validate, then fetchDetails, which calls the API for the tag id taken
 * from the launching intent. fetchDetails unpacks each transaction's JSON dump, filterBasedOnTime
 * keeps the entries inside the window, and createPdf draws them on A4-sized pages. The pickers
 * write the window both into the EditTexts and into startDate and endDate, and checkNumberOfDays
 * compares those two strings; the filter and the PDF read the window back from the EditText text.
 */
package com.norbevel.norbevel.activity

import android.Manifest
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider

import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.FastagTransactionModel

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

/**
 * Everything runs on the main thread except the API request, which is subscribed on the IO
 * scheduler.
 */
class FastagInvoiceActivity : AppCompatActivity() {
    lateinit var tagId: String
    /**
     * Captured once when the activity is constructed, so every picker opens at that moment's date
     * and time, not the time the picker is clicked.
     */
    val c: Calendar = Calendar.getInstance()
    val year = c.get(Calendar.YEAR)
    val month = c.get(Calendar.MONTH)
    val day = c.get(Calendar.DAY_OF_MONTH)
    /**
     * The time-picker lambdas declare their own hour and minute parameters, which hide these
     * fields, so the picked values never write back here.
     */
    var hour = c.get(Calendar.HOUR_OF_DAY)
    var minute = c.get(Calendar.MINUTE)
    /**
     * Parses the picker strings such as "5/3/2024"; when parsing, SimpleDateFormat reads numeric
     * fields by value, not by letter count, so single-digit days and months still parse.
     */
    var sdf = SimpleDateFormat("dd/MM/yyyy")
    /**
     * Both stay empty until the matching date picker fires; checkNumberOfDays compares only once
     * both are set.
     */
    var startDate = ""
    var endDate = ""
    val filteredResults = ArrayList<FastagTransactionModel>()
    /**
     * onRequestPermissionsResult reads grantResults[0] and grantResults[1] in this same order.
     */
    val permissions: Array<String> =
        arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE

        )
    val PERMISSIONS_CODE = 101
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fastag_invoice)
        // The `!!` throws if the activity was started without a TAG_ID extra.
        tagId = intent.getStringExtra("TAG_ID")!!
        setClickListeners()
    }

    /**
     * Runs the fetch directly when both storage permissions are already granted; otherwise the
     * fetch resumes from onRequestPermissionsResult once the user answers.
     */
    private fun askForStoragePermission() {
        if (ActivityCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            fetchDetailsOfFastag()
        } else {
            requestPermissions(
                permissions,
                PERMISSIONS_CODE
            )
        }

    }

    /**
     * Both the granted path and the permission callback come through here, so validation runs
     * before any network call.
     */
    private fun fetchDetailsOfFastag() {
        if (validate()) fetchDetails() else
            Toast.makeText(
                this,
                "Please fill all the necessary fields",
                Toast.LENGTH_SHORT
            ).show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSIONS_CODE) {
            // Both permissions must be granted; if either is denied, only a toast is shown and
            // nothing is fetched.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED
            ) {
                fetchDetailsOfFastag()
            } else {
                Toast.makeText(
                    this,
                    "Please allow storage permission to create receipt",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun setClickListeners() {
        findViewById<ImageView>(R.id.invoice_iv_back).setOnClickListener { onBackPressed() }
        findViewById<Button>(R.id.invoice_btn_generate_invoice).setOnClickListener { askForStoragePermission() }
        findViewById<EditText>(R.id.invoice_et_start_date).setOnClickListener {
            // monthOfYear is zero-based, hence the +1: picking day 5 of the third month gives
            // monthOfYear 2 and the text "5/3/<year>".
            val dpd = DatePickerDialog(
                this, DatePickerDialog.OnDateSetListener { datePicker, year, monthOfYear, dayOfMonth ->
                    startDate = dayOfMonth.toString() + "/" + (monthOfYear + 1) + "/" + year
                    // startDate is assigned before the check, but the EditText is only written
                    // when the end date is not earlier than the start date.
                    if (checkNumberOfDays()) findViewById<EditText>(R.id.invoice_et_start_date).setText(
                        "" + dayOfMonth.toString() + "/" + (monthOfYear + 1) + "/" + year
                    )
                },
                year,
                month,
                day
            )
            dpd.show()

        }
        findViewById<EditText>(R.id.invoice_et_end_date).setOnClickListener {
            val dpd = DatePickerDialog(
                this, DatePickerDialog.OnDateSetListener { datePicker, year, monthOfYear, dayOfMonth ->
                    endDate = dayOfMonth.toString() + "/" + (monthOfYear + 1) + "/" + year
                    // Same rule as the start picker, with endDate as the value checked.
                    if (checkNumberOfDays()) findViewById<EditText>(R.id.invoice_et_end_date).setText(
                        "" + dayOfMonth.toString() + "/" + (monthOfYear + 1) + "/" + year
                    )
                },
                year,
                month,
                day
            )
            dpd.show()
        }

        findViewById<EditText>(R.id.invoice_et_start_time).setOnClickListener {
            // Uses a 24-hour picker; the text is not zero-padded, so 9:05 is stored as "9:5",
            // which the "HH:mm" parse in filterBasedOnTime still reads as 09:05.
            TimePickerDialog(
                this@FastagInvoiceActivity,
                { view, hour, minute ->
                    findViewById<EditText>(R.id.invoice_et_start_time).setText("$hour:$minute")
                },
                hour,
                minute,
                true
            ).apply {
                setTitle("Select Time")
            }.show()
        }
        findViewById<EditText>(R.id.invoice_et_end_time).setOnClickListener {
            TimePickerDialog(
                this@FastagInvoiceActivity,
                { view, hour, minute ->
                    findViewById<EditText>(R.id.invoice_et_end_time).setText("$hour:$minute")
                },
                hour,
                minute,
                true
            ).apply {
                setTitle("Select Time")
            }.show()
        }
    }

    private fun fetchDetails() {

        // Cleared on every fetch so repeated taps start from an empty list.
        filteredResults.clear()
        // The progress overlay stays visible until one of the two subscribe callbacks hides it.
        findViewById<FrameLayout>(R.id.invoice_fl_progressbar).visibility = View.VISIBLE
        var transactionList: ArrayList<FastagTransactionModel> = ArrayList()
        // Returns every calendar day from start to end inclusive, one Date per day.
        var dates = getDates(
            findViewById<EditText>(R.id.invoice_et_start_date).text.toString(),
            findViewById<EditText>(R.id.invoice_et_end_date).text.toString()
        )
        val dateList = dates as ArrayList<Date>
        // subscribeOn moves the request onto the IO scheduler and observeOn delivers both
        // callbacks on the main thread, which the view and Toast calls inside them require.
        ApiService.create().fetchIdfcFastagTransactions(tagId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                Log.d("*****respo", it.toString())
                findViewById<FrameLayout>(R.id.invoice_fl_progressbar).visibility = View.GONE
                // success arrives as a string and is compared with the text "true"; any other
                // value shows the server's message instead.
                if (it.success == "true") {
                    transactionList.clear()
                    var tempList = ArrayList<FastagTransactionModel>()
                    tempList.addAll(it.data)

                    if (tempList.size > 0) {
                        for (model in tempList) {
                            try {
                                // Each model carries its details as a JSON string in txn_dump; a
                                // missing key throws JSONException, which is logged and skips the
                                // rest of that model's fields before the loop moves to the next
                                // model.
                                val json = JSONObject(model.txn_dump)
                                model.processingDt = json.get("processingDt") as String
                                model.txnNo = json.get("txnNo") as String
                                model.txnType = json.get("txnType") as String
                                model.creditAmt = json.get("creditAmt") as String
                                model.debitAmt = json.get("debitAmt") as String
                                model.balance = json.get("balance") as String
                                model.txnDetails = json.get("txnDetails") as String
                                model.txnDetails = json.get("txnDt") as String
                            } catch (e: JSONException) {
                                Log.d("Error", e.toString())
                            }


                        }

                        // A PDF is created only when at least one transaction lies inside the
                        // window, so createPdf always receives a non-empty list.
                        var tranactions = filterBasedOnTime(tempList)
                        if (tranactions.size > 0) {
                            createPdf(tranactions)
                        } else {
                            Toast.makeText(this, "No transactions found", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(this, "No transactions found", Toast.LENGTH_SHORT).show()
                    }
                } else
                    Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
            }, {
                findViewById<FrameLayout>(R.id.invoice_fl_progressbar).visibility = View.GONE
                it.printStackTrace()
                Toast.makeText(this, "Error fetching details", Toast.LENGTH_SHORT).show()
            })

    }

    private fun createPdf(transactions: ArrayList<FastagTransactionModel>) {

        // 595 by 842 is A4 in PostScript points (72 per inch); every page reuses the same
        // PageInfo, so all pages share the same size and page number.
        val document = PdfDocument()
        val timeStamp: String? =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val desiredWidth = 595
        val desiredHeight = 842
        val pageInfo = PdfDocument.PageInfo.Builder(desiredWidth, desiredHeight, 1).create()
        val w = desiredWidth / 2
        val targetRect = Rect(0, 0, 100, 100)
        var page = document.startPage(pageInfo)
        var canvas = page.canvas
        var paint = Paint()
        paint.color = Color.BLACK
        // Three black header lines are drawn at y 30, 45 and 60, followed by the blue window title
        // at y 90.
        canvas.drawText("Highway Delite", 50f, 30f, paint)
        canvas.drawText("Download Highway Delite app", 50f, 45f, paint)
        canvas.drawText("Enjoy safe and digital highway travel experience", 50f, 60f, paint)
        paint.color = Color.BLUE
        // Date and time text are joined with no separator between them.
        canvas.drawText(
            "FASTAG RECEIPT FOR " + findViewById<EditText>(R.id.invoice_et_start_date).text +
                    findViewById<EditText>(R.id.invoice_et_start_time).text + " - " +
                    findViewById<EditText>(R.id.invoice_et_end_date).text +
                    findViewById<EditText>(R.id.invoice_et_end_time).text,
            50f,
            90f, paint
        )
        paint.color = Color.BLACK
        // Party details are drawn 15 points apart from y 115 to 175; optional fields that were
        // left empty print only their label.
        canvas.drawText(
            "Driver Name - " + findViewById<EditText>(R.id.invoice_et_driver_name).text,
            50f, 115f, paint
        )

        canvas.drawText(
            "Driver Phone Number - " + findViewById<EditText>(R.id.invoice_et_driver_phone).text,
            50f, 130f, paint
        )
        canvas.drawText(
            "Customer Name - " + findViewById<EditText>(R.id.invoice_et_customer_name).text,
            50f, 145f, paint
        )
        canvas.drawText(
            "Customer Phone Number - " + findViewById<EditText>(R.id.invoice_et_customer_phone).text,
            50f, 160f, paint
        )


        canvas.drawText(
            "Company Name - " + findViewById<EditText>(R.id.invoice_et_company_name).text,
            50f, 175f, paint
        )



        canvas.drawText(
            "Transactions :",
            50f,
            210f, paint
        )

        // Each transaction block uses 75 points (three 15-point steps plus 30). A new page starts
        // once fewer than 120 points remain: the first page draws blocks at y 250 to 700 (seven
        // blocks), and each later page draws ten blocks at y 30 to 705.
        var y = 250f
        for (model in transactions) {
            if (desiredHeight - y < 120) {
                document.finishPage(page)
                page = document.startPage(pageInfo)
                canvas = page.canvas
                y = 30f
            }
            canvas.drawText("DATE : " + model.processing_date, 50f, y, paint)
            y += 15
            canvas.drawText("AMOUNT DEBITED : Rs." + model.debitAmt, 50f, y, paint)
            y += 15
            canvas.drawText("AMOUNT CREDITED : Rs." + model.creditAmt, 50f, y, paint)
            y += 15
            canvas.drawText("BALANCE : Rs." + model.balance, 50f, y, paint)

            y += 30

        }
        var totalDebit = 0.0
        var totalCredit = 0.0
        for (model in transactions) {
            totalDebit += model.debitAmt.toDouble()
            totalCredit += model.creditAmt.toDouble()

        }

        // Each of the three total lines checks the remaining space and advances 20 points, using
        // the same 120-point threshold as the transaction loop.
        if (desiredHeight - y < 120) {
            document.finishPage(page)
            page = document.startPage(pageInfo)
            canvas = page.canvas
            y = 30f
        }
        canvas.drawText("TOTAL AMOUNT DEBITED : Rs." + totalDebit, 50f, y, paint)

        y += 20
        if (desiredHeight - y < 120) {
            document.finishPage(page)
            page = document.startPage(pageInfo)
            canvas = page.canvas
            y = 30f
        }
        canvas.drawText("TOTAL AMOUNT CREDITED : Rs." + totalCredit, 50f, y, paint)

        y += 20
        if (desiredHeight - y < 120) {
            document.finishPage(page)
            page = document.startPage(pageInfo)
            canvas = page.canvas
            y = 30f
        }
        // The closing balance is the balance of the last filtered entry, in the order the server
        // returned them.
        canvas.drawText("BALANCE : Rs. " + transactions.get(transactions.size - 1).balance, 50f, y, paint)
        document.finishPage(page)

        // The file goes to the app's private files directory; the timestamp pattern
        // yyyyMMdd_HHmmss gives a new name each second.
        val directory_path: String = applicationContext.filesDir
            .absolutePath + "/"

        val targetPdf =
            directory_path + "hd_receipt_" + timeStamp + ".pdf"
        val filePath =
            File(targetPdf)
        // A FileProvider content URI lets the app that receives the share read a file in private
        // storage.
        var fileUri: Uri = FileProvider.getUriForFile(
            applicationContext,
            "com.norbevel.norbevel.provider",
            filePath
        )
        try {
            document.writeTo(FileOutputStream(filePath))
            Toast.makeText(this, "Done", Toast.LENGTH_LONG)
                .show()
        } catch (e: IOException) {
            Log.e("main", "error $e")
            Toast.makeText(this, "Something wrong: $e", Toast.LENGTH_LONG)
                .show()
        }

        // close the document
        document.close()
        // ACTION_SEND with the application/pdf type lets the system offer apps that accept a PDF
        // stream.
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type =
            "application/pdf"
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
        startActivity(shareIntent)

    }

    /**
     * The window is inclusive at both ends: an entry stamped exactly at the start or the end time
     * is kept. Each processing_date must match "dd/MM/yyyy HH:mm"; parse throws ParseException on
     * text it cannot read.
     */
    private fun filterBasedOnTime(transactionList: ArrayList<FastagTransactionModel>): ArrayList<FastagTransactionModel> {
        var filteredList = ArrayList<FastagTransactionModel>()
        val outputFormat = SimpleDateFormat("dd/MM/yyyy HH:mm")

        val startDateTime =
            outputFormat.parse(
                findViewById<EditText>(R.id.invoice_et_start_date).text.toString() + " " +
                        findViewById<EditText>(R.id.invoice_et_start_time).text.toString()
            )
        val endDateTime =
            outputFormat.parse(
                findViewById<EditText>(R.id.invoice_et_end_date).text.toString() + " " +
                        findViewById<EditText>(R.id.invoice_et_end_time).text.toString()
            )

        for (model in transactionList) {
            if ((outputFormat.parse(model.processing_date)!!).compareTo(startDateTime) >= 0 &&
                (outputFormat.parse(model.processing_date)!!).compareTo(endDateTime) <= 0
            ) {
                filteredList.add(model)
            }
        }

        return filteredList
    }
    /**
     * Requires both dates, both times and the customer name and phone; the driver and company
     * fields are optional.
     */
    private fun validate(): Boolean {
        var isValid = true
        if (findViewById<EditText>(R.id.invoice_et_start_time).text.isEmpty()) isValid = false
        if (findViewById<EditText>(R.id.invoice_et_end_time).text.isEmpty()) isValid = false
        if (findViewById<EditText>(R.id.invoice_et_start_date).text.isEmpty()) isValid = false
        if (findViewById<EditText>(R.id.invoice_et_end_date).text.isEmpty()) isValid = false
        if (findViewById<EditText>(R.id.invoice_et_customer_name).text.isEmpty()) isValid = false
        if (findViewById<EditText>(R.id.invoice_et_customer_phone).text.isEmpty()) isValid = false

        return isValid
    }



    // Rejects an end date that lies before the start date
    private fun checkNumberOfDays(): Boolean {
        // diff holds whole days: with the end one day before the start, the millisecond difference
        // is -86400000 and the divisions give -1, so the input is rejected. A same-day pick gives
        // 0, which is allowed.
        var diff: Long = 0
        var allowInput = true
        if (startDate.isNotEmpty() && endDate.isNotEmpty()) {

            val d1 = sdf.parse(startDate)
            val d2 = sdf.parse(endDate)
            diff = d2.time - d1.time
            diff = diff / 1000 / 60 / 60 / 24

        }
        // Until both dates are chosen, diff stays 0, so the first pick is always accepted.
        if (diff < 0) allowInput = false

        if (diff < 0) Toast.makeText(
            this, "End date cannot be less than start date", Toast
                .LENGTH_SHORT
        ).show()
        return allowInput
    }

    /**
     * Walks a Calendar one day at a time from the first date to the second, inclusive: day 5 to
     * day 7 of the same month yields three Dates. Equal dates yield one entry, and an end date
     * before the start yields an empty list.
     */
    private fun getDates(dateString1: String, dateString2: String): List<Date> {
        val dates: ArrayList<Date> = ArrayList()
        val df1 = SimpleDateFormat("dd/MM/yyyy")
        var date1: Date? = null
        var date2: Date? = null
        try {
            date1 = df1.parse(dateString1)
            date2 = df1.parse(dateString2)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val cal1: Calendar = Calendar.getInstance()
        cal1.time = date1
        val cal2: Calendar = Calendar.getInstance()
        cal2.time = date2
        if (date1 != date2) {
            while (!cal1.after(cal2)) {
                dates.add(cal1.getTime())
                cal1.add(Calendar.DATE, 1)
            }

        } else {
            dates.add(cal1.getTime())
        }

        return dates

    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context lets ViewPump's interceptors act on every view this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
}
