/*
 * Shows the full record of one map amenity that the user picked elsewhere. It starts from a
 * summary OutletModel, a distance string and a type ID passed in the launching Intent. onCreate
 * picks the analytics category and hides sections by type, then fetchCompleteDetailsOfOutlet loads
 * the OutletDetailModel on an IO thread and fills the screen from the main-thread callback. That
 * callback is the first place the outlet field is set, so every listener that reads it either
 * checks isInitialized or is attached after the load. The same callback starts two chained
 * AsyncTasks that download a Directions response for the saved user location and parse a duration
 * into eta; the second task then decides whether the order button works, using enable_order and
 * the opening hours. Facility labels come from a second request matched against the outlet's
 * facility IDs, and photo strips open a full-screen PopupWindow pager kept in fullImageViewPopup
 * so the back key can close it.
 */
package com.norbevel.norbevel.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonObject
import com.norbevel.norbevel.R
import com.norbevel.norbevel.adapter.FullPhotoViewPagerAdapter
import com.norbevel.norbevel.adapter.QfoMenuAdapter
import com.norbevel.norbevel.adapter.ViewpagerAdapter
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.FacilityModel
import com.norbevel.norbevel.model.OutletDetailModel
import com.norbevel.norbevel.model.OutletModel
import com.norbevel.norbevel.model.PhotoModel
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.OutletEnum
import com.norbevel.norbevel.util.PreferenceHelper
import com.squareup.picasso.Picasso

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.activity_details.*

import org.json.JSONObject

class DetailsActivity : AppCompatActivity() {

    val TAG = "**DETAILS_ACTIVITY**"
    /**
     * Summary model from the Intent; the id and name used for the request, and the facility_score
     * used for the rating bar and score view, come from here rather than from the detailed record.
     */
    lateinit var minDetOutlet: OutletModel
    /**
     * Assigned only in the success callback of fetchCompleteDetailsOfOutlet; reading it earlier
     * throws UninitializedPropertyAccessException, which is why the review button checks
     * isInitialized first.
     */
    lateinit var outlet: OutletDetailModel
    /**
     * Type ID from the Intent, compared as a string against OutletEnum IDs to choose which
     * sections, timing text and category apply.
     */
    lateinit var TYPE_SELECTED_ID: String
    lateinit var distance: String
    /**
     * Travel time parsed by ParserTask; it stays 0 until parsing finishes, and also when the
     * response cannot be read as an integer, and it is forwarded to FoodMenuActivity as ETA.
     */
    var eta = 0
    /**
     * Holds the most recently opened full-screen photo popup so onBackPressed can dismiss it.
     */
    var fullImageViewPopup: PopupWindow? = null
    /**
     * Category name sent with the analytics event; it stays empty when the type ID matches none of
     * the checks below.
     */
    var category = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_details)

        details_iv_back.setOnClickListener { finish() }

        // Each extra is required: a missing DISTANCE or OUTLET_TYPE makes the !! throw, and the
        // cast fails if OUTLET is not an OutletModel.
        minDetOutlet = intent.getSerializableExtra("OUTLET") as OutletModel
        distance = intent.getStringExtra("DISTANCE")!!
        TYPE_SELECTED_ID = intent.getStringExtra("OUTLET_TYPE")!!

        // Only restaurants keep the order button visible; ParserTask can still disable it later,
        // based on ordering flags and opening hours.
        if (TYPE_SELECTED_ID != OutletEnum.RESTAURANT.ID){
            details_btn_food_order.visibility = View.GONE      // hiding food order button for all other amenities
        } else {
            category = OutletEnum.RESTAURANT.TYPE_NAME
        }
        // Washrooms lose the facility, COVID and menu sections; the fetch callback checks for
        // washroom again before showing the COVID and menu strips, so they stay hidden.
        if (TYPE_SELECTED_ID == OutletEnum.WASHROOM.ID) {
            details_facility_container.visibility = View.GONE
            details_ll_covid_container.visibility = View.GONE
            details_ll_menuphotos_container.visibility = View.GONE
            category = OutletEnum.WASHROOM.TYPE_NAME
        }
        // The type checks are independent ifs rather than else-if, so if two IDs ever matched, the
        // later assignment would win.
        if (TYPE_SELECTED_ID == OutletEnum.LODGE.ID) {
            category = OutletEnum.LODGE.TYPE_NAME
        }
        if (TYPE_SELECTED_ID == OutletEnum.FUEL_PUMP.ID) {
            category = OutletEnum.FUEL_PUMP.TYPE_NAME
        }
        if (TYPE_SELECTED_ID == OutletEnum.ATM.ID) {
            category = OutletEnum.ATM.TYPE_NAME
        }
        if (TYPE_SELECTED_ID == OutletEnum.HOSPITAL.ID) {
            category = OutletEnum.HOSPITAL.TYPE_NAME
        }
        if (TYPE_SELECTED_ID == OutletEnum.EMERGENCY.ID) {
            category = OutletEnum.EMERGENCY.TYPE_NAME
        }
        if (TYPE_SELECTED_ID == OutletEnum.GARAGE.ID) {
            category = OutletEnum.GARAGE.TYPE_NAME
        }
        if (TYPE_SELECTED_ID == OutletEnum.ATTRACTION.ID){
            category = OutletEnum.ATTRACTION.TYPE_NAME
        }
        if (TYPE_SELECTED_ID == OutletEnum.ACCIDENT_ZONE.ID) {
            category = OutletEnum.ACCIDENT_ZONE.TYPE_NAME
        }
        if (TYPE_SELECTED_ID == OutletEnum.PHARMACY.ID) {
            category = OutletEnum.PHARMACY.TYPE_NAME
        }
        if (TYPE_SELECTED_ID == OutletEnum.ARTS_AND_CRAFTS.ID) {
            category = OutletEnum.ARTS_AND_CRAFTS.TYPE_NAME
        }

        // The request starts before the review button listener exists, but the listener guards
        // against the data not being loaded yet.
        fetchCompleteDetailsOfOutlet()

        val hm = HashMap<String, Any>()
        hm["merchant_id"] = minDetOutlet.id
        hm["merchant_name"] = minDetOutlet.name
        details_btn_add_review.setOnClickListener {
            // Taps made before the details arrive, or after the fetch has failed, do nothing.
            if (!::outlet.isInitialized) return@setOnClickListener
            val i = Intent(this, AddReviewActivity::class.java)
            i.putExtra("OUTLET_ID", outlet.id)
            // The outlet type is stored as a string and converted here; a non-numeric type would
            // throw NumberFormatException.
            i.putExtra("OUTLET_TYPE", outlet.type.toInt())
            startActivity(i)
        }
    }

    private fun fetchCompleteDetailsOfOutlet() {
        details_fl_progressbar.visibility = View.VISIBLE
        // Sends the outlet id with the saved user latitude and longitude, using an empty string
        // when none is stored; the work runs on the IO scheduler and the result is delivered on
        // the main thread so views can be updated.
        ApiService.Factory.create().fetchCompleteDetailsOfOutletusingId(
            minDetOutlet.id.toString(),
            PreferenceHelper.getUserSP(applicationContext).getString(PreferenceHelper.KEY_LAT, "")!!,
            PreferenceHelper.getUserSP(applicationContext).getString(PreferenceHelper.KEY_LNG, "")!!
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ detailedOutlet ->
                outlet = detailedOutlet
                // Logs a view event carrying the outlet name and the category chosen in onCreate.
                val bundle = Bundle()
                bundle.putString("outlet_name",outlet.name)
                bundle.putString("category",category)

                AppUtil.logFirebaseEvent(bundle,"map_amenity_details_viewed",this)

                val url = getUrl(LatLng(
                    PreferenceHelper.getUserSP(applicationContext).getString(PreferenceHelper.KEY_LAT, "")!!
                        .toDouble(),
                    PreferenceHelper.getUserSP(applicationContext).getString(PreferenceHelper.KEY_LNG, "")!!
                        .toDouble()
                ), LatLng(detailedOutlet.lat, detailedOutlet.lng))
                // Starts the ETA and order-button chain, which finishes on its own timeline after
                // the rest of this callback has run.
                FetchUrl(outlet).execute(url)

                // setDetails needs outlet, so it runs only after the assignment above.
                setDetails()
                details_fl_progressbar.visibility = View.GONE

                if (outlet.description.isNotEmpty()) {
                    details_tv_description.visibility = View.VISIBLE
                    details_tv_description.text = outlet.description
                }

                // The washroom check keeps these strips hidden even when the server returns
                // photos.
                if (!detailedOutlet.covid.isEmpty() && TYPE_SELECTED_ID != OutletEnum.WASHROOM.ID) {
                    details_ll_covid_container.visibility = View.VISIBLE
                    showPhotos("COVID", detailedOutlet.covid)
                }
                if (!detailedOutlet.menus.isEmpty() && TYPE_SELECTED_ID != OutletEnum.WASHROOM.ID) {
                    details_ll_menuphotos_container.visibility = View.VISIBLE
                    showPhotos("MENU", detailedOutlet.menus)
                }


                // Toll, ATM and emergency entries always show a fixed 24-hour label; other types
                // show an open–close range only when both times are present, otherwise the timing
                // row is hidden.
                if (TYPE_SELECTED_ID == OutletEnum.TOLL.ID || TYPE_SELECTED_ID == OutletEnum.ATM.ID || TYPE_SELECTED_ID == OutletEnum.EMERGENCY.ID) {
                    details_tv_timing.visibility = View.VISIBLE
                    details_tv_timing.text = "24 hrs"
                } else {
                    if (outlet.open_at != null
                        && outlet.close_at != null
                    ) {
                        details_tv_timing.visibility = View.VISIBLE
                        details_tv_timing.setText(
                            AppUtil.convertTimeToReadableFormat(
                                outlet.open_at
                            ) + " - " + AppUtil.convertTimeToReadableFormat(
                                outlet.close_at
                            )
                        )
                    } else {
                        details_tv_timing.visibility = View.GONE
                    }
                }

                // Rating and total score come from the summary passed in, while only the review
                // count comes from the detailed record.
                if (minDetOutlet.facility_score != null) {
                    details_rb_rating_bar.rating = minDetOutlet.facility_score!!.merchant_rating.toFloat()
                    details_rb_rating_bar.setOnClickListener {
                        val i = Intent(this, ReviewsActivity::class.java)
                        i.putExtra("OUTLET_ID", outlet.id)
                        startActivity(i)
                    }
                    details_tv_ratings.text = "(" + detailedOutlet.reviews + ")"
                    details_cv_score.value = minDetOutlet.facility_score!!.merchant_total_score.toFloat()
                } else {
                    details_tv_ratings.visibility = View.GONE
                    details_ll_score.visibility = View.GONE
                }

                // The contact field is a JSON object keyed "0", "1" and "2"; each key that is
                // present is cast to an object and its phone value read, and absent keys leave the
                // phone empty.
                var contact0: JsonObject? = null
                var contact1: JsonObject? = null
                var contact2: JsonObject? = null
                var phone0 = ""
                var phone1 = ""
                var phone2 = ""
                val contactObject = detailedOutlet.contact
                if (contactObject.has("0")) contact0 = contactObject["0"] as JsonObject
                if (contactObject.has("1")) contact1 = contactObject["1"] as JsonObject
                if (contactObject.has("2")) contact2 = contactObject["2"] as JsonObject
                if (contact0 != null) phone0 = contact0["phone"].asString
                if (contact1 != null) phone1 = contact1["phone"].asString
                if (contact2 != null) phone2 = contact2["phone"].asString
                // dials the first available contact number
                details_iv_call.setOnClickListener {
                    val hm =
                        HashMap<String, Any>()
                    // Tries phone0, then phone1, then phone2; for example phone0 "" and phone1
                    // "98765" opens the dialer prefilled with tel:98765. With all three empty a
                    // tap does nothing, and ACTION_DIAL only fills the dialer without placing the
                    // call.
                    if (phone0 != "") {
                        val intent: Intent
                        intent = Intent(Intent.ACTION_DIAL)
                        intent.data = Uri.parse("tel:$phone0")
                        hm["phone"] = phone0
                        startActivity(intent)
                    } else if (phone1 != "") {
                        val intent2: Intent
                        intent2 = Intent(Intent.ACTION_DIAL)
                        intent2.data = Uri.parse("tel:$phone1")
                        hm["phone"] = phone1
                        startActivity(intent2)
                    } else if (phone2 != "") {
                        val intent3: Intent
                        intent3 = Intent(Intent.ACTION_DIAL)
                        intent3.data = Uri.parse("tel:$phone2")
                        hm["phone"] = phone2
                        startActivity(intent3)
                    }
                    hm["merchant_id"] = outlet.id
                    hm["merchant_name"] = outlet.name
                }

                // With at least one photo the header pager is filled; an offscreen limit of size
                // minus one keeps every page alive, so 4 photos gives a limit of 3.
                if (detailedOutlet.photos.size > 0) {
                    val viewpagerAdapter = ViewpagerAdapter(this, detailedOutlet.photos)
                    view_pager.adapter = viewpagerAdapter
                    view_pager.offscreenPageLimit = detailedOutlet.photos.size - 1
                    circle.setViewPager(view_pager)
                    details_iv_thumbnail.setOnClickListener { v: View? ->
                    }
                }
            }, { error ->
                details_fl_progressbar.visibility = View.GONE
                error.printStackTrace()
                Toast.makeText(
                    applicationContext,
                    "Oops! Unable to fetch complete details of the outlet", Toast.LENGTH_SHORT
                ).show()
            })
    }

    /**
     * Fills the name, recommended badge and the two detail lines, starts the facility lookup, and
     * wires the directions and reviews navigation.
     */
    private fun setDetails() {
        details_tv_name.text = outlet.name
        if (outlet.recommended == 1) details_tv_recommended.visibility = View.VISIBLE
        // Builds the second detail line from yes/no flags chosen by type; a restaurant with
        // pureveg, creditcard and ac all 1 gives "Pure-veg •  Cards accepted  •  AC", while a
        // lodge with only creditcard set starts with the bullet.
        var details2 = ""
        if (outlet.type == OutletEnum.RESTAURANT.ID) {
            if (outlet.type != OutletEnum.WASHROOM.ID) {
                if (outlet.pureveg == 1) {
                    details2 = "Pure-veg "
                } else if (outlet.nonveg == 1) details2 =
                    "Veg & non-veg  "
                if (outlet.creditcard == 1) details2 += "\u2022  Cards accepted  "
                if (outlet.ac == 1) details2 += "\u2022  AC"
                // Takeaway and COVID-safe badges are only ever made visible here, never hidden, so
                // they rely on the layout's initial visibility.
                if (outlet.takeaway == 1) details_tv_takeaway.visibility = View.VISIBLE
                if (outlet.is_covid_19_safe == 1) details_tv_covid.visibility = View.VISIBLE
            }
        } else if (outlet.type == OutletEnum.LODGE.ID) {
            if (outlet.ac == 1) details2 = "AC "
            if (outlet.creditcard == 1) details2 += "\u2022  Cards accepted  "
            if (outlet.upi == 1) details2 += "\u2022  UPI"
        } else if (outlet.type == OutletEnum.FUEL_PUMP.ID) {
            if (outlet.coco == 1) details2 = "Company owned outlet"
            if (outlet.creditcard == 1) details2 += "\u2022  Cards accepted  "
            if (outlet.upi == 1) details2 += "\u2022  UPI"
        }
        details_tv_name.text = outlet.name
        // Either detail line is hidden when its text is empty; nothing here makes them visible
        // again.
        if (distance.isEmpty()) details_tv_details1.visibility = View.GONE
        if (details2.isEmpty()) details_tv_details2.visibility = View.GONE
        details_tv_details1.text = distance
        details_tv_details2.text = details2
        // The facility list is fetched only when the outlet names at least one facility ID.
        if (outlet.facilities.size > 0) {
            fetchFacilityMappingList()
        }
        // Starts turn-by-turn driving navigation to the outlet's coordinates, directed at the
        // Google Maps app package.
        details_iv_directions.setOnClickListener { v: View? ->
            val gmmIntentUri = Uri.parse(
                "google.navigation:q=" + outlet.lat.toString() + "," + outlet.lng + "&mode=d"
            )
            val mapIntent: Intent
            mapIntent =
                Intent(Intent.ACTION_VIEW, gmmIntentUri)
            mapIntent.setPackage("com.google.android.apps.maps")
            startActivity(mapIntent)
        }
        // Opens reviews on finger lift; returning false lets the rating bar keep handling the
        // touch itself.
        details_rb_rating_bar.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_UP) {
                    val i = Intent(this@DetailsActivity, ReviewsActivity::class.java)
                    i.putExtra("OUTLET_ID", outlet.id)
                    startActivity(i)
                }
                return false
            }
        })
        details_tv_ratings.setOnClickListener {
            val i = Intent(this, ReviewsActivity::class.java)
            i.putExtra("OUTLET_ID", outlet.id)
            startActivity(i)
        }
    }

    /**
     * Loads the facility catalogue grouped by type name, finds the OutletEnum whose ID equals the
     * outlet's type, and passes the facilities of each catalogue entry whose typename equals that
     * enum's TYPE_NAME to populateFacilities.
     */
    private fun fetchFacilityMappingList() {
        details_fl_progressbar.visibility = View.VISIBLE
        (ApiService.Factory.create().fetchFacilities()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ typeFacilityModelList ->
                    val outletTypes =
                        OutletEnum.values()
                    for (outletEnum in outletTypes) {
                        // The spinner is hidden on the first pass of the loop, before any matching
                        // happens.
                        details_fl_progressbar.visibility = View.GONE

                        //populating facilities defined for this outlet's type
                        if (outletEnum.ID == outlet.type) {
                            for (typeFacilityModel in typeFacilityModelList) {
                                if (typeFacilityModel.typename == outletEnum.TYPE_NAME) {
                                    populateFacilities(typeFacilityModel.facilities)
                                }
                            }
                        }
                    }
                }, { error ->
                    details_fl_progressbar.visibility = View.GONE
                }))
    }

    /**
     * Keeps only the catalogue facilities whose id, as a string, appears in outlet.facilities; for
     * example outlet facilities ["3","7"] against catalogue ids 3, 5 and 7 gives two labels.
     */
    private fun populateFacilities(facilityModels: ArrayList<FacilityModel>) {
        //checking which facilities this outlet has
        val outletFacilityModels = ArrayList<FacilityModel>()
        for (eachOutletFacility in outlet.facilities) {
            for (eachFacility in facilityModels) {
                if (eachOutletFacility == eachFacility.id.toString()) {
                    outletFacilityModels.add(eachFacility)
                }
            }
        }

        //populating the facility tab
        for (i in outletFacilityModels.indices) {
            val layoutParams2 = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            val tv_container = TextView(this)
            tv_container.layoutParams = layoutParams2
            tv_container.setCompoundDrawablesWithIntrinsicBounds(R.drawable.all_ic_facility, 0, 0, 0)
            // Padding is in pixels, since the setter takes a raw pixel value.
            tv_container.compoundDrawablePadding = 10
            tv_container.text = outletFacilityModels[i].name
            if (i % 2 == 0) {
                details_ll_fbox1.addView(tv_container)
            } else {
                details_ll_fbox2.addView(tv_container)
            }
            if (i == outletFacilityModels.size - 1) {
                break
            }
        }
    }

    /**
     * Closes any open photo popup before the default back handling finishes the activity.
     */
    override fun onBackPressed() {
        if (fullImageViewPopup != null) fullImageViewPopup!!.dismiss()
        super.onBackPressed()
    }

    /**
     * Fills the menu strip when type is "MENU" and the COVID strip for any other value, clearing
     * it first so a repeated call does not stack duplicate thumbnails.
     */
    private fun showPhotos(
        type: String,
        photos: ArrayList<PhotoModel>
    ) {
        val imageLayout: LinearLayout
        if (type == "MENU") imageLayout =
            details_ll_menu_photos else imageLayout =
            details_ll_covid_photos
        imageLayout.removeAllViews()
        for (i in 0 until photos.size) {
            val photo = ImageView(applicationContext)
            val layoutParams: LinearLayout.LayoutParams
            // Thumbnails are 300 by 300 pixels with 5-pixel side margins.
            layoutParams = LinearLayout.LayoutParams(300, 300)
            layoutParams.setMargins(5, 0, 5, 0)
            photo.layoutParams = layoutParams
            // The index is stored in the tag so the click handler can open the full-screen pager
            // on the same photo.
            photo.tag = i
            // Picasso sizes the image to the view and center-crops it, showing the loader drawable
            // until the download finishes.
            Picasso.with(applicationContext).load(photos.get(i).path).fit().centerCrop()
                .placeholder(R.drawable.all_iv_loader)
                .into(photo)
            imageLayout.addView(photo)
            // Each tap builds a new focusable full-screen popup, replaces fullImageViewPopup with
            // it, and shows a pager over a copy of the photo list starting at the tapped index.
            photo.setOnClickListener {
                val inflater = application
                    .getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val layout = inflater.inflate(R.layout.popup_fullscreen_image, null)
                fullImageViewPopup = PopupWindow(
                    layout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true
                )
                val layoutParams: LinearLayout.LayoutParams
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
                fullImageViewPopup!!.showAtLocation(
                    details_ll_parent,
                    Gravity.CENTER,
                    10,
                    10
                )
                val photoList =
                    ArrayList<PhotoModel>()
                photoList.addAll(photos)
                val fullPhotoViewPagerAdapter =
                    FullPhotoViewPagerAdapter(
                        applicationContext.applicationContext,
                        photoList
                    )
                layout.findViewById<ViewPager>(R.id.popup_fullscreen_vp).adapter =
                    fullPhotoViewPagerAdapter
                layout.findViewById<ViewPager>(R.id.popup_fullscreen_vp).currentItem =
                    photo.tag.toString().toInt()
            }
        }
    }

    /**
     * Same full-screen pager as the thumbnail click, but the caller passes the starting position
     * directly.
     */
    fun showPopup(
        position: Int,
        photos: ArrayList<PhotoModel>
    ) {
        var layout: View? = null
        val inflater = application
            .getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layout = inflater.inflate(R.layout.popup_fullscreen_image, null)
        fullImageViewPopup = PopupWindow(
            layout,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            true
        )
        fullImageViewPopup!!.showAtLocation(
            details_ll_parent,
            Gravity.CENTER,
            10,
            10
        )
        val photoList =
            ArrayList<PhotoModel>()
        photoList.addAll(photos)
        val fullPhotoViewPagerAdapter =
            FullPhotoViewPagerAdapter(applicationContext.applicationContext, photoList)
        layout.findViewById<ViewPager>(R.id.popup_fullscreen_vp).adapter =
            fullPhotoViewPagerAdapter
        layout.findViewById<ViewPager>(R.id.popup_fullscreen_vp).currentItem = position
    }

    /**
     * Wraps the base context with ViewPump so view inflation in this activity goes through its
     * interceptors.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }

    // builds the Directions API request used to estimate the travel time to the outlet
    private fun getUrl(origin: LatLng, dest: LatLng): String {
        // For origin 12.9,77.5 this yields "origin=12.9,77.5"; the parts are joined with "&"
        // below, and because the sensor part already ends with "&", the final query contains "&&"
        // before departure_time.
        val str_origin = "origin=" + origin.latitude + "," + origin.longitude
        val str_dest = "destination=" + dest.latitude + "," + dest.longitude
        val sensor = "sensor=false&"
        // departure_time=now asks the Directions service to estimate for the current time.
        val v = "departure_time=now"
        val key = "key=YOUR_GOOGLE_MAPS_API_KEY"
        val param = "$str_origin&$str_dest&$sensor&$v&$key"
        val output = "json"
        return "https://maps.googleapis.com/maps/api/directions/$output?$param"
    }

    /**
     * Downloads the URL on a background thread, returning an empty string on any failure, then on
     * the main thread hands the body to ParserTask, so parsing runs in a second background task.
     */
    private inner class FetchUrl(outlet: OutletDetailModel) :
        AsyncTask<String?, Void?, String>() {
        override fun doInBackground(vararg url: String?): String {
            var data = ""
            try {
                data = downloadUrl(url[0])
                Log.d("Background Task data", data)
            } catch (e: Exception) {
                Log.d("Background Task", e.toString())
            }
            return data
        }

        override fun onPostExecute(result: String) {
            super.onPostExecute(result)
            val parserTask = ParserTask(outlet)
            parserTask.execute(result)
        }
    }

    /**
     * Reads the whole response body; errors inside the try are logged and give an empty result, so
     * only the cleanup in finally can throw out of here.
     */
    @Throws(IOException::class)
    private fun downloadUrl(strUrl: String?): String {
        var data = ""
        var iStream: InputStream? = null
        var urlConnection: HttpURLConnection? = null
        try {
            val url = URL(strUrl)
            urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.connect()
            iStream = urlConnection.inputStream
            val br = BufferedReader(InputStreamReader(iStream))
            val sb = StringBuffer()
            var line: String?
            while (br.readLine().also { line = it } != null) {
                sb.append(line)
            }
            data = sb.toString()
            Log.d("downloadUrl", data)
            br.close()
        } catch (e: Exception) {
            Log.d("Exception", e.toString())
        } finally {
            iStream!!.close()
            urlConnection!!.disconnect()
        }
        return data
    }

    /*
     * Parses the directions JSON response into the travel duration used as ETA
     */
    private inner class ParserTask(outlet: OutletDetailModel) :
        AsyncTask<String, Int?, String>() {
        /**
         * An empty or non-JSON body makes the JSONObject constructor throw, which is caught, so
         * the task returns an empty duration.
         */
        override fun doInBackground(vararg jsonData: String): String {
            var dur = ""
            try {
                val jObject = JSONObject(jsonData[0])
                Log.d("ParserTask", jsonData[0])
                val parser = QfoMenuAdapter.DataParser()
                Log.d("ParserTask", parser.toString())
                dur = parser.parse(jObject)
                Log.d("******dura", dur)
            } catch (e: Exception) {
                Log.d("ParserTask", e.toString())
                e.printStackTrace()
            }
            return dur
        }

        /**
         * Runs on the main thread; the duration must be a bare integer string, for example "15"
         * gives eta 15 while "15 mins" or "" gives 0.
         */
        override fun onPostExecute(result: String) {
            Log.d("******duraition", result)
            eta = result.toIntOrNull() ?: 0
            val date = Date()
            // Now is formatted as HH:mm:ss and parsed back so it compares on the same base day as
            // open_at and close_at, which must use that same format.
            val sdf = SimpleDateFormat("HH:mm:ss")
            val strDate = sdf.format(date)
            Log.d("order_accepting", outlet.enable_order.toString() + "")
            if (outlet.enable_order == 1) {
                // Because && binds tighter than ||, roundtheclock alone is enough; otherwise now
                // must be strictly between the two times, for example 09:00:00–22:00:00 accepts
                // 21:30:00 but not exactly 09:00:00.
                if (outlet.roundtheclock == 1 || outlet.open_at != null && outlet.close_at != null && sdf.parse(strDate).after(
                        sdf.parse(
                            outlet.open_at
                        )
                    ) && sdf.parse(strDate).before(sdf.parse(outlet.close_at))
                ) {
                    details_btn_food_order.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            val activity: Activity = this@DetailsActivity
                            // Login is checked at tap time, so a user who logs in later can order
                            // without reloading this screen.
                            if (AppUtil.isUserLoggedIn(activity)) {
                                // Restaurants go to the regular food menu with the computed ETA;
                                // any other type goes to room date selection with its GST flag.
                                if (outlet.type
                                        .equals(OutletEnum.RESTAURANT.ID)
                                ) {
                                    AppUtil.logFirebaseEvent(Bundle(),"fo_regular_viewed",activity)
                                    val i = Intent(
                                        applicationContext,
                                        FoodMenuActivity::class.java
                                    )
                                    i.putExtra("OUTLET_ID", outlet.id)
                                    i.putExtra("TITLE", outlet.name)
                                    i.putExtra("TYPE", AppConstants.REGULAR_FOOD_ORDER)
                                    i.putExtra("ETA", eta)
                                    startActivity(i)
                                } else {
                                    val intent = Intent(
                                        applicationContext,
                                        RoomDateActivity::class.java
                                    )
                                    intent.putExtra("OUTLET_ID", outlet.id)
                                    intent.putExtra("OUTLET_NAME", outlet.name)
                                    intent.putExtra("GST_ENABLED", outlet.gstenabled)
                                    startActivity(intent)
                                }
                            } else {
                                startActivity(Intent(activity, NewLoginActivity::class.java))
                            }
                        }
                    })
                } else {
                    // Ordering is enabled for the outlet but the current time is outside its
                    // hours, so the button is greyed out and disabled.
                    details_btn_food_order.setBackground(
                        ContextCompat.getDrawable(
                            applicationContext,
                            R.drawable.all_bg_gray_curved_5
                        )
                    )
                    details_btn_food_order!!.isEnabled = false
                }
            } else {
                // The outlet does not accept orders, so the button is greyed out and disabled
                // whatever the time.
                details_btn_food_order.setBackground(
                    ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.all_bg_gray_curved_5
                    )
                )
                details_btn_food_order!!.isEnabled = false
            }
        }
    }
}
