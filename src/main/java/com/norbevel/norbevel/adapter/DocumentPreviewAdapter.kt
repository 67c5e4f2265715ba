/*
 * Pages through a document's uploads in a ViewPager, one full-screen image per upload. Each page
 * asks the vehicle service API, by document id and upload id, for a full-resolution download URL
 * on an IO thread. It then loads that URL with Picasso on the main thread. Subscriptions go into
 * the hosting DocumentPreviewActivity's disposables, so the adapter's context must be that
 * activity.
 */
package com.norbevel.norbevel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.norbevel.norbevel.R
import com.norbevel.norbevel.activity.DocumentPreviewActivity
import com.norbevel.norbevel.api.VehicleService
import com.norbevel.norbevel.model.vehicle_service.UploadX
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.squareup.picasso.Picasso
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DocumentPreviewAdapter(
    private val context: Context,
    private val documentId: String,
    val uploads: List<UploadX>
) : PagerAdapter() {

    private var layoutInflater: LayoutInflater? = null

    override fun getCount(): Int {
        return uploads.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val view = layoutInflater!!.inflate(R.layout.item_full_screen_image, null)
        val image = view.findViewById<View>(R.id.item_fullscreen_iv) as ImageView

        // A new API service is built for every page that is instantiated.
        val api = VehicleService.createApiService(AppConstants.PROD_BASE_URL)

        (context as DocumentPreviewActivity).disposables.add(
            api.getFullResDocumentImage(documentId, uploads[position].uploadId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    Picasso.with(context).load(it.data.downloadUrl).into(image)
                }, {
                    // Failures are handed to AppUtil.errorParser, and no image is loaded for that
                    // page.
                    AppUtil.errorParser(it, context)
                })
        )
        (container as ViewPager).addView(view, 0)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        (container as ViewPager).removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Pages are keyed by their own View, which instantiateItem returns and destroyItem
        // removes.
        return view === obj
    }
}
