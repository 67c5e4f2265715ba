/*
 * Looks up vehicle registration details for a number the user types and lists them on screen. The
 * submit button accepts any non-empty text and calls fetchRcInfo. fetchRcInfo shows a progress
 * overlay, posts the number to the service at AppConstants.VRD_BASE_URL and passes the grouped
 * result to showInfo. showInfo rebuilds the container as one header per group followed by one line
 * per label and value. Each request subscription is collected in disposable.
 */
package com.norbevel.norbevel.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityRcInfoBinding
import com.norbevel.norbevel.model.RcInfoData
import com.norbevel.norbevel.model.VrnVerificationBody
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class RcInfoActivity : AppCompatActivity() {
    private lateinit var binding: ActivityRcInfoBinding
    /**
     * Created in onCreate before the submit listener exists, so fetchRcInfo always has a container
     * to add to.
     */
    lateinit var disposable: CompositeDisposable
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRcInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        disposable = CompositeDisposable()
        binding.btnSubmit.setOnClickListener {
            // Only emptiness is checked; spaces or a badly formed number still go to the server.
            if (binding.etVrn.text.isNotEmpty()) {
                fetchRcInfo()
            } else {
                Toast.makeText(this, "Enter Vehicle Number", Toast.LENGTH_SHORT).show()
            }
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    private fun fetchRcInfo() {
        binding.flProgressbar.visibility = View.VISIBLE
        // A new ApiService is built on every submit, pointing at the vehicle lookup base URL.
        val apiService = ApiService.Factory.createApiService(AppConstants.VRD_BASE_URL)
        // The work runs on the io scheduler and the callbacks run on the main thread, so both
        // handlers can touch views directly.
        disposable.add(apiService.fetchRcInfo(
            VrnVerificationBody(
                "HD_ANDROID_VRN_INFO",
                binding.etVrn.text.toString()
            )
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // The overlay is hidden in both outcomes, so a failed lookup does not leave it
                // showing.
                binding.flProgressbar.visibility = View.GONE
                if (it.success) {
                    showInfo(it.data)
                } else {
                    Toast.makeText(this, "Invalid Vehicle Number", Toast.LENGTH_SHORT).show()
                }
            }, {
                // Decoding and reporting the network error is handed to AppUtil.errorParser.
                AppUtil.errorParser(it, this)
                binding.flProgressbar.visibility = View.GONE
                it.printStackTrace()
            }))
    }

    private fun showInfo(data: List<RcInfoData>) {
        // Clearing first makes each new lookup replace the previous result instead of adding to
        // it.
        binding.llInfoContainer.removeAllViews()
        // Two groups with 3 and 2 entries give 2 headers plus 5 lines, so 7 views in all.
        data.forEach {
            val header = TextView(this)
            header.background = resources.getDrawable(R.drawable.bg_yellow_15)
            // setPadding takes raw pixels, so the spacing differs between screen densities.
            header.setPadding(32, 32, 32, 32)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            params.setMargins(0, 10, 0, 10)
            header.layoutParams = params
            header.setTextColor(getColor(R.color.black))
            header.textSize = 16f
            header.text = it.groupName
            binding.llInfoContainer.addView(header)

            it.data.forEach { info ->
                val infoText = TextView(this)
                infoText.setPadding(32, 16, 32, 16)
                infoText.setTextColor(getColor(R.color.black))
                infoText.textSize = 14f
                // Each entry is shown as "label - value", for example "Fuel - Petrol".
                infoText.text = "${info.label} - ${info.value}"
                binding.llInfoContainer.addView(infoText)
            }
        }
    }
}
