/*
 * Shows one event passed whole in the intent. Its text fields are bound directly, and its photo
 * paths feed an inline ViewPager adapter that is tied to a page indicator. Each social icon either
 * opens its link or is hidden by setLink. Join always stays visible and opens the venue link.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import com.norbevel.norbevel.R
import com.norbevel.norbevel.databinding.ActivityEventBinding
import com.norbevel.norbevel.model.EventModel
import com.norbevel.norbevel.util.AppUtil
import com.squareup.picasso.Picasso
import io.github.inflationx.viewpump.ViewPumpContextWrapper

/**
 * One event from the home carousel (EventsAdapter passes it whole under "EVENT"): its photos,
 * name, dates, cost and description, its social links, and Join, which opens the event's link.
 */
class EventDetailActivity : AppCompatActivity() {

    private lateinit var binding: ActivityEventBinding
    lateinit var event: EventModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEventBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The extra is cast straight to EventModel, so a missing or differently typed extra throws
        // here.
        event = intent.getSerializableExtra("EVENT") as EventModel

        binding.eventDetailTvName.text = AppUtil.getFormattedText(event.eventname)
        binding.eventDetailTvDate.text = "${event.start_date} - ${event.end_date}"
        binding.eventDetailTvCost.text = "Rs. ${event.cost}"
        binding.eventDetailTvDecription.text = event.eventdescription

        // Only the paths are kept. The pager's count and pages come from this list, so an event
        // with no photos shows an empty pager.
        val photos = event.photos.map { it.path }
        binding.eventDetailVpImage.adapter = object : PagerAdapter() {
            override fun getCount() = photos.size
            // Each page's key object is its own ImageView, which is why destroyItem can remove the
            // object directly.
            override fun isViewFromObject(view: View, `object`: Any) = view === `object`
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val image = ImageView(this@EventDetailActivity)
                image.scaleType = ImageView.ScaleType.CENTER_CROP
                // The placeholder stays until Picasso finishes loading the path.
                Picasso.with(this@EventDetailActivity).load(photos[position])
                    .placeholder(R.drawable.all_ic_image_placeholder).into(image)
                container.addView(image)
                return image
            }
            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }
        }
        // The indicator is attached after the adapter is set, so it starts with the right page
        // count.
        binding.eventDetailIndicator.setViewPager(binding.eventDetailVpImage)

        setLink(binding.eventDetailIvFacebook, event.eventfacebook)
        setLink(binding.eventDetailIvInstagram, event.eventinstagram)
        setLink(binding.eventDetailIvWhatsapp, event.eventwhatsapp)
        // The event has no Twitter link.
        binding.eventDetailIvTwitter.visibility = View.GONE

        // Join goes through AppUtil.openBrowser rather than setLink, so the button is never hidden
        // by an empty venue link.
        binding.eventDetailBtnJoin.setOnClickListener { AppUtil.openBrowser(this, event.venuelink) }
        binding.eventDetailIcBack.setOnClickListener { onBackPressed() }
    }

    /**
     * A null or blank url hides the icon. Otherwise a tap hands the parsed url to whatever app
     * handles ACTION_VIEW.
     */
    private fun setLink(view: View, url: String?) {
        if (url.isNullOrBlank()) {
            view.visibility = View.GONE
        } else {
            view.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }
}
