/*
 * Loads the reviews of one outlet, whose id arrives as the OUTLET_ID extra, and shows them in a
 * vertical list. onCreate reads the id, then fetchReviews shows a progress overlay and requests
 * the reviews on the io scheduler. Back on the main thread, it either binds a ReviewsAdapter or
 * shows a toast, and the overlay is hidden on every outcome.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbevel.norbevel.R
import com.norbevel.norbevel.adapter.ReviewsAdapter
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.ReviewsResponse
import com.norbevel.norbevel.util.OutletEnum
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_reviews.*

class ReviewsActivity : AppCompatActivity() {

    var outletId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reviews)

        // getIntExtra returns 0 when the extra is absent, so the request is then made for outlet
        // 0.
        outletId = intent.getIntExtra("OUTLET_ID", 0)

        fetchReviews()

        reviews_iv_back.setOnClickListener { onBackPressed() }
    }

    private fun fetchReviews() {

        // The overlay is shown before the request starts, and both the success and error callbacks
        // set it back to GONE.
        reviews_fl_progressbar.visibility = View.VISIBLE

        ApiService.create().fetchReviews(outletId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { t: ReviewsResponse ->
                            OutletEnum.values().forEach {
                                reviews_fl_progressbar.visibility = View.GONE
                                // success is compared with the string "true", so any other value,
                                // including a differently cased one, takes the toast branch.
                                if (t.success == "true") {
                                    reviews_rv_list.layoutManager = LinearLayoutManager(this)
                                    val adapter = ReviewsAdapter(t.data, this)
                                    reviews_rv_list.adapter = adapter
                                } else {
                                    Toast.makeText(this, "Unable to fetch reviews", Toast.LENGTH_SHORT).show()
                                }
                            }
                        },
                        {
                            reviews_fl_progressbar.visibility = View.GONE
                            Toast.makeText(this, "Error fetching reviews", Toast.LENGTH_SHORT).show()
                        })
    }


    // Wrapping the base context routes this activity's view inflation through ViewPump.
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }

}
