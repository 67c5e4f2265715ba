/*
 * Draws a driving route and the outlets near it on a Google map, and lets the user narrow the
 * outlets by category tag, name search or facility filter. onCreateView reads the endpoints and
 * stops from the arguments. fetchRoute then asks the Directions service on an io thread and, on
 * success, fetchOutletsAlongRoute fetches outlets in the route's bounding box and keeps those
 * within reach. The kept outlets fill routeOutlets and seven index-aligned lists, which the tag
 * listener, search and filter read by position. drawMap redraws everything each time and does
 * nothing until getMapAsync has delivered the map.
 */
package com.norbevel.norbevel.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.PopupWindow
import android.widget.RatingBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.norbevel.norbevel.R
import com.norbevel.norbevel.activity.DetailsActivity
import com.norbevel.norbevel.activity.FilterAcitivity
import com.norbevel.norbevel.adapter.TollListAdapter
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.FragmentMapBinding
import com.norbevel.norbevel.model.OutletModel
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.OutletEnum
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * The route map (MapRouteActivity): the Google Directions route through the stops, the outlets
 * along it (sorted by distance from the source, filtered by the category tags and the search box),
 * the tolls on it with their fare totals per vehicle class, and an outlet's summary on a marker tap.
 */
class OutletMapFragment : Fragment() {

    lateinit var binding: FragmentMapBinding
    /**
     * Set from the arguments in onCreateView and read by drawMap and both fetch steps, so none of
     * them may run before it.
     */
    lateinit var sourceLatLng: LatLng
    lateinit var destLatLng: LatLng
    var fromPlaceName = ""
    var toPlaceName = ""
    /**
     * Sent to Directions as waypoints in list order and drawn as azure markers.
     */
    val stopLatLngList: ArrayList<LatLng> = ArrayList()
    /**
     * Null until the getMapAsync callback runs; drawMap returns early while it is null.
     */
    var googleMap: GoogleMap? = null

    /** The route's points, source to destination through the stops. */
    val routePoints: ArrayList<LatLng> = ArrayList()
    /** Route length in metres and duration in seconds, as Directions gave them. */
    var routeDistance = 0
    var routeDuration = 0
    /** Outlets within reach of the route, nearest to the source first, and the tolls among them. */
    val routeOutlets: ArrayList<OutletModel> = ArrayList()
    val tolls: ArrayList<OutletModel> = ArrayList()
    /** Markers and the outlets the current tag or search shows. */
    val markers: MutableList<MarkerOptions> = ArrayList()
    val visibleOutlets: ArrayList<OutletModel> = ArrayList()
    /**
     * Entry i of each list, like markers[i], describes routeOutlets[i]. tags holds the outlet's
     * category keys joined by commas (e.g. "cafe,recommended,hpcl"), and builders holds "" when
     * the outlet has no builder.
     */
    private val ids = ArrayList<String>()
    private val names = ArrayList<String>()
    private val types = ArrayList<String>()
    private val tags = ArrayList<String>()
    private val distances = ArrayList<String>()
    private val builders = ArrayList<String>()
    /** The facility filter hands back the chosen facilities' ids: only the outlets having them all are shown. */
    private val facilityFilter = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val chosen = result.data?.getStringArrayListExtra("FACILITY_ID_LIST") ?: return@registerForActivityResult
        visibleOutlets.clear()
        // An empty chosen list matches every outlet, since containsAll of nothing is true.
        visibleOutlets.addAll(routeOutlets.filter { it.facilities.containsAll(chosen) })
        binding.fragMapTvCategory.text = "Facilities: ${visibleOutlets.size} outlets"
        val shownIds = visibleOutlets.map { it.id.toString() }
        // Both the filtered markers and shownIds keep routeOutlets order, so with distinct ids the
        // i-th shown marker pairs with shownIds[i] in drawMap.
        drawMap(markers.filterIndexed { i, _ -> ids[i] in shownIds }, shownIds)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMapBinding.inflate(inflater, container, false)
        val args = requireArguments()
        // requireArguments throws without arguments, and the two endpoints must be present or !!
        // throws; the stops and place names are optional.
        sourceLatLng = args.getParcelable("FROM_LATLNG")!!
        destLatLng = args.getParcelable("TO_LATLNG")!!
        fromPlaceName = args.getString("FROM_NAME", "")
        toPlaceName = args.getString("TO_NAME", "")
        args.getParcelableArrayList<LatLng>("STOP_LATLNG_LIST")?.let { stopLatLngList.addAll(it) }

        // A MapView needs its host's lifecycle forwarded: onCreate here, with onResume, onPause
        // and onDestroy below.
        binding.fragMapMvMap.onCreate(savedInstanceState)
        binding.fragMapMvMap.getMapAsync { map ->
            googleMap = map
            // drawMap tags each outlet marker with its outlet id. The source, stop and destination
            // markers carry no tag, so indexOf gives -1 for them and nothing opens. Returning true
            // consumes the tap, so the map's default info window and camera move do not happen.
            map.setOnMarkerClickListener { marker ->
                val index = ids.indexOf(marker.tag?.toString())
                // Indexing routeOutlets by the position in ids relies on the two lists being
                // filled in the same loop.
                if (index >= 0) showOutletSummary(routeOutlets[index])
                true
            }
            // Covers the case where the route and outlets loaded before the map was ready.
            drawMap()
        }

        // Each view's tag string is the key matched against categoriesOf's output, and "all"
        // matches every outlet.
        val tagViews = mapOf(
            binding.fragMapTagAll to "all", binding.fragMapTagBiker to "biker", binding.fragMapTagBpcl to "bpcl",
            binding.fragMapTagCafe to "cafe", binding.fragMapTagCamp to "camp", binding.fragMapTagCovid to "covid",
            binding.fragMapTagDhaba to "dhaba", binding.fragMapTagEssar to "essar", binding.fragMapTagHostel to "hostel",
            binding.fragMapTagHotel to "hotel", binding.fragMapTagHpcl to "hpcl", binding.fragMapTagIocl to "iocl",
            binding.fragMapTagPink to "pink", binding.fragMapTagPremium to "premium",
            binding.fragMapTagRecommended to "recommended", binding.fragMapTagReliance to "reliance",
            binding.fragMapTagResort to "resort"
        )
        for ((view, key) in tagViews) {
            view.tag = key
            // One listener per tag view, all sharing the fragment's list objects, which are
            // cleared and refilled in place rather than replaced.
            view.setOnClickListener(OutletMapClickListener(this, markers, ids, names, types, tags, distances, builders))
        }
        binding.fragMapIvOpenSearch.setOnClickListener { binding.fragMapRlSearchView.visibility = View.VISIBLE }
        binding.fragMapIvCloseSearch.setOnClickListener {
            binding.fragMapEtSearch.setText("")
            binding.fragMapRlSearchView.visibility = View.GONE
            // Closing the search resets the display to every outlet by going through the "all"
            // tag's click handler.
            binding.fragMapTagAll.performClick()
        }
        binding.fragMapIvPerformSearch.setOnClickListener {
            AppUtil.hideKeyboardFrom(requireContext(), it)
            searchOutlets(binding.fragMapEtSearch.text.toString())
        }
        binding.fragMapIvFilter.setOnClickListener {
            val intent = Intent(requireContext(), FilterAcitivity::class.java)
            // The filter screen is opened for the restaurant type; its chosen facility ids come
            // back through facilityFilter.
            intent.putExtra("TYPE_ID", OutletEnum.RESTAURANT.ID)
            facilityFilter.launch(intent)
        }
        binding.fragMapBtnTollSummary.setOnClickListener { showTollSummary() }

        // Starts the load chain while the map may still be initialising; the map and the data each
        // call drawMap, whichever arrives last completing the picture.
        fetchRoute()
        return binding.root
    }

    /**
     * The progress bar shown here stays on through both requests and is hidden only when the
     * outlet request finishes or either request fails. fromCallable runs the blocking Directions
     * call on io, and any exception from it, such as a network error or no route, reaches the
     * error callback.
     */
    private fun fetchRoute() {
        binding.fragMapFlProgressbar.visibility = View.VISIBLE
        Observable.fromCallable { directions(sourceLatLng, destLatLng, stopLatLngList) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ route ->
                if (!isAdded) return@subscribe
                // The isAdded guard drops a reply that arrives after the fragment has left its
                // activity, where requireContext and the binding would no longer be usable.
                routePoints.clear()
                routePoints.addAll(route.points)
                routeDistance = route.distance
                routeDuration = route.duration
                // Integer division truncates: 152,340 m and 9,000 s give "152 Km, 150 mins".
                binding.fragMapTvCategory.text = "$fromPlaceName - $toPlaceName: ${route.distance / 1000} Km, ${route.duration / 60} mins"
                // Run only now because the outlet query and the reach test both need routePoints.
                fetchOutletsAlongRoute()
            }, {
                if (!isAdded) return@subscribe
                binding.fragMapFlProgressbar.visibility = View.GONE
                Toast.makeText(requireContext(), "Unable to find a route", Toast.LENGTH_SHORT).show()
            })
    }

    private fun fetchOutletsAlongRoute() {
        // A box enclosing every route point. The backend is asked for outlets inside it, and the
        // source coordinates are passed as well.
        val bounds = LatLngBounds.builder().also { b -> routePoints.forEach { b.include(it) } }.build()
        ApiService.create().fetchNearbyOutletsApi(
            bounds.northeast.latitude, bounds.northeast.longitude,
            bounds.southwest.latitude, bounds.southwest.longitude,
            sourceLatLng.latitude, sourceLatLng.longitude
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ outlets ->
                if (!isAdded) return@subscribe
                binding.fragMapFlProgressbar.visibility = View.GONE
                routeOutlets.clear()
                // outletsAlongRoute keeps only outlets within 5,000 m of a route point, writes
                // each one's distance fields and sorts them nearest to the source first.
                routeOutlets.addAll(outletsAlongRoute(outlets, routePoints))
                tolls.clear()
                tolls.addAll(routeOutlets.filter { it.type == OutletEnum.TOLL.ID })
                binding.fragMapBtnTollSummary.text = "Tolls (${tolls.size})"
                // All seven lists are cleared together and refilled in one loop below, which keeps
                // index i aligned across them.
                markers.clear(); ids.clear(); names.clear(); types.clear(); tags.clear(); distances.clear(); builders.clear()
                for (outlet in routeOutlets) {
                    markers.add(MarkerOptions().position(LatLng(outlet.lat, outlet.lng)).title(outlet.name).snippet(outlet.calculatedDistance))
                    ids.add(outlet.id.toString())
                    names.add(outlet.name)
                    types.add(outlet.type)
                    tags.add(categoriesOf(outlet).joinToString(","))
                    distances.add(outlet.calculatedDistance)
                    // An outlet without a builder gets "", so the lists stay the same length.
                    builders.add(outlet.builder ?: "")
                }
                // Goes through OutletMapClickListener to handleOutletClick with the "all" key,
                // which fills visibleOutlets and draws every marker.
                binding.fragMapTagAll.performClick()
            }, {
                if (!isAdded) return@subscribe
                binding.fragMapFlProgressbar.visibility = View.GONE
                Toast.makeText(requireContext(), "Unable to fetch outlets on this route", Toast.LENGTH_SHORT).show()
            })
    }

    /** Shows only the markers whose outlets carry the tapped tag's category ("all" shows every one). */
    fun handleOutletClick(markerList: MutableList<MarkerOptions>, idList: ArrayList<String>, nameList: ArrayList<String>,
                          typeList: ArrayList<String>, tagList: ArrayList<String>, distanceList: ArrayList<String>,
                          builderList: ArrayList<String>, view: View?) {
        // A null view or a view without a tag falls back to "all".
        val key = view?.tag?.toString() ?: "all"
        visibleOutlets.clear()
        val shown = ArrayList<MarkerOptions>()
        for (i in markerList.indices) {
            // Splitting on commas makes the match exact per key: "cafe,hpcl" matches "cafe" but
            // not "ca".
            if (key == "all" || tagList[i].split(",").contains(key)) {
                shown.add(markerList[i])
                // Looked up by id because visibleOutlets holds model objects while the loop walks
                // the parallel lists.
                routeOutlets.firstOrNull { it.id.toString() == idList[i] }?.let { visibleOutlets.add(it) }
            }
        }
        // The label is the tapped TextView's text when it has some, otherwise the raw key.
        val label = (view as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() } ?: key
        binding.fragMapTvCategory.text = "$label: ${shown.size} outlets"
        // Keeps the ids whose marker made it into shown, in marker order, which is also the order
        // of shown, so drawMap can pair them by index.
        drawMap(shown, idList.filterIndexed { i, _ -> shown.contains(markerList[i]) })
    }

    private fun searchOutlets(query: String) {
        visibleOutlets.clear()
        // Case-insensitive substring match on the trimmed query; an empty query matches every
        // outlet.
        visibleOutlets.addAll(routeOutlets.filter { it.name.contains(query.trim(), true) })
        binding.fragMapTvCategory.text = "\"$query\": ${visibleOutlets.size} outlets"
        val shownIds = visibleOutlets.map { it.id.toString() }
        drawMap(markers.filterIndexed { i, _ -> ids[i] in shownIds }, shownIds)
    }

    /**
     * The defaults draw every marker with its id.
     */
    private fun drawMap(shown: List<MarkerOptions> = markers, shownIds: List<String> = ids) {
        val map = googleMap ?: return
        // Everything is removed and redrawn in this order: the route line, the green source
        // marker, the azure stops, the destination, then the outlet markers.
        map.clear()
        if (routePoints.isNotEmpty()) map.addPolyline(PolylineOptions().addAll(routePoints).width(8f))
        map.addMarker(MarkerOptions().position(sourceLatLng).title(fromPlaceName).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)))
        for (stop in stopLatLngList) map.addMarker(MarkerOptions().position(stop).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)))
        map.addMarker(MarkerOptions().position(destLatLng).title(toPlaceName))
        // Each outlet marker gets the id at its position as its tag, which the marker click
        // listener reads back. getOrNull leaves the tag null if shownIds is shorter than shown.
        shown.forEachIndexed { i, m -> map.addMarker(m)?.tag = shownIds.getOrNull(i) }
        // Before a route exists, the camera is left where it is.
        if (routePoints.isEmpty()) return
        // Fits the route, endpoints, stops and shown outlets on screen with 64 px of padding.
        val bounds = LatLngBounds.builder().also { b -> (routePoints + sourceLatLng + destLatLng + stopLatLngList + shown.mapNotNull { it.position }).forEach { b.include(it) } }
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 64))
    }

    private fun showOutletSummary(outlet: OutletModel) {
        val view = layoutInflater.inflate(R.layout.frag_map_bottomsheet_item_overview, null)
        // Focusable, so a tap outside dismisses it.
        val popup = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        view.findViewById<TextView>(R.id.frag_map_bs_item_tv_name).text = outlet.name
        view.findViewById<TextView>(R.id.frag_map_bs_item_tv_details1).text = outlet.calculatedDistance
        view.findViewById<TextView>(R.id.frag_map_bs_item_tv_details2).text = outlet.address
        // roundtheclock set to 1 shows "24 hrs"; otherwise the opening and closing times are
        // formatted and shown as a range.
        view.findViewById<TextView>(R.id.frag_map_bs_item_tv_timing).text =
            if (outlet.roundtheclock == 1) "24 hrs" else AppUtil.convertTimeToReadableFormat(outlet.open_at) + " - " + AppUtil.convertTimeToReadableFormat(outlet.close_at)
        view.findViewById<TextView>(R.id.frag_map_bs_item_tv_recommended).visibility = if (outlet.recommended == 1) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.frag_map_bs_item_tv_takeaway).visibility = if (outlet.takeaway == 1) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.frag_map_bs_item_tv_covid).visibility = if (outlet.is_covid_19_safe == 1) View.VISIBLE else View.GONE
        // Without a facility score, the whole rating row is hidden instead of showing an empty
        // bar.
        if (outlet.facility_score != null) {
            view.findViewById<RatingBar>(R.id.frag_map_bs_item_ratingbar).rating = outlet.facility_score.merchant_rating.toFloat()
        } else {
            view.findViewById<View>(R.id.frag_map_bs_ll_rating_container).visibility = View.GONE
        }
        view.findViewById<Button>(R.id.frag_map_bs_item_btn_details).setOnClickListener {
            popup.dismiss()
            val details = Intent(requireContext(), DetailsActivity::class.java)
            details.putExtra("DISTANCE", outlet.calculatedDistance)
            details.putExtra("OUTLET", outlet)
            details.putExtra("OUTLET_TYPE", outlet.type)
            startActivity(details)
        }
        view.findViewById<Button>(R.id.frag_map_bs_item_btn_directions).setOnClickListener {
            popup.dismiss()
            // A google.navigation URI asks Google Maps to start turn-by-turn navigation to the
            // outlet's coordinates.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=${outlet.lat},${outlet.lng}")))
        }
        // Posting waits until the parent view is attached before the popup is anchored to it at
        // the bottom.
        binding.fragMapClParent.post { popup.showAtLocation(binding.fragMapClParent, Gravity.BOTTOM, 0, 0) }
    }

    private fun showTollSummary() {
        if (tolls.isEmpty()) {
            Toast.makeText(requireContext(), "No tolls on this route", Toast.LENGTH_SHORT).show()
            return
        }
        val view = layoutInflater.inflate(R.layout.popup_toll_summary, null)
        val popup = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        popup.animationStyle = R.style.popup_window_animation
        // The vehicle classes become the spinner entries. Selecting one, including the spinner's
        // initial selection, runs TollSummaryItemSelectedListener, which writes that class's fare
        // totals into this popup.
        val vehicleTypes = vehicleTypesOf(tolls)
        val spinner = view.findViewById<Spinner>(R.id.pop_toll_spinner_type)
        spinner.adapter = ArrayAdapter(requireContext(), R.layout.spinner_item, vehicleTypes)
        spinner.onItemSelectedListener = TollSummaryItemSelectedListener(tolls, vehicleTypes, view)
        view.findViewById<RecyclerView>(R.id.pop_toll_rv_tolls).adapter = TollListAdapter(tolls, requireContext())
        view.findViewById<TextView>(R.id.pop_toll_tv_balance).text = "${tolls.size} tolls on this route"
        view.findViewById<View>(R.id.pop_toll_btn_recharge).visibility = View.GONE
        view.findViewById<Button>(R.id.pop_toll_btn_close).setOnClickListener { popup.dismiss() }
        binding.fragMapClParent.post { popup.showAtLocation(binding.fragMapClParent, Gravity.CENTER, 0, 0) }
    }

    /**
     * The MapView is destroyed in onDestroyView because it belongs to the view, which can be
     * recreated while the fragment lives on.
     */
    override fun onResume() { super.onResume(); binding.fragMapMvMap.onResume() }
    override fun onPause() { binding.fragMapMvMap.onPause(); super.onPause() }
    override fun onDestroyView() { binding.fragMapMvMap.onDestroy(); super.onDestroyView() }

    /** A route from Google Directions: its points, length (m) and duration (s). */
    class Route(val points: List<LatLng>, val distance: Int, val duration: Int)

    companion object {
        /** Outlets farther than this from every route point are not on the route. */
        const val ROUTE_REACH_METRES = 5000.0

        /** Asks Google Directions for the route from origin to dest through the stops, in order (network; not on the main thread). */
        fun directions(origin: LatLng, dest: LatLng, stops: List<LatLng>): Route {
            var url = "https://maps.googleapis.com/maps/api/directions/json?origin=${origin.latitude},${origin.longitude}" +
                    "&destination=${dest.latitude},${dest.longitude}&sensor=false&key=YOUR_GOOGLE_MAPS_API_KEY"
            // Stops are joined with "|" in list order and URL-encoded. For example, two stops give
            // "12.9,77.5|13.0,77.6" before encoding.
            if (stops.isNotEmpty()) url += "&waypoints=" + URLEncoder.encode(stops.joinToString("|") { "${it.latitude},${it.longitude}" }, "UTF-8")
            val connection = URL(url).openConnection() as HttpURLConnection
            // The connection is closed even if reading or parsing fails; an HTTP error status
            // makes inputStream throw, and that exception propagates to the caller.
            val json = try { JSONObject(connection.inputStream.bufferedReader().readText()) } finally { connection.disconnect() }
            val routes = json.getJSONArray("routes")
            // A reply without routes throws, carrying the service's status text in the message.
            if (routes.length() == 0) throw IllegalStateException("No route: " + json.optString("status"))
            // Only the first route is used.
            val route = routes.getJSONObject(0)
            var distance = 0
            var duration = 0
            val legs = route.getJSONArray("legs")
            // Directions splits the route into one leg per hop between stops (two stops give three
            // legs), so the totals are summed over all legs.
            for (i in 0 until legs.length()) {
                distance += legs.getJSONObject(i).getJSONObject("distance").getInt("value")
                duration += legs.getJSONObject(i).getJSONObject("duration").getInt("value")
            }
            // The overview polyline is a simplified path for the whole route.
            return Route(decodePolyline(route.getJSONObject("overview_polyline").getString("points")), distance, duration)
        }

        /** Decodes Google's encoded polyline format. */
        fun decodePolyline(encoded: String): List<LatLng> {
            val points = ArrayList<LatLng>()
            var index = 0
            var lat = 0
            var lng = 0
            // Each point is two variable-length values, latitude then longitude, each stored as a
            // difference from the previous point.
            while (index < encoded.length) {
                for (k in 0..1) {
                    var shift = 0
                    var result = 0
                    var b: Int
                    do {
                        // Subtracting 63 gives a 6-bit chunk: bit 0x20 says more chunks follow,
                        // and the low 5 bits are data, least significant first. A truncated string
                        // runs past the end and throws StringIndexOutOfBoundsException.
                        b = encoded[index++].code - 63
                        result = result or ((b and 0x1f) shl shift)
                        shift += 5
                    } while (b >= 0x20)
                    // The low bit is the sign. A result of 3 gives (3 shr 1).inv() = -2, and a
                    // result of 4 gives 2.
                    val delta = if (result and 1 != 0) (result shr 1).inv() else result shr 1
                    if (k == 0) lat += delta else lng += delta
                }
                // Coordinates are stored in units of 1e-5 degrees, so 3850000 becomes 38.5.
                points.add(LatLng(lat / 1E5, lng / 1E5))
            }
            return points
        }

        /**
         * The outlets lying within ROUTE_REACH_METRES of the route, each given its distance from the
         * source along the route ("12.5 Km"), nearest first.
         */
        fun outletsAlongRoute(outlets: List<OutletModel>, route: List<LatLng>): List<OutletModel> {
            if (route.isEmpty()) return emptyList()
            // along[i] is the distance in metres from the route start to point i. Hops of 400 m
            // and 600 m give [0, 400, 1000].
            val along = DoubleArray(route.size)
            for (i in 1 until route.size) along[i] = along[i - 1] + metres(route[i - 1], route[i])
            val result = ArrayList<OutletModel>()
            for (outlet in outlets) {
                val here = LatLng(outlet.lat, outlet.lng)
                var nearest = 0
                var nearestDistance = Double.MAX_VALUE
                // Finds the nearest route point by straight-line distance, checking the points
                // only and not the segments between them.
                for (i in route.indices) {
                    val d = metres(route[i], here)
                    if (d < nearestDistance) { nearestDistance = d; nearest = i }
                }
                if (nearestDistance <= ROUTE_REACH_METRES) {
                    // The along-route km to that point plus the outlet's offset from it: a point
                    // 12,000 m along with an outlet 500 m away gives 12.5. The passed outlet
                    // objects are modified in place.
                    outlet.distance = (along[nearest] + nearestDistance) / 1000
                    outlet.calculatedDistance = String.format("%.1f Km", outlet.distance)
                    result.add(outlet)
                }
            }
            return result.sortedWith(OutletDistanceComparator())
        }

        /** The vehicle classes the tolls charge, in first-seen order. */
        fun vehicleTypesOf(tolls: List<OutletModel>): ArrayList<String> {
            // A LinkedHashSet drops repeats while keeping first-seen order, and null names are
            // skipped. Tolls charging [Car, Bus] and [Car, Truck] give [Car, Bus, Truck].
            val types = LinkedHashSet<String>()
            for (toll in tolls) for (fee in toll.fees) fee.name?.let { types.add(it) }
            return ArrayList(types)
        }

        /** The category keys of the map's tags an outlet falls under. */
        fun categoriesOf(outlet: OutletModel): List<String> {
            val keys = ArrayList<String>()
            if (outlet.bikerpitstop == 1) keys.add("biker")
            if (outlet.cafes == 1) keys.add("cafe")
            if (outlet.dhaba == 1) keys.add("dhaba")
            if (outlet.pinkoutlet == 1) keys.add("pink")
            // premium and superpremium both map to the single "premium" key.
            if (outlet.premium == 1 || outlet.superpremium == 1) keys.add("premium")
            if (outlet.recommended == 1) keys.add("recommended")
            if (outlet.is_covid_19_safe == 1) keys.add("covid")
            if (outlet.type == OutletEnum.LODGE.ID) keys.add("hotel")
            val subtypes = (outlet.subtypes ?: "").lowercase()
            // Substring match on the lowercased subtypes, so "Beach Resort" yields "resort".
            for (key in listOf("hostel", "resort", "camp")) if (subtypes.contains(key)) keys.add(key)
            val builder = (outlet.builder ?: "").lowercase()
            // Substring match on the lowercased builder, so "HPCL Ltd" yields "hpcl".
            for (key in listOf("bpcl", "hpcl", "iocl", "essar", "reliance")) if (builder.contains(key)) keys.add(key)
            return keys
        }

        /**
         * Haversine great-circle distance on a sphere of mean Earth radius; 0.01° of latitude
         * comes to about 1,112 m.
         */
        private fun metres(a: LatLng, b: LatLng): Double {
            val r = 6371000.0
            val dLat = Math.toRadians(b.latitude - a.latitude)
            val dLng = Math.toRadians(b.longitude - a.longitude)
            val h = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                    Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2)
            return 2 * r * Math.asin(Math.sqrt(h))
        }
    }
}
