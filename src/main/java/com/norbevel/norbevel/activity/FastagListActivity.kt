/*
 * Looks up tag orders for a phone number: when the number field holds exactly ten characters it
 * requests the orders, then shows them in a RecyclerView or in an empty-results panel. The field
 * is filled from the saved user phone number only after the watcher is attached, so a saved
 * ten-character number starts the lookup as soon as the screen opens. Each request is added to a
 * CompositeDisposable held by the activity, and every successful response rebuilds the shared list
 * and the adapter.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbevel.norbevel.adapter.FastagListAdapter
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityFastagListBinding
import com.norbevel.norbevel.model.FastagOrderModel
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class FastagListActivity : AppCompatActivity() {

    private lateinit var binding:ActivityFastagListBinding
    /**
     * Holds the subscriptions started by fetchFastags.
     */
    var disposable = CompositeDisposable()
    /**
     * Backing list handed to the adapter. It is cleared and refilled on each successful response,
     * so results never pile up across lookups.
     */
    val fastagList = arrayListOf<FastagOrderModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFastagListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.btnAddNew.setOnClickListener {
            AppUtil.logFirebaseEvent(Bundle(),"fastag_add_vehicle_viewed",this)
            startActivity(Intent(this,AddFastagActivity::class.java))
        }

        // A full 10-digit phone number triggers the lookup
        binding.etPhoneNumber.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Runs after every edit, but only a length of exactly 10 fetches. Shorter or longer
            // text, including 11 characters, does nothing and leaves the previous results on
            // screen; the length counts characters, not digits.
            override fun afterTextChanged(s: Editable?) {
                if(s!=null&&s.length==10){
                    fetchFastags()
                }
            }

        })

        // Must come after addTextChangedListener so that setting a saved ten-character number
        // fires the watcher and loads results; the empty default triggers nothing.
        binding.etPhoneNumber.setText(PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_PHONE_NUMBER,""))
    }

    fun fetchFastags(){
        binding.flProgressbar.visibility=View.VISIBLE
        // The phone number is read from the field at request time rather than passed in.
        var apiService = ApiService.create()
        disposable.add(
            apiService.fetchFastagOrders(binding.etPhoneNumber.text.toString()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({response->
                binding.flProgressbar.visibility=View.GONE
                fastagList.clear()
                // The no-results panel shows only when both customer lists are empty. Otherwise
                // both are combined, hd_customers first.
                if(response.data.hd_customers.isEmpty()&&response.data.non_hd_customers.isEmpty()){
                    binding.rvFastagList.visibility=View.GONE
                    binding.rlNoResults.visibility=View.VISIBLE
                }else {
                    binding.rlNoResults.visibility=View.GONE
                    binding.rvFastagList.visibility=View.VISIBLE
                    fastagList.addAll(response.data.hd_customers)
                    fastagList.addAll(response.data.non_hd_customers)
                    // A new adapter and layout manager are created on every response instead of
                    // updating the existing adapter.
                    val adapter=FastagListAdapter(fastagList,this@FastagListActivity)
                    adapter.setHasStableIds(true)
                    binding.rvFastagList.layoutManager = LinearLayoutManager(this)
                    binding.rvFastagList.isNestedScrollingEnabled = false
                    binding.rvFastagList.adapter=adapter
                }
            },{
                // On failure the list and its views keep their previous state; only the overlay is
                // hidden and a generic message is shown.
                binding.flProgressbar.visibility=View.GONE
                it.printStackTrace()
                Toast.makeText(applicationContext, "Error fetching details", Toast.LENGTH_SHORT).show()
            })
        )
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }
}
