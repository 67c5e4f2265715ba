/*
 * Builds a travel screen from independent network lists, each requested through ApiService on the
 * io scheduler, delivered on the main thread and shown in a horizontal RecyclerView whose
 * container is made visible here only when data arrives. State-wise and food-order routes load as
 * soon as the view exists. The three city lists load only when a caller passes a city to
 * fetchTravelData, and nearby restaurants only when fetchNearbyRestaurants gets a position. All
 * subscriptions share one CompositeDisposable that is cleared when the view goes, because every
 * callback reaches the layout through requireView().
 */
package com.norbevel.norbevel.fragment

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.norbevel.norbevel.R
import com.norbevel.norbevel.adapter.BikerClubAdapter
import com.norbevel.norbevel.adapter.FoodOrderRoutesAdapter
import com.norbevel.norbevel.adapter.PopularRoutesAdapter
import com.norbevel.norbevel.adapter.RouteOutletListAdapter
import com.norbevel.norbevel.adapter.StateRouteAdapter
import com.norbevel.norbevel.adapter.ThemeRoutesAdapter
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.OutletModel
import com.norbevel.norbevel.model.ThemeRouteModel
import com.norbevel.norbevel.util.AppUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.text.DecimalFormat

class TravelFragment : Fragment() {

    private val disposables = CompositeDisposable()

    override fun onDestroyView() {
        // clear() disposes pending requests but keeps the container usable, so a recreated view
        // can add new subscriptions; dispose() would instead make every later add() dispose at
        // once. Without this, a late response would call requireView() on a destroyed view and
        // throw.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_travel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These two lists need no location, so they start before any city or position is known.
        fetchStateWiseRoutes()
        fetchFoodOrderRoutes()
    }

    /**
     * A null city does nothing; otherwise three requests run in parallel and their sections can
     * appear in any order.
     */
    fun fetchTravelData(cityName: String?) {
        if (cityName != null) {
            fetchPopularRoutes(cityName)
            fetchThemeBasedRoutes(cityName)
            fetchBikerClubs(cityName)
        }
    }

    /**
     * Hides the three city-dependent sections; requireView() throws if this is called while the
     * fragment has no view.
     */
    fun hideLocationBasedLists() {
        requireView().findViewById<LinearLayout>(R.id.travel_ll_popular_routes)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.travel_ll_theme_routes)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.travel_ll_biker_clubs)?.visibility = View.GONE
    }

    fun fetchNearbyRestaurants(latLng: LatLng){
        // AppUtil builds a box around latLng; its north-east and south-west corners plus the
        // center itself form the request.
        val bounds = AppUtil.boundsWithCenterAndLatLngDistance(latLng, 5000f, 5000f)
        val apiService = ApiService.create()
        // subscribeOn puts the request on the io pool wherever it appears in the chain, and
        // observeOn brings the result back to the main thread so views can be touched.
        disposables.add(apiService.fetchNearbyRestaurants(bounds.northeast.latitude, bounds.northeast.longitude,
            bounds.southwest.latitude, bounds.southwest.longitude, latLng.latitude, latLng.longitude).observeOn(
            AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({ response ->
            if (!response.data.isEmpty()){
                requireView().findViewById<RecyclerView>(R.id.travel_rv_restaurants_nearme).layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
                requireView().findViewById<LinearLayout>(R.id.travel_ll_restaurants_nearme).visibility = View.VISIBLE
                // The list is ordered nearest first before the adapter sees it, and each outlet
                // gets its distance label as a side effect.
                val list = sortOutletsByDistance(response.data, latLng)
                val adapter = RouteOutletListAdapter(list, requireActivity(), false, latLng, "2")
                requireView().findViewById<RecyclerView>(R.id.travel_rv_restaurants_nearme).adapter = adapter
            }
        },{
            // On failure the RecyclerView itself is hidden, while the surrounding container keeps
            // whatever visibility it had; an empty response changes nothing.
            requireView().findViewById<RecyclerView>(R.id.travel_rv_restaurants_nearme)?.visibility = View.GONE
        }))
    }

    private fun fetchFoodOrderRoutes(){
        val apiService = ApiService.create()
        disposables.add(apiService.fetchFoodOrderRoutes().observeOn(
            AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({ response ->
                if (!response.data.isEmpty()){
                    requireView().findViewById<RecyclerView>(R.id.travel_rv_food_order_routes).layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
                    requireView().findViewById<LinearLayout>(R.id.travel_ll_food_order_routes).visibility = View.VISIBLE
                    val adapter = FoodOrderRoutesAdapter(response.data, requireActivity())
                    requireView().findViewById<RecyclerView>(R.id.travel_rv_food_order_routes).adapter = adapter
                }
            },{
            // On failure the whole food-order section is hidden.
            requireView().findViewById<LinearLayout>(R.id.travel_ll_food_order_routes)?.visibility = View.GONE
        }))
    }

    private fun fetchPopularRoutes(cityName: String){
        val apiService = ApiService.create()
        // Success with an empty list and any error both leave the section untouched, as the error
        // handler below is empty.
        disposables.add(apiService.fetchPopularRoutes(cityName).observeOn(
            AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({ list ->
            if (list.size>0){
                requireView().findViewById<RecyclerView>(R.id.travel_rv_popular_routes).layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
                requireView().findViewById<LinearLayout>(R.id.travel_ll_popular_routes).visibility = View.VISIBLE
                val adapter = PopularRoutesAdapter(list, requireActivity())
                requireView().findViewById<RecyclerView>(R.id.travel_rv_popular_routes).adapter = adapter
            }
        },{

        }))
    }

    private fun fetchThemeBasedRoutes(cityName: String){
        val apiService = ApiService.create()
        disposables.add(apiService.fecthThemeBasedRoutes(cityName).observeOn(
            AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({ list ->
            if (list.isNotEmpty()){
                // The section is shown before filtering and hidden again below if no theme
                // survives, so the final visibility depends on the filtered list.
                requireView().findViewById<LinearLayout>(R.id.travel_ll_theme_routes).visibility = View.VISIBLE

                // keep only themes that have verified routes
                val newList: MutableList<ThemeRouteModel> = ArrayList()
                for (item in list){
                    if (item.verifiedroutes.isNotEmpty()){
                        newList.add(item)
                    }
                }

                // For example, three themes where one has an empty verifiedroutes list give an
                // adapter with two items; if all three are empty the section is hidden.
                if (newList.isNotEmpty()){
                    requireView().findViewById<RecyclerView>(R.id.travel_rv_theme_routes).layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
                    val adapter = ThemeRoutesAdapter(newList, requireActivity())
                    requireView().findViewById<RecyclerView>(R.id.travel_rv_theme_routes).adapter = adapter
                }else{
                    requireView().findViewById<LinearLayout>(R.id.travel_ll_theme_routes).visibility = View.GONE
                }
            }
        },{

        }))
    }

    private fun fetchStateWiseRoutes(){
        val apiService = ApiService.create()
        disposables.add(apiService.fetchStateWiseRoutes().observeOn(
            AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({ list ->
            if (list.size>0){
                requireView().findViewById<RecyclerView>(R.id.travel_rv_state_routes).layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
                requireView().findViewById<LinearLayout>(R.id.travel_ll_state_routes).visibility = View.VISIBLE
                val adapter = StateRouteAdapter(list, requireActivity())
                requireView().findViewById<RecyclerView>(R.id.travel_rv_state_routes).adapter = adapter
            }
        },{
            // On failure the state-routes section is hidden.
            requireView().findViewById<LinearLayout>(R.id.travel_ll_state_routes)?.visibility = View.GONE
        }))
    }

    private fun fetchBikerClubs(cityName: String){
        val apiService = ApiService.create()
        disposables.add(apiService.fetchBikerClubs(cityName).observeOn(
            AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({ list ->
            if (list.size>0){
                requireView().findViewById<RecyclerView>(R.id.travel_rv_biker_clubs).layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
                requireView().findViewById<LinearLayout>(R.id.travel_ll_biker_clubs).visibility = View.VISIBLE
                // Clubs are shown in ascending orderid; sortedBy is stable, so clubs with the same
                // orderid keep the order the server sent.
                val newList = list.sortedBy { it.orderid }
                val adapter = BikerClubAdapter(newList, requireActivity())
                requireView().findViewById<RecyclerView>(R.id.travel_rv_biker_clubs).adapter = adapter
            }
        },{
            requireView().findViewById<LinearLayout>(R.id.travel_ll_biker_clubs)?.visibility = View.GONE
        }))
    }

    /**
     * Computes each outlet's straight-line distance from currentLatLng, writes a label into the
     * outlet and returns a new list sorted by that distance; the input list keeps its order, but
     * its items are changed.
     */
    private fun sortOutletsByDistance(outlets: List<OutletModel>, currentLatLng: LatLng): List<OutletModel> {
        // Keyed by object identity, so two outlets that compare equal still keep their own
        // distances.
        val distances = java.util.IdentityHashMap<OutletModel, Float>()
        for (item in outlets){
            val firstLocation = Location("locationA")
            firstLocation.latitude = currentLatLng.latitude
            firstLocation.longitude = currentLatLng.longitude

            val secondLocation = Location("locationA")
            secondLocation.latitude = item.lat
            secondLocation.longitude = item.lng

            // distanceTo returns metres, so dividing by 1000 gives kilometres: 1234 m becomes
            // 1.234.
            val distance = firstLocation.distanceTo(secondLocation).div(1000)
            distances[item] = distance
            // "#.#" keeps at most one decimal and drops a trailing zero, so 1.234 becomes "1.2
            // KM", 3.0 becomes "3 KM" and 0.04 becomes "0 KM"; the separator follows the default
            // locale.
            item.calculatedDistance = DecimalFormat("#.#").format(distance).plus(" KM")
        }

        // compare the numeric distance, not the formatted text
        val newList = outlets.sortedBy { distances[it] }
        // Nearest first; because sortedBy is stable, outlets at the same distance keep their
        // response order.
        return newList
    }
}
