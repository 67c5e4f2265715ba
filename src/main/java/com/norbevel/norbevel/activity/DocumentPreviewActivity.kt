/*
 * Shows one vehicle document's uploads in a grid loaded from VehicleService, opens a full-screen
 * pager popup when a cell is tapped, and saves every upload to the device gallery when the
 * download view is tapped. The intent extras fill vehicleId, documentId and title before
 * getDocumentInfo runs. Downloading is a chain: downloadImage fetches the full-resolution URL,
 * saveToGallery decodes and stores it on a worker thread, then back on the UI thread it advances
 * counter and calls downloadImage for the next upload. counter is shared by all three steps and is
 * set back to 0 when the chain finishes or any step fails. Rx subscriptions are collected in
 * disposables and dropped in onDestroy.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.norbevel.norbevel.R
import com.norbevel.norbevel.adapter.DocumentGridAdapter
import com.norbevel.norbevel.adapter.DocumentPreviewAdapter
import com.norbevel.norbevel.api.VehicleService
import com.norbevel.norbevel.databinding.ActivityDocumentPreviewBinding
import com.norbevel.norbevel.model.vehicle_service.UploadX
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.URL
import java.util.Date

class DocumentPreviewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDocumentPreviewBinding
    lateinit var disposables: CompositeDisposable

    var vehicleId = ""
    var documentId = ""
    var title = ""

    var imageUploads = ArrayList<UploadX>()
    /**
     * Index into imageUploads of the image being fetched; it also drives the progress text and the
     * saved file's name suffix.
     */
    var counter = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDocumentPreviewBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        disposables = CompositeDisposable()

        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        // A missing extra leaves the field at its empty-string default, and the request is still
        // sent with that value.
        val vehicleId = intent.getStringExtra("VEHICLEID")
        if (null != vehicleId) {
            this.vehicleId = vehicleId
        }
        val title = intent.getStringExtra("TITLE")
        if (null != title) {
            binding.tvTitle.text = title
            this.title = title
        }
        val documentId = intent.getStringExtra("DOCUMENTID")
        if (null != documentId) {
            this.documentId = documentId
        }

        getDocumentInfo()

    }

    private fun getDocumentInfo() {
        binding.flProgressbar.visibility = View.VISIBLE
        val resultJsonAPi = VehicleService.createApiService(AppConstants.PROD_BASE_URL)

        // subscribeOn moves the request off the main thread, and observeOn brings both callbacks
        // back to it so they can update views.
        disposables.add(
            resultJsonAPi.getDocumentInfo(vehicleId, documentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ result ->
                    binding.flProgressbar.visibility = View.GONE

                    val adapter = DocumentGridAdapter(result.data.uploads, this)
                    binding.gvDocuments.adapter = adapter

                    // The listener captures this response's uploads, so the tapped position
                    // matches the index in the popup pager.
                    binding.gvDocuments.setOnItemClickListener { parent, view, position, id ->
                        run {
                            showPhotos(position, result.data.uploads)
                        }
                    }

                    binding.tvDownload.setOnClickListener {
                        // The list is read again on each tap, and the chain starts at counter,
                        // which is 0 after a finished or failed run.
                        imageUploads = result.data.uploads as ArrayList<UploadX>
                        if (!imageUploads.isNullOrEmpty()) {
                            binding.flProgressbar.visibility = View.VISIBLE
                            downloadImage(imageUploads[counter])
                        }
                    }

                }, { error ->
                    binding.flProgressbar.visibility = View.GONE
                    AppUtil.errorParser(error, this)
                })
        )
    }

    private fun downloadImage(image: UploadX) {
        // With counter 0 and five uploads, this reads "Downloading 1 of 5 images".
        binding.tvCount.text =
            "Downloading " + (counter + 1) + " of " + imageUploads.size + " images"

        val resultJsonAPi = VehicleService.createApiService(AppConstants.PROD_BASE_URL)

        disposables.add(
            resultJsonAPi.getFullResDocumentImage(documentId, image.uploadId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ result ->

                    saveToGallery(result.data.downloadUrl)

                }, { error ->
                    counter = 0
                    binding.flProgressbar.visibility = View.GONE
                    AppUtil.errorParser(error, this)
                })
        )
    }

    private fun saveToGallery(downloadUrl: String) {
        // Opening a URL connection and decoding the bitmap would block the main thread, so both
        // run on a plain worker thread.
        val thread = Thread {
            try {
                val url = URL(downloadUrl)
                val mIcon_val =
                    BitmapFactory.decodeStream(url.openConnection().getInputStream())
                // The display name joins title, the current time in milliseconds and the 1-based
                // index, for example "RC_<millis>_2" for the second image of a document titled RC.
                MediaStore.Images.Media.insertImage(
                    contentResolver, mIcon_val, title + "_" + Date().time + "_" + (counter + 1),
                    "Highway Delite"
                )
                runOnUiThread {
                    // With three uploads, the third save raises counter to 3, which is not less
                    // than 3, so the else branch ends the chain and shows the dialog.
                    counter++
                    if (counter < imageUploads.size) {
                        downloadImage(imageUploads[counter])
                    } else {
                        // Start from the first image on the next download
                        counter = 0
                        AppUtil.showAlertDialog(
                            this,
                            "Download complete",
                            title
                        )
                        binding.flProgressbar.visibility = View.GONE
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
                // The error UI must be updated on the main thread, and counter is reset so the
                // next tap starts over.
                runOnUiThread {
                    counter = 0
                    binding.flProgressbar.visibility = View.GONE
                    AppUtil.errorParser(e, this)
                }
            }
        }
        thread.start()
    }

    private fun showPhotos(position: Int, uploads: List<UploadX>) {
        val layoutInflater =
            application.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = layoutInflater.inflate(R.layout.popup_fullscreen_image, null)
        // Passing true makes the popup focusable, so it takes input and the back key dismisses it.
        val pw = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            true
        )
        pw.animationStyle = R.style.popup_window_animation
        pw.showAtLocation(binding.clContainer, Gravity.CENTER, 10, 10)
        val close = popupView.findViewById<Button>(R.id.btnClose)
        close.setOnClickListener {
            pw.dismiss()
        }

        // A view holds a single click listener, so this replaces the dismiss listener above, and
        // close dismisses the popup.
        popupView.findViewById<Button>(R.id.btnClose).setOnClickListener {
            pw.dismiss()
        }

        val adapter =
            DocumentPreviewAdapter(
                this,
                documentId,
                uploads
            )
        // The pager gets the same upload list as the grid, so setting currentItem to the grid
        // position opens the tapped image.
        popupView.findViewById<ViewPager>(R.id.popup_fullscreen_vp).adapter = adapter
        popupView.findViewById<ViewPager>(R.id.popup_fullscreen_vp).currentItem = position
    }

    override fun onDestroy() {
        // Disposing cancels pending requests so their callbacks do not touch views after the
        // activity is gone.
        disposables.dispose()
        super.onDestroy()
    }
}
