/*
 * Shows routes in a two-column grid, in one of two modes chosen by the TYPE extra. In STATE mode
 * the routes are fetched from the API by state id. In THEME mode a ThemeRouteModel is passed in
 * the intent. The adapter always shows finalRouteList. In STATE mode tempRouteList keeps the full
 * fetched set, so the popup theme menu can rebuild finalRouteList in place and refresh the
 * adapter. Both the search view and the menu need the adapter, which exists only after a non-empty
 * list has been loaded.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.GridLayoutManager

import com.norbevel.norbevel.R
import com.norbevel.norbevel.adapter.RouteListAdapter
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.RouteModel
import com.norbevel.norbevel.model.ThemeRouteModel

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_routes_list.*

import java.util.ArrayList
import java.util.Locale

class RouteListActivity : AppCompatActivity() {
    private lateinit var type: String
    private lateinit var routeListAdapter: RouteListAdapter
    /**
     * The same list object is handed to RouteListAdapter. Filtering clears and refills it and then
     * calls notifyDataSetChanged, rather than building a new adapter.
     */
    private val finalRouteList = ArrayList<RouteModel>()
    /**
     * Only STATE mode fills this list. In THEME mode it stays empty, which is why the theme menu
     * is hidden there.
     */
    private val tempRouteList = ArrayList<RouteModel>()
    /**
     * Position of the last chosen theme item in the popup menu, from 0 (all) to 5 (adventure).
     */
    var themeId: Int = 0
    lateinit var themeName: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_routes_list)
        // The TYPE extra is required: if it is missing, the !! throws and onCreate fails.
        type = intent.getStringExtra("TYPE")!!
        val gridLayoutManager = GridLayoutManager(applicationContext, 2)
        routelist_rv_grid.layoutManager = gridLayoutManager
        // Replaces the search icon inside the SearchView by looking up its internal search_button
        // ImageView.
        val searchView = route_list_sv_filter.findViewById<ImageView>(R.id.search_button)
        searchView.setImageDrawable(resources.getDrawable(R.drawable.all_ic_search_black))

        // Any TYPE other than STATE or THEME leaves the grid with no adapter.
        if (type == "STATE") {
            route_list_tv_place.text = intent.getStringExtra("TITLE")
            val state_id = intent.getStringExtra("ID")!!
            fetchRoutesBasedOnStateId(state_id)
        } else if (type == "THEME") {
            // The cast throws if the THEME extra is missing or is not a ThemeRouteModel.
            val routeModels = intent.getSerializableExtra("THEME") as ThemeRouteModel
            finalRouteList.addAll(routeModels.verifiedroutes)
            route_list_tv_place.text = routeModels.theme
            route_list_iv_menu.visibility= View.GONE
            setupThemeBasedRouteList()
        }


        route_list_iv_back.setOnClickListener {
            onBackPressed()
        }

        route_list_iv_menu.setOnClickListener { it ->
            val menu = PopupMenu(this, route_list_iv_menu)
            menu.menuInflater.inflate(R.menu.route_list_menu_themes, menu.menu)
            menu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                override fun onMenuItemClick(item: MenuItem): Boolean {
                    // If a state fetch failed, returned an empty list, or has not finished yet, no
                    // adapter exists. In that case the click is ignored.
                    if (!this@RouteListActivity::routeListAdapter.isInitialized) return false
                    // This checks the item for the themeId chosen last time, before themeId is
                    // updated below.
                    menu.menu.getItem(themeId).isChecked = true
                    themeName = item.title.toString()
                    // The item title is the theme name used for filtering. For example, choosing
                    // "Nature" keeps only the routes whose theme equals "Nature".
                    filterListBasedOnTheme(themeName)
                    // Stores the position of the chosen item so the next popup can show it as
                    // checked.
                    when (item.itemId) {
                        R.id.all ->themeId=0
                        R.id.wildlife ->themeId=1
                        R.id.nature ->themeId=2
                        R.id.heritage ->themeId=3
                        R.id.religious ->themeId=4
                        R.id.adventure ->themeId=5
                    }
                    return false
                }

            })
            menu.show()
        }
    }



    private fun setupThemeBasedRouteList(){
        // An empty theme list creates no adapter, so the search listener is never attached.
        if(finalRouteList.isNotEmpty()){
            routeListAdapter = RouteListAdapter(finalRouteList, applicationContext, "THEME")
            routelist_rv_grid.adapter = routeListAdapter
            setupTextListener()
        }
    }

    fun filterListBasedOnTheme(name : String){
        finalRouteList.clear()
        // "All" matches in any letter case and restores the full fetched list.
        if(name.lowercase(Locale.getDefault()) == "all"){
            finalRouteList.addAll(tempRouteList)
            routeListAdapter.notifyDataSetChanged()
        }else{
            for(model in tempRouteList){
                // The theme match is exact and case-sensitive.
                if (model.theme==name){
                    finalRouteList.add(model)
                }
            }
            routeListAdapter.notifyDataSetChanged()

        }
    }

    private fun fetchRoutesBasedOnStateId(state_id: String) {
        route_list_progress_bar.visibility = View.VISIBLE
        val fetchRouteListBasedOnStateId =
            ApiService.create().fetchRouteListBasedOnStateIdApi(state_id)

        fetchRouteListBasedOnStateId.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ routeList ->
                if (routeList.isNotEmpty()) {
                    // Routes are shown in ascending orderid, so orderid 1 comes before orderid 3.
                    val sortedList = routeList.sortedBy { it.orderid }
                    finalRouteList.addAll(sortedList)
                    tempRouteList.addAll(sortedList)
                    // The adapter is created only for a non-empty response, and that response is
                    // already sorted.
                    routeListAdapter = RouteListAdapter(finalRouteList, applicationContext,"STATE")
                    routelist_rv_grid.adapter = routeListAdapter
                    setupTextListener()
                }
                route_list_progress_bar.visibility = View.GONE

            }, { throwable ->
                route_list_progress_bar.visibility = View.GONE


            })
    }

    /**
     * Submitting a query and each text change both run the adapter's filter on the current query.
     */
    private fun setupTextListener() {
        route_list_sv_filter.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String): Boolean {
                routeListAdapter.filter.filter(query)
                return false
            }

            override fun onQueryTextChange(query: String): Boolean {
                routeListAdapter.filter.filter(query)
                return false            }

        })
    }
    /**
     * Wraps the base context with ViewPump before the activity uses it.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }
}
