/*
 * Gives the user five ways to reach help. Three open the dialer prefilled with the police number,
 * the ambulance number or the support number; one opens a support link with ACTION_VIEW; one opens
 * an email chooser. ACTION_DIAL only fills in the number, and the user still places the call.
 * Every tap except the link also logs a Firebase Analytics event carrying the user id.
 */
package com.norbevel.norbevel.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.firebase.analytics.FirebaseAnalytics
import com.norbevel.norbevel.R
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil

class SosFragment: Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_sos, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.sos_tv_police).setOnClickListener {
            val intentPolice = Intent(Intent.ACTION_DIAL)
            intentPolice.data = Uri.parse("tel:100")
            startActivity(intentPolice)
            // The fragment may already be detached from its activity after startActivity; in that
            // case the analytics event is skipped.
            val act = activity
            if (act != null) {
                val bundle = Bundle()
                bundle.putString("user_id", AppUtil.getUserId(act))
                FirebaseAnalytics.getInstance(act).logEvent("sos_police", bundle)
            }

        }
        requireView().findViewById<TextView>(R.id.sos_tv_ambulance).setOnClickListener {
            val intentAmbulance = Intent(Intent.ACTION_DIAL)
            intentAmbulance.data = Uri.parse("tel:108")
            startActivity(intentAmbulance)
            val act = activity
            if (act != null) {
                val bundle = Bundle()
                bundle.putString("user_id", AppUtil.getUserId(act))
                FirebaseAnalytics.getInstance(act).logEvent("sos_ambulance", bundle)
            }

        }
        requireView().findViewById<TextView>(R.id.sos_tv_hd).setOnClickListener {
            val intentDialHd = Intent(Intent.ACTION_DIAL)
            // Same as the two taps above, but the number comes from AppConstants.
            intentDialHd.setData(Uri.parse("tel:" + AppConstants.CUSTOMER_SPPORT))
            startActivity(intentDialHd)
            val act = activity
            if (act != null) {
                val bundle = Bundle()
                bundle.putString("user_id", AppUtil.getUserId(act))
                FirebaseAnalytics.getInstance(act).logEvent("sos_customer_support", bundle)
            }

        }
        requireView().findViewById<TextView>(R.id.sos_tv_customer_whatsapp).setOnClickListener {
            val string = AppConstants.ZOKO_CUSTOMER_SUPPORT
            val intent = Intent(Intent.ACTION_VIEW)
            // If no installed app can handle this URI, startActivity throws
            // ActivityNotFoundException.
            intent.data = Uri.parse(string)
            startActivity(intent)
        }

        requireView().findViewById<TextView>(R.id.sos_tv_email).setOnClickListener {
            // ACTION_SENDTO with a mailto URI limits the choice to email apps, and the chooser
            // with a null title asks the user to pick one every time.
            val intentMail = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@helpdesk.example", null))
            requireContext().startActivity(Intent.createChooser(intentMail, null))
            val act = activity
            if (act != null) {
                val bundle = Bundle()
                bundle.putString("user_id", AppUtil.getUserId(act))
                FirebaseAnalytics.getInstance(act).logEvent("sos_mail", bundle)
            }

        }
    }
}
