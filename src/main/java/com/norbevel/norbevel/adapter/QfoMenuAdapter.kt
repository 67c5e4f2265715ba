/*
 * Lists food outlets in a RecyclerView, one row per outlet model. A header shows only where the
 * merchant name differs from the previous row. Each outlet's quick items are inflated into a
 * container, with plus and minus counters that forward to the hosting QuickFoodListActivity's
 * cart. Tapping a header toggles the items and, while the activity's cart is empty, chains two
 * background tasks: FetchUrl downloads a Directions response through downloadUrl, then ParserTask
 * turns it into minutes with DataParser. The minutes replace the distance text; above 45 the row's
 * items are disabled, otherwise the full menu link opens FoodMenuActivity and the ETA is written
 * back to the model and reported to the activity. The context must be a QuickFoodListActivity,
 * since click handlers and results cast it.
 */
package com.norbevel.norbevel.adapter

import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.model.LatLng
import com.norbevel.norbevel.R
import com.norbevel.norbevel.activity.FoodMenuActivity
import com.norbevel.norbevel.activity.QuickFoodListActivity
import com.norbevel.norbevel.model.QfoOutletModel
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

import kotlin.math.roundToInt

import org.json.JSONException
import org.json.JSONObject

/**
 * The list is read by index during binding and callbacks, and an outlet's eta field is overwritten
 * once its route time is known.
 */
class QfoMenuAdapter(
    var qfoMenuList: MutableList<QfoOutletModel>,
    var context: Context
) : RecyclerView.Adapter<QfoMenuAdapter.ImageHolder>() {

    /**
     * Points at the count TextView of whichever item's plus button was tapped last; reading it
     * before any plus tap throws because it is lateinit.
     */
    lateinit var tvLastSelectedCount: TextView
    /**
     * Assigned in onCreateViewHolder, so it is set before any bind uses it; it is re-read from
     * preferences each time a holder is created.
     */
    lateinit var sourceLatLng: LatLng
    /**
     * Holds the eta of the outlet whose plus button was tapped most recently; 0 until then.
     */
    var selectedOutletEta = 0

    private val ALLOWED_URI_CHARS = "@#&=*+-_.,:!?()/~'%"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.qfo_outlet, parent, false)
        val latStr =
            PreferenceHelper.getUserSP(context).getString(PreferenceHelper.KEY_LAT, "0.0")
        val latitude = latStr!!.toDouble()
        val lngStr =
            PreferenceHelper.getUserSP(context).getString(PreferenceHelper.KEY_LNG, "0.0")
        val longitude = lngStr!!.toDouble()

        sourceLatLng = LatLng(latitude, longitude)
        return ImageHolder(view)
    }

    override fun getItemCount(): Int {
        return qfoMenuList.size
    }

    /**
     * Header rule example: names A, A, B show the header on rows 0 and 2 and hide it on row 1.
     */
    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        var model = qfoMenuList[position]
        if (position == 0)
            holder.tvHeader.visibility = View.VISIBLE
        else if (position > 0) {
            if (qfoMenuList[position].merchant_name != qfoMenuList[position - 1].merchant_name)
                holder.tvHeader.visibility = View.VISIBLE
            else
                holder.tvHeader.visibility = View.GONE
        }
        // Local to this bind, so rebinding the holder resets the toggle and the first tap after a
        // bind always shows the items.
        var isCollapsed = true
        holder.tvHeader.setOnClickListener {

                // Every match sets the same two views of this holder, so the effect is one show or
                // hide of this row, provided some entry has the displayed name.
                qfoMenuList.forEach {
                    if (it.merchant_name == holder.tvRestName.text.toString()) {
                        if (isCollapsed) {
                            holder.tvFrequentMenu.visibility = View.VISIBLE
                            holder.itemContainer.visibility = View.VISIBLE
                        } else {
                            holder.tvFrequentMenu.visibility = View.GONE
                            holder.itemContainer.visibility = View.GONE
                        }
                    }
                }
            isCollapsed = !isCollapsed

            // The ETA request is made only while the cart is empty, and each such tap starts a new
            // request chain.
            if ((context as QuickFoodListActivity).cartMenuItems.size==0) {
                // Merchant coordinates are strings; a non-numeric value throws when the header is
                // tapped.
                val url = getUrl(sourceLatLng, LatLng(model.merchant_lat.toDouble(), model.merchant_long.toDouble()))
                val fetchUrl = FetchUrl(holder,position)
                fetchUrl.execute(url)
            }
        }
        // Recycled holders still carry the previous outlet's item views, so they are cleared
        // before inflating this outlet's items.
        holder.itemContainer.removeAllViews()
        for (item in model.quick_items) {

            // Inflated without a parent, so the layout attributes on the XML root are not applied
            // when the view is added to the container.
            var itemView = LayoutInflater.from(context).inflate(R.layout.qfo_item, null);
            itemView.findViewById<TextView>(R.id.qfo_item_food_name).text = item.foodname
            itemView.findViewById<TextView>(R.id.qfo_item_food_price).text = "₹ ${item.price}"
            itemView.findViewById<TextView>(R.id.qfo_item_food_name).text = item.foodname
            itemView.findViewById<TextView>(R.id.qfo_item_food_name).text = item.foodname

            if (item.veg == 1)
                itemView.findViewById<ImageView>(R.id.qfo_item_food_type).setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_veg
                    )
                )
            else
                itemView.findViewById<ImageView>(R.id.qfo_item_food_type).setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_non_veg
                    )
                )

            holder.itemContainer.addView(itemView)
            // Captured per item, so each plus and minus pair updates only its own counter.
            val tvItemCount = itemView.findViewById<TextView>(R.id.qfo_item_tv_count)
            itemView.findViewById<ImageView>(R.id.qfo_item_btn_plus).setOnClickListener {
                // The outlet's eta and this counter are recorded before the activity is told about
                // the added item; the count text must parse as an integer.
                selectedOutletEta = model.eta
                tvLastSelectedCount = tvItemCount
                var count = tvItemCount.text.toString().toInt()
                count++
                tvItemCount.text = "$count"

                (context as QuickFoodListActivity).addMenuItemsToCart(item)
                (context as QuickFoodListActivity).setSelectedOutlet(model.merchant_name)
            }
            itemView.findViewById<ImageView>(R.id.qfo_item_btn_minus).setOnClickListener {
                var count = tvItemCount.text.toString().toInt()
                count--
                Log.d("****",count.toString())
                // The shown count stops at 0: from 0 a tap computes -1 and leaves the text
                // unchanged, while the cart removal call is still made.
                if(count>=0) {
                    tvItemCount.text = "$count"
                }
                (context as QuickFoodListActivity).removeMenuItemsToCart(item)

            }
        }
        // The header click handler reads this text at click time, so it matches the outlet bound
        // last to this holder.
        holder.tvRestName.text = model.merchant_name
        val distance = AppUtil.getDistance(
            sourceLatLng.latitude,
            model.merchant_lat.toDouble(),
            sourceLatLng.longitude,
            model.merchant_long.toDouble(),
            0.0,
            0.0
        )
        // The distance is rounded, then integer-divided by 1000, so kilometres are truncated:
        // 2499.6 rounds to 2500 and shows 2 Km, and anything under 1000 shows 0 Km.
        val distanceInKm = distance.roundToInt() / 1000
        holder.tvDistance.text = "$distanceInKm Km"

    }

    /**
     * Looks up each child view once per holder so binding does not search the layout again.
     */
    inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvRestName: TextView
        val tvDistance: TextView
        val tvHeader: LinearLayout
        val itemContainer: LinearLayout
        val tvFullMenu: TextView
        val tvFrequentMenu: TextView

        init {
            tvRestName = itemView.findViewById(R.id.qfo_item_restaurant_name)
            tvDistance = itemView.findViewById(R.id.qfo_item_tv_distance)
            tvHeader = itemView.findViewById(R.id.qfo_item_ll_header)
            itemContainer = itemView.findViewById(R.id.qfo_item_ll_container)
            tvFullMenu = itemView.findViewById(R.id.qfo_item_tv_full_menu)
            tvFrequentMenu = itemView.findViewById(R.id.qfo_item_tv_frequent)
        }
    }


    /**
     * Builds a Directions JSON request with each point written as "latitude,longitude", for
     * example origin (12.9, 77.6) becomes "origin=12.9,77.6", and departure_time=now.
     */
    private fun getUrl(origin: LatLng, dest: LatLng): String {

        // Origin of route
        val str_origin = "origin=" + origin.latitude + "," + origin.longitude

        // Destination of route
        val str_dest = "destination=" + dest.latitude + "," + dest.longitude

        // Building the parameters to the web service
        val parameters =
            "$str_origin&$str_dest&sensor=false&&departure_time=now&key=YOUR_API_KEY"

        // Building the url to the web service
        val url = "https://maps.googleapis.com/maps/api/directions/json?$parameters"
        return url
    }

    /**
     * Keeps the holder and the position it was started for, so the final result can be dropped if
     * the holder has since been rebound.
     */
    private inner class FetchUrl(val holder :ImageHolder,val position:Int) : AsyncTask<String, Void, String>() {
        /**
         * Any exception leaves the result empty, which ParserTask then fails to parse and passes
         * on as empty.
         */
        protected override fun doInBackground(vararg url: String): String {

            // For storing data from web service
            var data = ""
            try {
                // Fetching the data from web service
                data = downloadUrl(url[0])
                Log.d("Background Task data", data.toString())
            } catch (e: Exception) {
                Log.d("Background Task", e.toString())
            }
            return data
        }

        /**
         * Runs on the main thread and hands the body to a second task, so JSON parsing also
         * happens off the main thread.
         */
        override fun onPostExecute(result: String) {
            super.onPostExecute(result)
            val parserTask = ParserTask(holder,position)

            // Invokes the thread for parsing the JSON data
            parserTask.execute(result)
        }
    }

    /**
     * Recurses through nested groups: every ViewGroup is disabled and given the disabled
     * background colour, while leaf views are only disabled.
     */
    fun disable(layout: ViewGroup) {
        layout.isEnabled = false
        layout.setBackgroundColor(ContextCompat.getColor(context, R.color.disabled_white))
        val childCount = layout.childCount
        for (i in 0 until childCount) {
            val child = layout.getChildAt(i)
            if (child is ViewGroup)
                disable(child)
            else
                child.isEnabled = false
        }
    }

    private inner class ParserTask(val holder:ImageHolder,val postition: Int) : AsyncTask<String, Int, String>() {
        // Parsing the data in non-ui thread
        override fun doInBackground(vararg jsonData: String): String {
            // Stays empty when parsing fails, and onPostExecute ignores an empty result.
            var data = ""
            try {
                val jObject = JSONObject(jsonData[0])
                Log.d("ParserTask", jsonData[0])
                val parser = DataParser()
                Log.d("ParserTask", parser.toString())
                data = parser.parse(jObject)
                Log.d("******dura", data)
                return data
            } catch (e: Exception) {
                Log.d("ParserTask", e.toString())
                e.printStackTrace()
            }

            return data
        }

        override fun onPostExecute(result: String) {
            Log.d("******duraition", result)
            if (result.isEmpty()) return
            // A recycled holder now showing another position must not receive this outlet's ETA.
            if (holder.adapterPosition != postition) return
            holder.tvDistance.text =  "ETA ${result.toInt()} mins"
            holder.tvFullMenu.visibility = View.VISIBLE
            // Example: 46 minutes turns the text red and disables the items, while exactly 45
            // takes the green branch.
            if(result.toInt()>45){
                holder.tvDistance.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.red
                    )
                )
                // Disables the direct children first; disable below then recurses into nested
                // groups and colours them.
                val childCount = holder.itemContainer.childCount
                for (i in 0 until childCount) {
                    (holder.itemContainer.getChildAt(i)).isEnabled = false
                }
                holder.itemContainer.isEnabled = false

                disable(holder.itemContainer)
                holder.tvFullMenu.visibility = View.GONE
            }else{
                holder.tvFullMenu.setOnClickListener {
                    var intent = Intent(context,FoodMenuActivity::class.java)
                    // Uses the first quick item's ceid as the outlet id, so an outlet with no
                    // quick items throws when the link is clicked.
                    intent.putExtra("OUTLET_ID",qfoMenuList[postition].quick_items[0].ceid!!.toInt())
                    intent.putExtra("TITLE",qfoMenuList[postition].merchant_name)
                    intent.putExtra("TYPE",AppConstants.REGULAR_FOOD_ORDER)
                    intent.putExtra("ETA",qfoMenuList[postition].eta)
                    context.startActivity(intent)
                }
                // Runs before any click can happen, so the ETA extra and later plus taps see this
                // route time rather than the old value.
                qfoMenuList[postition].eta = result.toInt()
                holder.tvDistance.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.green
                    )
                )
                (context as QuickFoodListActivity).updateETA(result)
            }

        }
    }

    /**
     * Reads the whole body line by line and joins the lines without separators; exceptions inside
     * the try are logged and leave the result empty.
     */
    @Throws(IOException::class)
    private fun downloadUrl(strUrl: String): String {
        var data = ""
        var iStream: InputStream? = null
        var urlConnection: HttpURLConnection? = null
        try {
            val url = URL(strUrl)

            // Creating an http connection to communicate with url
            urlConnection = url.openConnection() as HttpURLConnection

            // Connecting to url
            urlConnection.connect()

            // Reading data from url
            iStream = urlConnection.inputStream
            val br = BufferedReader(InputStreamReader(iStream!!))
            val sb = StringBuffer()
            while (true) {
                val line = br.readLine() ?: break
                sb.append(line)
            }
            data = sb.toString()
            Log.d("downloadUrl", data.toString())
            br.close()
        } catch (e: Exception) {
            Log.d("Exception", e.toString())
        } finally {
            iStream!!.close()
            urlConnection!!.disconnect()
        }
        return data
    }

    /**
     * Sums the duration value of every step in every leg of every route, which the Directions API
     * gives in seconds, then integer-divides by 60; steps of 300 and 125 seconds give 425 and
     * return "7". If several routes come back, their times are added together. An exception stops
     * the summing and returns whatever has been added so far.
     */
    class DataParser {
        // Sums the step durations of all routes and returns the total in minutes
        fun parse(jObject: JSONObject): String{
            var distance  = 0
            val routes = ArrayList<Any>()
            try {
                val jRoutes = jObject.getJSONArray("routes")
                /** Traversing all routes  */
                for (i in 0 until jRoutes.length()) {
                    val jLegs = (jRoutes.get(i) as JSONObject).getJSONArray("legs")
                    val path = ArrayList<HashMap<String, String>?>()
                    /** Traversing all legs  */
                    for (j in 0 until jLegs.length()) {
                        val jSteps = (jLegs.get(j) as JSONObject).getJSONArray("steps")
                        /** Traversing all steps  */
                        for (k in 0 until jSteps.length()) {
                            val jDuration = (jSteps.get(k) as JSONObject).get("duration") as JSONObject
                            distance += jDuration.get("value") as Int
                        }
                    }

                }
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: Exception) {
            }
            return ((distance/60).toString())
        }

    }
}
