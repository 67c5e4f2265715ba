/*
 * Lets the user pick a region in India or their stored current location and returns it to the
 * calling activity. Each edit of the search box sends an autocomplete request to the Places SDK.
 * Each successful response replaces the list shown through GooglePlacesAdapter. A result comes
 * back either from the current-location row, built from saved preference coordinates, or from
 * setResult(Place). Both echo the caller's "TYPE" back and add "PLACE_NAME" and "LAT_LNG" before
 * finishing. The client has to be initialised in onCreate before any typing triggers a request.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.norbevel.norbevel.R
import com.norbevel.norbevel.adapter.GooglePlacesAdapter
import com.norbevel.norbevel.util.PreferenceHelper
import io.github.inflationx.viewpump.ViewPumpContextWrapper

class PlacePickerActivity : AppCompatActivity() {


    lateinit var placesClient: PlacesClient
    /**
     * Created once per activity instance and attached to every query made on this screen.
     */
    var token: AutocompleteSessionToken? = AutocompleteSessionToken.newInstance()
    var adapter: GooglePlacesAdapter?= null
    lateinit var type:String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_place_picker)

        findViewById<AppCompatImageView>(R.id.place_iv_back).setOnClickListener { finish() }
        findViewById<EditText>(R.id.place_et_search).requestFocus()
        // The caller must supply "TYPE"; the !! throws if it is absent. The value is echoed back
        // in every result.
        type=intent.getStringExtra("TYPE")!!
        if (type=="FASTAG"){
            findViewById<TextView>(R.id.place_tv_title).text="Choose your district"
        }
        // For type "6" the current-location row is hidden, so only search results can be chosen.
        if (type=="6"){
            findViewById<TextView>(R.id.place_tv_current_loc).visibility=View.GONE
        }
        findViewById<TextView>(R.id.place_tv_current_loc).setOnClickListener {
            // An empty string (the default) means no latitude has been saved. In that case a toast
            // is shown and the screen stays open.
            if (PreferenceHelper.getUserSP(applicationContext).getString(PreferenceHelper.KEY_LAT,"")!="") {
                val intent=Intent()
                intent.putExtra("TYPE",type)
                // A fixed marker stands in for a place name, so the receiver can tell this path
                // from a search pick.
                intent.putExtra("PLACE_NAME","CURRENT_LOCATION")
                val lat=PreferenceHelper.getUserSP(applicationContext).getString(PreferenceHelper.KEY_LAT,"")!!.toDouble()
                val lng=PreferenceHelper.getUserSP(applicationContext).getString(PreferenceHelper.KEY_LNG,"")!!.toDouble()
                intent.putExtra("LAT_LNG", LatLng(lat,lng))
                setResult(RESULT_OK,intent)
                finish()
            }else{
                Toast.makeText(this,"Current location not set",Toast.LENGTH_LONG).show()
            }

        }

        // Places.initialize must run before createClient; the client below depends on it.
        Places.initialize(this.applicationContext,resources.getString(R.string.google_api_key))  //Initialise the SDK
        placesClient = Places.createClient(this)
        findViewById<RecyclerView>(R.id.place_rv_places).layoutManager = LinearLayoutManager(this)


        findViewById<EditText>(R.id.place_et_search).addTextChangedListener(object : TextWatcher{
            // Fires on every edit with no delay or minimum length, so clearing the box also sends
            // a query. Responses can arrive in any order, and whichever succeeds last decides the
            // list shown.
            override fun afterTextChanged(s: Editable?) {

                val request =
                    FindAutocompletePredictionsRequest.builder()
                        .setCountry("IN")
                        .setTypeFilter(TypeFilter.REGIONS)
                        .setSessionToken(token)
                        .setQuery(s.toString())
                        .build()

                val task = placesClient.findAutocompletePredictions(request)
                task.addOnSuccessListener { response: FindAutocompletePredictionsResponse ->
                    val predictions = response.autocompletePredictions
                     // A fresh adapter is built per response rather than updating the old one.
                     // "ROUTE" is passed as given.
                     adapter= GooglePlacesAdapter(predictions,this@PlacePickerActivity, "ROUTE")
                    findViewById<RecyclerView>(R.id.place_rv_places).adapter=adapter
                }.addOnFailureListener { exception: Exception ->
                    if (exception is ApiException) {
                        // Failures are only logged, and only for ApiException; other exceptions
                        // are dropped. In both cases the previous list stays on screen.
                        Log.e("*****places", "Place not found: " + exception.statusCode)
                    }
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

    }

    /**
     * Overloads Activity.setResult. The name and coordinates come from whatever fields the Place
     * was fetched with, so latLng may be null if that field was not requested.
     */
    fun setResult(place: Place){
        val intent= Intent()
        intent.putExtra("TYPE",type)
        intent.putExtra("PLACE_NAME",place.name)
        intent.putExtra("LAT_LNG",place.latLng)
        setResult(RESULT_OK,intent)
        finish()
    }

    /**
     * Same ViewPump wrapping as elsewhere, so inflated views pass through its interceptors.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }
}
