/*
 * A route builder: the user sets a source, a destination and up to five stops, and each one is
 * chosen by launching PlacePickerActivity with request code 500 and a TYPE string. The picker
 * returns that TYPE in its result, and onActivityResult uses it to choose the slot: "0" fills the
 * source, "6" fills the destination, and "1" to "5" inflates a new stop row. Coordinates collect
 * in fromLatLng, toLatLng and stopLatLngList. Finish forwards them, along with the place names, to
 * CalculateFareActivity when the launching TYPE extra is "FARE" and to MapRouteActivity otherwise,
 * and it requires both the source and the destination to be set.
 */
package com.norbevel.norbevel.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.PlacesClient
import com.norbevel.norbevel.R
import com.norbevel.norbevel.adapter.GooglePlacesAdapter
import io.github.inflationx.viewpump.ViewPumpContextWrapper

class ChooseRouteActivity : AppCompatActivity() {
    lateinit var placesClient: PlacesClient
    var editTextList: ArrayList<EditText> = ArrayList()
    var cardViewList: ArrayList<CardView> = ArrayList()
    /**
     * The size of stopCardViewList is the current stop count, which caps addStop at five and sets
     * the next stop number; stopEditTextList gives the latest stop row for the empty-text check.
     */
    var stopCardViewList: ArrayList<CardView> = ArrayList()
    var stopEditTextList: ArrayList<EditText> = ArrayList()
    var stopImageViewList: ArrayList<ImageView> = ArrayList()
    /**
     * Five view ids, indexed by stop position minus one, give each inflated stop row its own ids.
     */
    var etIds = ArrayList<Int>()
    var cvIds = ArrayList<Int>()
    var token = AutocompleteSessionToken.newInstance()
    /**
     * Set only from picker results; Finish proceeds only when both coordinates are non-null.
     */
    var toLatLng: LatLng? = null
    var fromLatLng: LatLng? = null
    var fromPlaceName: String? = null
    var toPlaceName: String? = null
    var shouldTextChangeListenerWork = true
    /**
     * Assigned from the launching intent's TYPE extra and compared with "FARE" to choose the
     * screen that Finish opens.
     */
    lateinit var type: String

    var adapter: GooglePlacesAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_source_destination)
        if (intent.hasExtra("TYPE")){
            type = intent.getStringExtra("TYPE")!!
        }

        editTextList.add(findViewById<EditText>(R.id.choose_et_source))
        editTextList.add(findViewById<EditText>(R.id.choose_et_destination))
        cardViewList.add(findViewById<CardView>(R.id.choose_cv_source))
        cardViewList.add(findViewById<CardView>(R.id.choose_cv_destination))

        // All pickers share request code 500, so the TYPE extra ("0" here) is what tells the
        // results apart.
        findViewById<EditText>(R.id.choose_et_source).setOnClickListener {
            val intent = Intent(this, PlacePickerActivity::class.java)
            intent.putExtra("TYPE","0")
            startActivityForResult(intent, 500)


        }
        findViewById<EditText>(R.id.choose_et_destination).setOnClickListener {
            val intent = Intent(this, PlacePickerActivity::class.java)
            // "6" sits outside the stop range 1..5, so it can never clash with a stop position.
            intent.putExtra("TYPE","6")
            startActivityForResult(intent, 500)

        }
        findViewById<Button>(R.id.choose_btn_finish).setOnClickListener {
            if(type.equals("FARE")){
                findViewById<AppCompatImageView>(R.id.choose_iv_add_stop).visibility = View.GONE
               if(fromLatLng!=null && toLatLng!=null){
                   var intent = Intent(this,CalculateFareActivity::class.java)
                   intent.putExtra("FROM_LATLNG",fromLatLng)
                   intent.putExtra("TO_LATLNG",toLatLng)
                   // Stops are passed in the order they were added, without any that have been
                   // removed.
                   intent.putExtra("STOP_LATLNG_LIST",stopLatLngList)
                   intent.putExtra("FROM_NAME",fromPlaceName)
                   intent.putExtra("TO_NAME",toPlaceName)
                   startActivity(intent)
               }
                else{
                   Toast.makeText(applicationContext, "Enter source and destination",Toast.LENGTH_SHORT).show()
               }
            }else {
                if (fromLatLng != null && toLatLng != null) {
                    val intent = Intent(this, MapRouteActivity::class.java)
                    intent.putExtra("FROM_LATLNG", fromLatLng)
                    intent.putExtra("TO_LATLNG", toLatLng)

                    intent.putExtra("STOP_LATLNG_LIST", stopLatLngList)
                    intent.putExtra("FROM_NAME", fromPlaceName)
                    intent.putExtra("TO_NAME", toPlaceName)
                    startActivity(intent)
            } else {
                    Toast.makeText(
                        applicationContext,
                        "Enter source and destination",
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }

        }
        findViewById<AppCompatImageView>(R.id.choose_iv_back).setOnClickListener {
            onBackPressed()
        }



        findViewById<AppCompatImageView>(R.id.choose_iv_add_stop).setOnClickListener {
            // A further stop is allowed only when there are none yet or the latest stop row has
            // text; otherwise a toast asks for that stop first.
            if(stopEditTextList.size==0) addStop()
            else{
                var lastAddedStop = stopEditTextList.get(stopEditTextList.size-1)
                var text = lastAddedStop.text
                if(text.length>0){
                    addStop()
                }
                else{
                    Toast.makeText(applicationContext,"Enter your stop first", Toast.LENGTH_SHORT).show()
                }
            }

        }
        etIds.add(R.id.et1);etIds.add(R.id.et2);etIds.add(R.id.et3)
        etIds.add(R.id.et4);etIds.add(R.id.et5)
        cvIds.add(R.id.cv1);cvIds.add(R.id.cv2);cvIds.add(R.id.cv3)
        cvIds.add(R.id.cv4);cvIds.add(R.id.cv5)
    }

    private fun addStop(){
        // Caps the route at five stops; the picker gets size+1, so with two stops it is opened
        // with TYPE "3".
        if(stopCardViewList.size<5){
            val intent = Intent(this, PlacePickerActivity::class.java)
            intent.putExtra("TYPE",(stopCardViewList.size+1).toString())
            startActivityForResult(intent, 500)

        }
        else{
            Toast.makeText(applicationContext,"Maximum number of stops reached",Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * As a property initializer, this runs at construction, so the list exists before onCreate or
     * any result arrives.
     */
    private val stopLatLngList : ArrayList<LatLng> = ArrayList()
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or one with another request code, changes nothing.
        if(resultCode== Activity.RESULT_OK && requestCode==500){
            var type =  data!!.getStringExtra("TYPE")!!
            // For stops this is 1..5 and indexes etIds and cvIds at position-1; for example, "3"
            // picks R.id.et3 and R.id.cv3.
            var position = type.toInt()
            var placeName = data.getStringExtra("PLACE_NAME")
            var latLng : LatLng? = data.getParcelableExtra("LAT_LNG")
            // "0" is the source, "6" the destination, anything else a stop
            if(type.equals("0")){
                // The picker can return the marker "CURRENT_LOCATION" as the name; a label is
                // shown in its place.
                if(placeName == "CURRENT_LOCATION"){
                    findViewById<EditText>(R.id.choose_et_source).setText("Curent Location")
                    fromPlaceName = "Current Location"
                }
                else{
                    findViewById<EditText>(R.id.choose_et_source).setText(placeName)
                    fromPlaceName = placeName
                }
                // latLng can be null if the extra is absent; the Finish check then blocks
                // continuing.
                fromLatLng = latLng
                Log.d("***latlng",(fromLatLng).toString())
            }
            else if(type.equals("6")){
                if(placeName == "CURRENT_LOCATION"){
                    findViewById<EditText>(R.id.choose_et_destination).setText("Curent Location")
                    toPlaceName = "Curent Location"
                }
                else{
                    findViewById<EditText>(R.id.choose_et_destination).setText(placeName)
                    toPlaceName = placeName
                }
                toLatLng = latLng
            }
            else{
                // The row is inflated without a parent and attached to the stops container on the
                // next line.
                var view = layoutInflater.inflate(R.layout.choose_item_stop, null)
                findViewById<LinearLayout>(R.id.choose_ll_sub_root).addView(view)
                var stopEditText = view.findViewById<EditText>(R.id.choose_item_et_stop)
                // Not focusable, so the stop text can only come from the picker.
                stopEditText.isFocusable = false
                stopEditText.hint = "Add stop "+position
                // Replacing the layout ids stops several inflated rows from sharing the same ids.
                stopEditText.id = etIds.get(position-1)
                val cardView = view.findViewById<CardView>(R.id.choose_item_cv_stop)
                cardView.id = cvIds.get(position-1)
                stopEditText.tag = position
                stopEditText.setText(placeName)
                stopEditTextList.add(stopEditText)
                stopCardViewList.add(cardView)
                // A stop result must carry LAT_LNG, since the !! throws when it is missing.
                stopLatLngList.add(latLng!!)
                var stopRemoveIV = view.findViewById<AppCompatImageView>(R.id.choose_item_iv_remove_stop)
                // The listener captures this row's own views and coordinates, so it removes only
                // this stop; remove(latLng) drops the first equal entry, so with duplicate
                // coordinates the earlier match goes.
                stopRemoveIV.setOnClickListener {
                    var tag :Int = stopEditText.tag as Int
                    stopLatLngList.remove(latLng)
                    findViewById<LinearLayout>(R.id.choose_ll_sub_root).removeView(view)
                    stopCardViewList.remove(cardView)
                    stopEditTextList.remove(stopEditText)
                }
            }
        }
    }

    /**
     * The base context is wrapped by ViewPump here too, before onCreate runs.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }
}
