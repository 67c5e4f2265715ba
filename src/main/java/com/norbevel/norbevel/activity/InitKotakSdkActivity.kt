/*
 * Validates the agent ID typed by the user against the backend and, on success, opens the
 * InitVerismartSDK screen with that agent's entity ID. A submit tap shows the progress overlay and
 * runs the request off the main thread; both the success and error callbacks hide the overlay.
 */
package com.norbevel.norbevel.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.android.verismart_kotak.ui.InitVerismartSDK
import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_init_kotak_sdk.*

class InitKotakSdkActivity : AppCompatActivity() {

    // Holds the validation subscriptions; each submit tap adds one more.
    val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_init_kotak_sdk)

        ivBack.setOnClickListener {
            onBackPressed()
        }

        btn_submit.setOnClickListener {
            fl_progressbar.visibility = View.VISIBLE
            val service = ApiService.create()
            // subscribeOn puts the network call on the IO scheduler wherever it sits in the chain,
            // while observeOn delivers results on the main thread so the callbacks can touch
            // views.
            disposable.add(service.validateAgentId(etAgentId.text.toString(), "12")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    fl_progressbar.visibility = View.GONE
                    // success is compared as text, so only the exact string "true" opens the SDK
                    // screen; any other value shows the server's message instead.
                    if (it.success == "true") {
                        Toast.makeText(
                            this,
                            it.data.agent_details.kotak_fkyc_agent_entity_id
                                ?: it.data.agent_details.kotak_agent_entity_id,
                            Toast.LENGTH_LONG
                        ).show()
                        // The agentId extra uses the same fallback as the toast: the fkyc entity
                        // ID when it is non-null, otherwise the plain agent entity ID.
                        val intent = Intent(this, InitVerismartSDK::class.java)
                        intent.putExtra("cpId", "514")
                        intent.putExtra(
                            "agentId",
                            it.data.agent_details.kotak_fkyc_agent_entity_id
                                ?: it.data.agent_details.kotak_agent_entity_id
                        )
                        startActivity(intent)
                    }else {
                        Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                    }
                }, {
                    fl_progressbar.visibility = View.GONE
                    // A network failure only hides the overlay and prints the trace, and the user
                    // sees no toast.
                    it.printStackTrace()
                })
            )
        }
    }
}
