/*
 * Shows a vehicle's tag transactions for a chosen date range as debit and credit lists in two
 * tabbed fragments, and can also ask the remote service for a statement PDF. onCreate reads the
 * phone, vehicle, barcode and tag identifiers from the launching intent. It then sets up the two
 * date pickers and the buttons, and attaches both fragments to the pager. Both fetch methods build
 * the same request body from the two date fields and the phone and vehicle identifiers, run it on
 * an io thread and handle the result on the main thread, showing the progress overlay while the
 * call runs. Every request subscription goes into one CompositeDisposable that onDestroy disposes.
 * createPdf draws a receipt locally from credit and debit lists, writes it under the app's files
 * directory and sends it to another app through a send intent.
 */
package com.norbevel.norbevel.activity

import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.google.android.material.tabs.TabLayout
import com.norbevel.norbevel.adapter.KotakTransactionsAdapter
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityKotakTransactionBinding
import com.norbevel.norbevel.fragment.KotakCreditFragment
import com.norbevel.norbevel.fragment.KotakDebitFragment
import com.norbevel.norbevel.model.KotakTransactionsBody
import com.norbevel.norbevel.model.TRANSACTIONDETAILS
import com.norbevel.norbevel.model.WALLETLOADINGDETAILS
import com.norbevel.norbevel.util.PdfProcessor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class KotakTransactionActivity : AppCompatActivity() {
    /**
     * Created in onCreate, so nothing may add to it before then; it collects every request
     * subscription so onDestroy can cancel them together.
     */
    lateinit var disposable: CompositeDisposable
    lateinit var binding: ActivityKotakTransactionBinding
    var phoneNumber: String = ""
    var vehicleNumber: String = ""
    /**
     * Captured once when the activity is constructed; year, month and day below are the initial
     * values of both date pickers, so each picker opens on that day. month is zero-based as
     * Calendar returns it, which is what DatePickerDialog expects.
     */
    val c = Calendar.getInstance()
    val year = c.get(Calendar.YEAR)
    val month = c.get(Calendar.MONTH)
    val day = c.get(Calendar.DAY_OF_MONTH)
    var sdf = SimpleDateFormat("d-mmm-yyyy")
    var startDate = ""
    var endDate = ""
    /**
     * Held as fields so the same instances given to the pager adapter are the ones
     * fetchTransactions later fills through showList.
     */
    val debitFragment = KotakDebitFragment()
    val creditFragment = KotakCreditFragment()
    /**
     * Reused across fetches; the fragments receive these very lists, so fetchTransactions clears
     * and refills them instead of replacing them.
     */
    val debitTxns = arrayListOf<TRANSACTIONDETAILS>()
    val creditTxns = arrayListOf<WALLETLOADINGDETAILS>()
    var tagId: String = ""
    var barcodeNo: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKotakTransactionBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        disposable = CompositeDisposable()
        // A missing extra becomes an empty string, which is still sent in request bodies and
        // printed in the PDF.
        phoneNumber = intent.getStringExtra("PHONE_NUMBER") ?: ""
        vehicleNumber = intent.getStringExtra("VEHICLE_ID") ?: ""
        barcodeNo = intent.getStringExtra("BARCODE") ?: ""
        tagId = intent.getStringExtra("TAGID") ?: ""

        // setupWithViewPager below rebuilds the tab list from the adapter's page titles, so the
        // titles given to addFragment are the tabs that end up shown.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Debit"))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Credit"))

        binding.tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        binding.btnPdf.setOnClickListener {
            // Only emptiness is checked; each date is sent exactly as the picker formatted it.
            if (binding.etStartDate.text.isNotEmpty() && binding.etEndDate.text.isNotEmpty())
                fetchPdf()
            else
                Toast.makeText(this, "Please enter the date range", Toast.LENGTH_SHORT).show()
        }

        val pager = binding.viewPager
        // The 2 passed here matches the two fragments added next.
        val adapter = KotakTransactionsAdapter(applicationContext, supportFragmentManager, 2)
        adapter.addFragment(debitFragment, "Debit")
        adapter.addFragment(creditFragment, "Credit")

        pager.adapter = adapter
        binding.tabLayout.setupWithViewPager(pager)


        binding.etStartDate.setOnClickListener {

            val datePickerDialog =
                DatePickerDialog(this, { view, year, monthOfYear, dayOfMonth ->
                    val cal = Calendar.getInstance()
                    // monthOfYear is zero-based like Calendar's month, so it goes straight into
                    // set. The time-of-day fields keep the current time, which the formatter
                    // drops.
                    cal.set(year, monthOfYear, dayOfMonth)
                    // Produces the day without padding, the default locale's short month name and
                    // a four-digit year; this text is what the request body carries.
                    var sdf = SimpleDateFormat("d-MMM-yyyy")
                    val selectedDate = sdf.format(cal.time)
                    binding.etStartDate.setText(selectedDate)
                }, year, month, day)
            datePickerDialog.show()
        }

        binding.etEndDate.setOnClickListener {

            val datePickerDialog =
                DatePickerDialog(this, { view, year, monthOfYear, dayOfMonth ->
                    val cal = Calendar.getInstance()
                    cal.set(year, monthOfYear, dayOfMonth)
                    var sdf = SimpleDateFormat("d-MMM-yyyy")
                    val selectedDate = sdf.format(cal.time)
                    binding.etEndDate.setText(selectedDate)
                }, year, month, day)
            datePickerDialog.show()
        }
        binding.btnSubmit.setOnClickListener {
            if (binding.etStartDate.text.isNotEmpty() && binding.etEndDate.text.isNotEmpty())
                fetchTransactions()
            else
                Toast.makeText(this, "Please enter the date range", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sends the same body as fetchTransactions to the pdf endpoint and passes the whole response
     * text to PdfProcessor.showPdf, which decides how to present it. The overlay is hidden on both
     * success and error.
     */
    private fun fetchPdf() {
        binding.flProgressbar.visibility = View.VISIBLE
        // subscribeOn runs the request on the io scheduler whatever its place in the chain, while
        // observeOn delivers both callbacks on the main thread, where views and Toast may be
        // touched.
        disposable.add(
            ApiService.Factory.createKotakService()
                .kotakPdf(
                    KotakTransactionsBody(
                        "4", binding.etStartDate.text.toString(),
                        phoneNumber, "0", "", "", "", "", "",
                        binding.etEndDate.text.toString(), vehicleNumber
                    )
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ it ->
                    binding.flProgressbar.visibility = View.GONE
                    val in64s: String = it.string().toString()
                    val pdfProcess = PdfProcessor(this)
                    pdfProcess.showPdf(in64s)

                }, { e ->
                    Toast.makeText(this, "Error fetching transactions", Toast.LENGTH_SHORT).show()
                    binding.flProgressbar.visibility = View.GONE
                    e.printStackTrace()
                })

        )
    }

    /**
     * Refreshes both tabs from one response: on success both lists are replaced, and otherwise the
     * server's status text is shown.
     */
    fun fetchTransactions() {
        binding.flProgressbar.visibility = View.VISIBLE
        disposable.add(
            ApiService.Factory.createKotakService()
                .kotakGetTransactions(
                    KotakTransactionsBody(
                        "4", binding.etStartDate.text.toString(),
                        phoneNumber, "0", "", "", "", "", "",
                        binding.etEndDate.text.toString(), vehicleNumber
                    )
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ it ->
                    binding.flProgressbar.visibility = View.GONE
                    // On any other status the lists and fragments keep their previous contents and
                    // only data.STATUS is shown.
                    if (it.status == "success") {
                        // Clearing first keeps a second submit from appending to the first result
                        // set.
                        debitTxns.clear()
                        creditTxns.clear()

                        // A null list still pushes an empty list, so a tab that showed an earlier
                        // range's rows is emptied.
                        if (it.data.WALLETLOADINGDETAILS != null) {
                            creditTxns.addAll(it.data.WALLETLOADINGDETAILS)
                            creditFragment.showList(creditTxns)
                        } else
                            creditFragment.showList(arrayListOf())
                        if (it.data.TRANSACTIONDETAILS != null) {
                            debitTxns.addAll(it.data.TRANSACTIONDETAILS)
                            debitFragment.showList(debitTxns)
                        } else
                            debitFragment.showList(arrayListOf())

                    } else {
                        Toast.makeText(this, it.data.STATUS, Toast.LENGTH_SHORT).show()
                    }
                }, { e ->
                    Toast.makeText(this, "Error fetching transactions", Toast.LENGTH_SHORT).show()
                    binding.flProgressbar.visibility = View.GONE
                    e.printStackTrace()
                })

        )
    }

    private fun createPdf(
        creditTxns: ArrayList<WALLETLOADINGDETAILS>,
        debitTxns: ArrayList<TRANSACTIONDETAILS>
    ) {
        if (creditTxns.size > 0) {
            val document = PdfDocument()

            val timeStamp =
                SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())

            // 2. Define a page info instance
            // We are choosing A4 page size here.
            // The size is expressed in terms of PostScript points and not pixels.
            val pageInfo = PdfDocument.PageInfo.Builder(595, 842, 1).create()

            // Must equal the height given to pageInfo, since every page-break test measures
            // against it.
            val pageHeight = 842
            val cX = 595 / 2
            val bounds = Rect(0, 0, 100, 100)
            // 3. Start our page
            var page = document.startPage(pageInfo)

            // 4. Create a Canvas instance
            var canvas = page.canvas
            val paint = Paint()
            paint.color = Color.BLACK

            // Header and summary lines sit at fixed positions on the first page only.
            canvas.drawText("Highway Delite", 50f, 30f, paint)

            canvas.drawText("Download Highway Delite app", 50f, 45f, paint)

            canvas.drawText("Enjoy safe and digital highway travel experience", 50f, 60f, paint)

            paint.color = Color.BLUE
            canvas.drawText(
                "FASTAG RECEIPT FOR ${binding.etStartDate.text} - ${binding.etEndDate.text}",
                50f,
                90f,
                paint
            )

            canvas.drawText("VEHICLE ID - $vehicleNumber", 50f, 115f, paint)

            canvas.drawText("BARCODE NUMBER - ${barcodeNo}", 50f, 130f, paint)
            paint.color = Color.MAGENTA
            canvas.drawText("CREDIT Transactions :", 50f, 210f, paint)
            paint.color = Color.BLACK
            // heightDiver is the baseline of the next block; starting at 250 leaves the header
            // area clear.
            var heightDiver = 250f // top spacing
            for (creditTxn in creditTxns) {
                // A new page starts once fewer than 120 points remain, that is once heightDiver
                // exceeds 722. Stepping by 75 from 250, records land at 250 through 700, so seven
                // credits fit on the first page. The eighth would sit at 775 and moves to a new
                // page at 30, after which ten records fit per page (30 to 705).
                if (pageHeight - heightDiver < 120f) {
                    document.finishPage(page)
                    page = document.startPage(pageInfo)
                    // Each page has its own canvas, so it must be reassigned after startPage;
                    // drawing on the finished page's canvas would not reach the new page.
                    canvas = page.canvas
                    heightDiver = 30f
                }
                canvas.drawText(
                    "DATE : ${creditTxn.TRANSACTIONDATE}",
                    50f,
                    heightDiver,
                    paint
                )
                canvas.drawText(
                    "TRANSACTION ID : ${creditTxn.TRANSACTIONID}",
                    50f,
                    heightDiver + 15,
                    paint
                )
                canvas.drawText(
                    "AMOUNT CREDITED : Rs.${creditTxn.AMOUNT}",
                    50f,
                    heightDiver + 30,
                    paint
                )
                canvas.drawText(
                    "TXN DETAILS : ${creditTxn.DESCRIPTION}",
                    50f,
                    heightDiver + 45,
                    paint
                )
                heightDiver += 75
            }
            // The total is the sum of each AMOUNT as a Double, so it prints in Double form, e.g.
            // 100 and 50 give 150.0.
            var creditAmount = 0.0
            for (creditTxn in creditTxns) {
                creditAmount += creditTxn.AMOUNT.toDouble()
            }
            // The same break check runs before the total line and again before the debit heading,
            // so neither lands in the bottom 120 points.
            if (pageHeight - heightDiver < 120f) {
                document.finishPage(page)
                page = document.startPage(pageInfo)
                canvas = page.canvas
                heightDiver = 30f
            }
            canvas.drawText(
                "TOTAL AMOUNT CREDITED : Rs.${creditAmount}",
                50f,
                heightDiver,
                paint
            )
            heightDiver += 70
            if (pageHeight - heightDiver < 120f) {
                document.finishPage(page)
                page = document.startPage(pageInfo)
                canvas = page.canvas
                heightDiver = 30f
            }
            paint.color = Color.MAGENTA
            canvas.drawText("DEBIT Transactions :", 50f, heightDiver, paint)
            // The debit heading gets 50 points before the first debit block.
            heightDiver += 50
            paint.color = Color.BLACK
            for (debitTxn in debitTxns) {
                if (pageHeight - heightDiver < 120f) {
                    document.finishPage(page)
                    page = document.startPage(pageInfo)
                    canvas = page.canvas
                    heightDiver = 30f
                }
                canvas.drawText(
                    "DATE : ${debitTxn.TRANSACTIONDATE}",
                    50f,
                    heightDiver,
                    paint
                )
                canvas.drawText(
                    "TRANSACTION ID ${debitTxn.TRANSACTIONID}",
                    50f,
                    heightDiver + 15,
                    paint
                )
                canvas.drawText(
                    "AMOUNT DEBITED : Rs.${debitTxn.DEBITAMT}",
                    50f,
                    heightDiver + 30,
                    paint
                )
                canvas.drawText(
                    "TXN DETAILS : ${debitTxn.PLAZANAME}",
                    50f,
                    heightDiver + 45,
                    paint
                )
                heightDiver += 75
            }
            // 5. Finish the page
            document.finishPage(page)

            // 7. Now write the PDF document to a file
            val downloadPath = this.applicationContext.filesDir.absolutePath + "/"
            // The timestamp gives each export its own file name at one-second resolution, so two
            // exports in the same second share a name and the later one overwrites the earlier.
            val filePath = downloadPath + "hd_receipt_${timeStamp}.pdf"
            val file = File(filePath)
            // The URI only names the path, so it can be built before the content is written; the
            // receiving app reads the file after writeTo finishes.
            val uri = FileProvider.getUriForFile(
                applicationContext,
                "com.norbevel.norbevel.provider", file
            );
            try {
                // writeTo has to happen before document.close below, because a closed PdfDocument
                // cannot be written.
                document.writeTo(file.outputStream())
                Toast.makeText(this, "Done", Toast.LENGTH_LONG).show()
            } catch (e: IOException) {
                Log.e("main", "error $e")
                Toast.makeText(this, "Something wrong: $e", Toast.LENGTH_LONG).show()
            }

            // 8. Close the document
            document.close()
            // The application/pdf type lets the system offer apps that accept PDFs, and
            // EXTRA_STREAM carries the file URI to them.
            val openPdf = Intent(Intent.ACTION_SEND).apply {
                type = "application/pdf"
            }
            openPdf.putExtra(Intent.EXTRA_STREAM, uri)
            startActivity(openPdf)
        } else
            Toast.makeText(this, "No transactions found for the selected date", Toast.LENGTH_LONG)
                .show()
    }

    override fun onDestroy() {
        // Cancels in-flight requests so their callbacks do not touch binding or show toasts after
        // the activity is gone.
        disposable.dispose()
        super.onDestroy()
    }


}
