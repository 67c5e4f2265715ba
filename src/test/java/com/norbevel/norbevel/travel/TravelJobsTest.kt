/*
 * Drives the app's travel and outlet screens end to end under Robolectric by building each
 * activity from the intent its predecessor started, then acting on its views as a user would.
 * setUp calls Backend.start() and seeds the user preferences before every test.
 * landingWithLocation then grants location permissions and fixes the GPS fix, and each flow that
 * begins at home goes through it. Results between screens are handed back by hand: the started
 * intent is captured, the next activity is built from it, and its result code and intent are fed
 * to the caller with receiveResult. Asynchronous states are awaited with waitUntil, and
 * TravelArea's collections are read to check what was stored.
 */
package com.norbevel.norbevel.travel

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import com.norbevel.backend.Backend
import com.norbevel.backend.TravelArea
import com.norbevel.norbevel.R
import com.norbevel.norbevel.activity.AddOutletActivity
import com.norbevel.norbevel.activity.AddReviewActivity
import com.norbevel.norbevel.activity.ChooseRouteActivity
import com.norbevel.norbevel.activity.DetailsActivity
import com.norbevel.norbevel.activity.FilterAcitivity
import com.norbevel.norbevel.activity.LandingActivity
import com.norbevel.norbevel.activity.MapRouteActivity
import com.norbevel.norbevel.activity.NearbyOutletsActvity
import com.norbevel.norbevel.activity.OutletFacilityActivity
import com.norbevel.norbevel.activity.PlacePickerActivity
import com.norbevel.norbevel.activity.ReviewsActivity
import com.norbevel.norbevel.activity.RouteListActivity
import com.norbevel.norbevel.activity.TollDetailsActivity
import com.norbevel.norbevel.fragment.OutletDistanceComparator
import com.norbevel.norbevel.fragment.OutletMapFragment
import com.norbevel.norbevel.model.OutletModel
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.OutletEnum
import com.norbevel.norbevel.util.PreferenceHelper
import com.norbevel.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Travel and outlet jobs, each from its screen as the app reaches it. */
@RunWith(RobolectricTestRunner::class)
class TravelJobsTest {

    /**
     * Runs before each test, so every test starts with the same user preferences and settings.
     */
    @Before fun setUp() {
        Backend.start()
        // Seeds the user id, phone, name and a stored lat/lng that screens read from the user
        // preferences; commit writes synchronously, so the values are in place before any activity
        // is built.
        PreferenceHelper.getUserSP(RuntimeEnvironment.getApplication()).edit()
            .putString(PreferenceHelper.KEY_USER_ID, "4101").putString(PreferenceHelper.KEY_PHONE_NUMBER, "9000004101")
            .putString(PreferenceHelper.KEY_NAME, "Asha").putString(PreferenceHelper.KEY_LAT, "18.7000").putString(PreferenceHelper.KEY_LNG, "73.5000").commit()
        // Fixes the secure ANDROID_ID so any code reading it sees the same value in every run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "7c2e9a41d0b35f68")
    }

    /**
     * Typed findViewById shorthand; T is inferred from the call site, so asking for the wrong view
     * type fails with a ClassCastException where the result is used.
     */
    private fun <T : View> Activity.v(id: Int): T = findViewById(id)

    /**
     * Clicks the row at position as a tap would; rows only exist once the list has been laid out.
     */
    private fun clickRow(rv: RecyclerView, position: Int) {
        // Robolectric runs no layout pass by itself; measuring 1080 wide and at most 4000 high
        // makes the adapter bind the rows that fit.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, 4000)
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, so a
        // position beyond the 4000-pixel window throws here.
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Picks a place (null: the current location) for one of ChooseRouteActivity's fields through PlacePickerActivity. */
    private fun pick(choose: ChooseRouteActivity, field: Int, query: String?) {
        choose.v<View>(field).performClick()
        // The click started PlacePickerActivity for a result; the request keeps the intent that
        // receiveResult must match below.
        val request = shadowOf(choose).nextStartedActivityForResult
        // Clears the started queue so the next call to nextStartedActivity sees only later starts,
        // which matters when pick runs several times in a row.
        shadowOf(choose).clearNextStartedActivities()
        val picker = Robolectric.buildActivity(PlacePickerActivity::class.java, request.intent).setup().get()
        // A null query taps the current-location row; otherwise the query is typed and the first
        // search result is taken once results arrive.
        if (query == null) picker.v<View>(R.id.place_tv_current_loc).performClick() else {
            picker.v<EditText>(R.id.place_et_search).setText(query)
            val places = picker.v<RecyclerView>(R.id.place_rv_places)
            waitUntil { places.adapter != null && places.adapter!!.itemCount > 0 }
            clickRow(places, 0)
        }
        // The picker sets its result when it finishes, so the result is only read after
        // isFinishing turns true.
        waitUntil { picker.isFinishing }
        // Delivers the picker's result to ChooseRouteActivity against the original request intent,
        // as the system would on return.
        shadowOf(choose).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    @Test fun planRouteShowsOutletsAndTollsAlongIt() {
        val home = landingWithLocation()
        home.v<View>(R.id.home_et_search).performClick()
        val choose = Robolectric.buildActivity(ChooseRouteActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup().get()
        choose.v<Button>(R.id.choose_btn_finish).performClick()
        // Finishing with neither end chosen is refused with this toast, and no map screen is
        // started.
        assertEquals("Enter source and destination", ShadowToast.getTextOfLatestToast())
        pick(choose, R.id.choose_et_source, "Pune")
        pick(choose, R.id.choose_et_destination, "Mumbai")
        repeat(5) { pick(choose, R.id.choose_iv_add_stop, null) }   // stops at the current location
        // After the five stops added above, a sixth tap is refused, so five is the most the screen
        // accepts.
        choose.v<View>(R.id.choose_iv_add_stop).performClick()
        assertEquals("Maximum number of stops reached", ShadowToast.getTextOfLatestToast())
        choose.v<Button>(R.id.choose_btn_finish).performClick()
        // The map screen is built from the intent ChooseRouteActivity started, carrying the chosen
        // places.
        val map = Robolectric.buildActivity(MapRouteActivity::class.java, shadowOf(choose).nextStartedActivity).setup().get()
        val fragment = map.supportFragmentManager.findFragmentByTag("MAP_FRAGMENT") as OutletMapFragment
        waitUntil { fragment.routeOutlets.isNotEmpty() }

        // Integer division by 1000, so any routeDistance from 120000 to 120999 passes.
        assertEquals(120, fragment.routeDistance / 1000)
        // Route outlets, tolls included, are expected in this exact order along the route from
        // Pune to Mumbai.
        assertEquals(listOf("Talegaon Toll Plaza", "Lonavala Dhaba", "Sahyadri Lodge", "Khalapur Toll Plaza", "HP Fuel Khopoli", "Food Mall Khalapur", "Panvel Washroom"),
            fragment.routeOutlets.map { it.name })
        assertEquals("18.0 Km", fragment.routeOutlets[0].calculatedDistance)
        // Only the two toll plazas from the route outlets are expected in tolls, in the same
        // order.
        assertEquals(listOf("Talegaon Toll Plaza", "Khalapur Toll Plaza"), fragment.tolls.map { it.name })
        fragment.binding.fragMapTagDhaba.performClick()
        assertEquals(listOf("Lonavala Dhaba"), fragment.visibleOutlets.map { it.name })
        // The second tag replaces the dhaba filter rather than adding to it, so only the fuel
        // outlet remains.
        fragment.binding.fragMapTagHpcl.performClick()
        assertEquals(listOf("HP Fuel Khopoli"), fragment.visibleOutlets.map { it.name })

        fragment.binding.fragMapIvFilter.performClick()
        // The intent is kept so that the filter's result can be delivered back against it.
        val toFilter = shadowOf(map).nextStartedActivity
        val filter = Robolectric.buildActivity(FilterAcitivity::class.java, toFilter).setup().get()
        waitUntil { filter.facilityBuckets.isNotEmpty() }
        // The filter screen adds one child view per facility bucket.
        assertEquals(filter.facilityBuckets.size, filter.v<LinearLayout>(R.id.filter_ll_container).childCount)
        // each bucket under its name with its facilities; the map then keeps the outlets having the chosen ones
        val bucket = filter.v<LinearLayout>(R.id.filter_ll_container).getChildAt(0)
        assertEquals("Amenities", bucket.findViewById<TextView>(R.id.filter_item_tv_name).text.toString())
        val facilities = bucket.findViewById<LinearLayout>(R.id.filter_item_ll_container)
        // Ticks Parking and Washroom by their labels; first throws if the bucket has no checkbox
        // with that text.
        for (name in listOf("Parking", "Washroom")) (0 until facilities.childCount).map { facilities.getChildAt(it) as CheckBox }.first { it.text == name }.performClick()
        // Going back finishes the filter with its chosen facilities as the result.
        filter.v<View>(R.id.filter_iv_back).performClick()
        shadowOf(map).receiveResult(toFilter, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
        assertEquals(listOf("Lonavala Dhaba"), fragment.visibleOutlets.map { it.name })
        // The category label reads the count of visible outlets; with one outlet left it shows 1.
        assertEquals("Facilities: 1 outlets", fragment.binding.fragMapTvCategory.text.toString())
        fragment.binding.fragMapBtnTollSummary.performClick()
        // Idling the main looper runs the posted work that shows the toll summary popup.
        shadowOf(Looper.getMainLooper()).idle()
        // Position 1 is the second toll, Khalapur, so the details screen must show that name.
        clickRow(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(R.id.pop_toll_rv_tolls), 1)
        val toll = Robolectric.buildActivity(TollDetailsActivity::class.java, shadowOf(map).nextStartedActivity).setup().get()
        waitUntil { toll.v<TextView>(R.id.toll_details_tv_name).text.toString() == "Khalapur Toll Plaza" }
    }

    @Test fun routeMapShowsTheRouteAndAMarkerTapOpensItsOutlet() {
        val fragment = routeMap("Bengaluru", "Mysuru")
        // routeMap already waited for the markers, so googleMap is set by now.
        val googleMap = fragment.googleMap!!
        // Markers start with the source and destination, then the route outlets in route order.
        assertEquals(listOf("Bengaluru", "Mysuru", "Kaniminike Toll Plaza", "Ramanagara Idli Point", "Maddur Tiffanys", "Indian Oil Maddur"),
            googleMap.markers.map { it.title })
        // The single polyline is drawn with exactly the fragment's route points.
        assertEquals(fragment.routePoints, googleMap.polylines.single().points)
        val target = googleMap.cameraPosition.target
        // The camera target must lie inside the bounding box of the route points, so the map is
        // centred on the route.
        assertTrue(target.latitude in fragment.routePoints.minOf { it.latitude }..fragment.routePoints.maxOf { it.latitude } &&
            target.longitude in fragment.routePoints.minOf { it.longitude }..fragment.routePoints.maxOf { it.longitude })
        // Tapping an outlet's marker opens a summary showing that outlet's name.
        assertEquals("Maddur Tiffanys", tapMarker(fragment, "Maddur Tiffanys").findViewById<TextView>(R.id.frag_map_bs_item_tv_name).text.toString())
    }

    /** From home, plans the route between two picked places and opens its map, with the route's markers on it. */
    private fun routeMap(from: String, to: String): OutletMapFragment {
        val home = landingWithLocation()
        home.v<View>(R.id.home_et_search).performClick()
        // The home search field starts ChooseRouteActivity for a result; its intent builds the
        // screen directly.
        val choose = Robolectric.buildActivity(ChooseRouteActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup().get()
        pick(choose, R.id.choose_et_source, from)
        pick(choose, R.id.choose_et_destination, to)
        choose.v<Button>(R.id.choose_btn_finish).performClick()
        val map = Robolectric.buildActivity(MapRouteActivity::class.java, shadowOf(choose).nextStartedActivity).setup().get()
        val fragment = map.supportFragmentManager.findFragmentByTag("MAP_FRAGMENT") as OutletMapFragment
        // The map is ready once markers equal the route outlets plus two, for the source and
        // destination: Bengaluru to Mysuru gives 4 outlets and 6 markers.
        waitUntil { fragment.routeOutlets.isNotEmpty() && fragment.googleMap?.markers?.size == fragment.routeOutlets.size + 2 }
        return fragment
    }

    /** Taps the marker titled [title], as a tap on the device would, and returns the outlet summary it opens. */
    private fun tapMarker(fragment: OutletMapFragment, title: String): View {
        // performMarkerClick runs the fragment's marker listener without a touch event.
        fragment.googleMap!!.performMarkerClick(fragment.googleMap!!.markers.first { it.title == title })
        // The summary popup is shown from posted work, so the main looper is idled before reading
        // it.
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
    }

    /** The app's start (LandingActivity) with the location permission given and the GPS at the Lonavala Dhaba. */
    private fun landingWithLocation(): LandingActivity {
        val app = RuntimeEnvironment.getApplication()
        // Both fine and coarse permissions are granted, so screens that check either one find it
        // granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The GPS provider is enabled and given a last known location; the fix is stamped with the
        // current time.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 18.71486; longitude = 73.51405; time = System.currentTimeMillis() })
        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        // Both the travel and home fragments must have views before tests click into them.
        waitUntil { landing.travelFragment.view != null && landing.homeFragment.view != null }
        return landing
    }

    @Test fun browseStateRoutesAndNearbyRestaurantDetails() {
        val landing = landingWithLocation()
        // Selecting the travel tab in the bottom navigation shows the travel fragment.
        landing.binding.navigation.selectedItemId = R.id.landing_nav_travel
        val states = landing.findViewById<RecyclerView>(R.id.travel_rv_state_routes)
        // The state routes list holds two states for this user.
        waitUntil { states.adapter?.itemCount == 2 }
        clickRow(states, 0)
        // Tapping the first state opens RouteListActivity, whose grid lists three routes.
        val list = Robolectric.buildActivity(RouteListActivity::class.java, shadowOf(landing).nextStartedActivity).setup().get()
        val grid = list.findViewById<RecyclerView>(R.id.routelist_rv_grid)
        waitUntil { grid.adapter?.itemCount == 3 }

        // the city of the location (Pune) brings its biker clubs
        val clubs = landing.findViewById<RecyclerView>(R.id.travel_rv_biker_clubs)
        waitUntil { clubs.adapter?.itemCount == 2 }
        clickRow(clubs, 0)
        // The biker club opens as a fragment tagged bikerclub; its view exists only after it is
        // shown.
        waitUntil { landing.supportFragmentManager.findFragmentByTag("bikerclub")?.view != null }
        assertEquals("Sahyadri Bikers", landing.supportFragmentManager.findFragmentByTag("bikerclub")!!.requireView()
            .findViewById<TextView>(R.id.biker_dialog_tv_header).text.toString())

        val near = landing.findViewById<RecyclerView>(R.id.travel_rv_restaurants_nearme)
        waitUntil { near.adapter != null }
        // Taps the first nearby restaurant; its started intent carries the outlet.
        clickRow(near, 0)
        // the outlet goes to its details screen through a parcel, as between the app's screens
        val parcel = Parcel.obtain().apply { shadowOf(landing).nextStartedActivity.writeToParcel(this, 0); setDataPosition(0) }
        // Rebuilding the intent from the parcel checks that the outlet extra survives being
        // written and read back.
        val details = Robolectric.buildActivity(DetailsActivity::class.java, Intent.CREATOR.createFromParcel(parcel)).setup().get()
        waitUntil { details.v<TextView>(R.id.details_tv_name).text.toString() == "Lonavala Dhaba" }
    }

    @Test fun checkInEarnsPointsOncePerOutletPerDay() {
        // Reads the current points of user 4101, with 0 when the user has no entry yet.
        val points = { TravelArea.points["4101"] ?: 0 }
        val before = points()
        // check-in lists the outlets within 100 m of the user
        val home = landingWithLocation()
        home.v<View>(R.id.home_tv_act_checkin).performClick()
        val nearby = Robolectric.buildActivity(NearbyOutletsActvity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val rv = nearby.v<RecyclerView>(R.id.near_outlets_rv_list)
        waitUntil { rv.adapter != null }
        // Lays out the list so the first row's view holder exists before its button is tapped.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST)); rv.layout(0, 0, 1080, 4000)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<Button>(R.id.checkin_item_btn_checkin).performClick()
        // One check-in adds DELITE_FACTOR_CHECKIN points to the earlier total.
        waitUntil { points() == before + AppConstants.DELITE_FACTOR_CHECKIN }
        // A second check-in at the same outlet on the same day is refused with a toast.
        row.findViewById<Button>(R.id.checkin_item_btn_checkin).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "You have already earned points at this outlet today" }
        // The refused check-in leaves the points where the first one put them.
        assertEquals(before + AppConstants.DELITE_FACTOR_CHECKIN, points())
    }

    @Test fun reviewNeedsTextAndRatingsThenShowsInReviews() {
        // Overrides the user id set in setUp, so points and the review are credited to user 1001.
        PreferenceHelper.getUserSP(RuntimeEnvironment.getApplication()).edit().putString(PreferenceHelper.KEY_USER_ID, "1001").commit()   // Asha Rao
        val before = TravelArea.points["1001"] ?: 0
        val home = landingWithLocation()
        home.v<View>(R.id.home_tv_act_review).performClick()
        val nearby = Robolectric.buildActivity(NearbyOutletsActvity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val outlets = nearby.v<RecyclerView>(R.id.near_outlets_rv_list)
        waitUntil { outlets.adapter != null }
        clickRow(outlets, 0)   // the Lonavala Dhaba
        val review = Robolectric.buildActivity(AddReviewActivity::class.java, shadowOf(nearby).nextStartedActivity).setup().get()
        val factors = review.v<RecyclerView>(R.id.add_review_rv_list)
        // The review screen lists five rating factors for the outlet.
        waitUntil { factors.adapter?.itemCount == 5 }
        review.v<Button>(R.id.add_review_btn_submit).performClick()
        // Submitting with empty text sets an error on the review field and stops there.
        assertEquals("Please fill this field", review.v<EditText>(R.id.add_review_et_review).error.toString())
        review.v<EditText>(R.id.add_review_et_review).setText("Hot parathas, quick service")
        review.v<Button>(R.id.add_review_btn_submit).performClick()
        // With text but no ratings, submission is refused with this toast.
        assertEquals("Please rate all the factors", ShadowToast.getTextOfLatestToast())
        // Laid out so the first factor's rating bar exists before a rating is set.
        factors.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST)); factors.layout(0, 0, 1080, 4000)
        (factors.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.RatingBar>(R.id.item_review_cat_rating)).rating = 4f
        review.v<Button>(R.id.add_review_btn_submit).performClick()
        // The review is stored for outlet 102 with the text typed above, and user 1001 gains
        // points.
        waitUntil { TravelArea.ratings.any { it.outletId == 102 && it.review == "Hot parathas, quick service" } && (TravelArea.points["1001"] ?: 0) > before }

        // ReviewsActivity is opened directly with the OUTLET_ID extra for the reviewed outlet.
        val reviews = Robolectric.buildActivity(ReviewsActivity::class.java, Intent().putExtra("OUTLET_ID", 102)).setup().get()
        val list = reviews.v<RecyclerView>(R.id.reviews_rv_list)
        waitUntil { list.adapter?.itemCount == 1 }
        // measure(0, 0) passes unspecified specs, letting the list take its natural size before
        // layout.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        assertEquals("Asha Rao", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.item_review_tv_name).text.toString())
    }

    @Test fun addOutletNeedsANameThenIsSubmitted() {
        val home = landingWithLocation()
        home.v<View>(R.id.home_tv_act_add_outlet).performClick()
        val add = Robolectric.buildActivity(AddOutletActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Submitting with an empty name is refused with this toast.
        add.v<Button>(R.id.add_est_btn_submit).performClick()
        assertEquals("Please fill the mandatory fields", ShadowToast.getTextOfLatestToast())
        add.v<EditText>(R.id.add_est_name).setText("Ghat View Cafe")
        // two facilities ticked in the picker
        waitUntil { add.facililityList.isNotEmpty() }
        // The facility field opens OutletFacilityActivity for a result.
        add.v<View>(R.id.add_est_facility).performClick()
        val pick = shadowOf(add).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(OutletFacilityActivity::class.java, pick).setup().get()
        val rows = picker.v<RecyclerView>(R.id.facility_rv_facilities)
        rows.measure(0, 0); rows.layout(0, 0, 1080, 4000)
        // Rows 0 and 3 are checked, which the add screen shows as Parking and Wifi.
        for (p in listOf(0, 3)) rows.findViewHolderForAdapterPosition(p)!!.itemView.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        // Saving finishes the picker with the checked facilities as its result.
        picker.v<View>(R.id.facility_iv_save).performClick()
        shadowOf(add).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // Each chosen name is followed by a comma and a space, including the last, giving the
        // trailing ", ".
        assertEquals("Parking, Wifi, ", add.v<EditText>(R.id.add_est_facility).text.toString())
        add.v<Button>(R.id.add_est_btn_submit).performClick()
        // establishmentId stays 0 until the backend accepts the outlet.
        waitUntil { add.establishmentId != 0 }
        // The stored outlet keeps the chosen facilities as the ids 1 and 4 for rows 0 and 3.
        assertTrue(TravelArea.outlets.any { it.id == add.establishmentId && it.name == "Ghat View Cafe" && it.facilities == listOf("1", "4") })
        // Once the outlet is saved, the photo section is shown.
        assertEquals(View.VISIBLE, add.v<View>(R.id.add_est_ll_photo_parent).visibility)
    }

    @Test fun outletRules() {
        // Builds an OutletModel from JSON holding only an id and a distance label.
        fun outlet(d: String) = Gson().fromJson("{\"id\":1,\"calculatedDistance\":\"$d\"}", OutletModel::class.java)
        // The comparator orders by the number in the label regardless of KM or Km: 0.8, 9.5, 12.3,
        // where a string sort would give 0.8, 12.3, 9.5.
        assertEquals(listOf("0.8 KM", "9.5 Km", "12.3 Km"),
            listOf(outlet("12.3 Km"), outlet("0.8 KM"), outlet("9.5 Km")).sortedWith(OutletDistanceComparator()).map { it.calculatedDistance })
        // OutletEnum's ID values run 1 to 16 in declaration order.
        assertEquals((1..16).map { it.toString() }, OutletEnum.values().map { it.ID })
        // No two OutletEnum entries share a TYPE_NAME, so the set is as large as the list.
        assertEquals(OutletEnum.values().size, OutletEnum.values().map { it.TYPE_NAME }.toSet().size)
    }
}
