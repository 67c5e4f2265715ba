/*
 * Works out the toll cost of a route. It first finds the route's directions on the io scheduler,
 * then asks the outlet API for outlets inside the route's bounding box, keeps those along the
 * route, and of these keeps only the tolls. The vehicle classes of those tolls fill the spinner.
 * Each selection reruns showFare, which sums that class's fares over all tolls into singleTotal
 * and returnTotal. The tolls and vehicleTypes lists are filled once, from the first successful
 * response, and showFare reads them.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityCalculateFareBinding
import com.norbevel.norbevel.fragment.OutletMapFragment
import com.norbevel.norbevel.model.OutletModel
import com.norbevel.norbevel.util.OutletEnum
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Fare mode of ChooseRouteActivity: the toll fares (single and return journey) along the chosen
 * route, totalled for the vehicle class picked in the spinner.
 */
class CalculateFareActivity : AppCompatActivity() {

    lateinit var binding: ActivityCalculateFareBinding
    /**
     * Holds only outlets of type TOLL; showFare walks all of it on every spinner change.
     */
    val tolls: ArrayList<OutletModel> = ArrayList()
    /**
     * Indexed by spinner position, so its order must match the adapter built from it.
     */
    val vehicleTypes: ArrayList<String> = ArrayList()
    /**
     * Reset at the start of each showFare, so totals never carry over from one vehicle class to
     * the next.
     */
    var singleTotal = 0
    var returnTotal = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCalculateFareBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both endpoints are required extras, and a missing one throws here through !!. Stops are
        // optional and default to an empty list.
        val fromLatLng: LatLng = intent.getParcelableExtra("FROM_LATLNG")!!
        val toLatLng: LatLng = intent.getParcelableExtra("TO_LATLNG")!!
        val stops: ArrayList<LatLng> = intent.getParcelableArrayListExtra("STOP_LATLNG_LIST") ?: ArrayList()

        binding.calculateIvBack.setOnClickListener { onBackPressed() }
        binding.calculateLlBalanceContainer.visibility = View.GONE
        binding.calculateTvBalance.text = intent.getStringExtra("FROM_NAME") + " - " + intent.getStringExtra("TO_NAME")

        // Stays visible until one of the two subscribe branches hides it.
        binding.calculateFlProgressbar.visibility = View.VISIBLE
        // Running directions inside fromCallable puts the route lookup on the io scheduler set
        // below instead of the main thread. flatMap then uses the route's points to build the
        // search box.
        Observable.fromCallable { OutletMapFragment.directions(fromLatLng, toLatLng, stops) }
            .flatMap { route ->
                val bounds = LatLngBounds.builder().also { b -> route.points.forEach { b.include(it) } }.build()
                // The box's corners bound the outlet search, and the start point goes along too.
                // The response is narrowed to outlets lying on the route's points.
                ApiService.create().fetchNearbyOutletsApi(
                    bounds.northeast.latitude, bounds.northeast.longitude,
                    bounds.southwest.latitude, bounds.southwest.longitude,
                    fromLatLng.latitude, fromLatLng.longitude
                ).map { outlets -> OutletMapFragment.outletsAlongRoute(outlets, route.points) }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ outlets ->
                binding.calculateFlProgressbar.visibility = View.GONE
                tolls.addAll(outlets.filter { it.type == OutletEnum.TOLL.ID })
                vehicleTypes.addAll(OutletMapFragment.vehicleTypesOf(tolls))
                // With no tolls, both fares read Rs. 0, the spinner gets no adapter and showFare
                // is never called.
                if (tolls.isEmpty()) {
                    binding.calculateTvSingle.text = "Rs. 0"
                    binding.calculateTvDouble.text = "Rs. 0"
                    Toast.makeText(this, "No tolls on this route", Toast.LENGTH_SHORT).show()
                    return@subscribe
                }
                binding.calculateSpinnerType.adapter = ArrayAdapter(this, R.layout.spinner_item, vehicleTypes)
                // Each spinner selection recomputes both totals for the chosen class.
                binding.calculateSpinnerType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        showFare(vehicleTypes[position])
                    }
                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }
                // Totals for the first class are shown right away.
                showFare(vehicleTypes[0])
            }, {
                binding.calculateFlProgressbar.visibility = View.GONE
                Toast.makeText(this, "Unable to calculate the fare for this route", Toast.LENGTH_SHORT).show()
            })
    }

    /** Totals the single and return fares of every toll for one vehicle class ("NA" or empty fares are skipped). */
    fun showFare(vehicleType: String) {
        singleTotal = 0
        returnTotal = 0
        // Every fee entry whose name matches the class adds in. For example, two tolls with single
        // fares "45" and "60" for that class give singleTotal 105.
        for (toll in tolls) {
            for (fees in toll.fees) {
                if (fees.name == vehicleType) {
                    if (fees.single != "" && fees.single != "NA" && fees.single != null) singleTotal += fees.single!!.toInt()
                    if (fees.returnfare != "" && fees.returnfare != "NA" && fees.returnfare != null) returnTotal += fees.returnfare!!.toInt()
                }
            }
        }
        binding.calculateTvSingle.text = "Rs. $singleTotal"
        binding.calculateTvDouble.text = "Rs. $returnTotal"
    }

    /**
     * Wraps the base context with ViewPump so its inflation interceptors apply to this activity's
     * views.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }
}
