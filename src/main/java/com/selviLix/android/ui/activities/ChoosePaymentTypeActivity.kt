/*
 * Opens the wallet navigation graph with the intent extras as its arguments, choosing the first
 * screen from "prepaidBooking". A missing flag counts as prepaid and starts at the payment type
 * choice; false starts at postpaid final pricing. Without any extras it shows a toast and
 * finishes.
 */
package com.selviLix.android.ui.activities

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.selviLix.android.R

class ChoosePaymentTypeActivity : AppCompatActivity() {

    private lateinit var navHostFragment: NavHostFragment
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_payment_type)
        val argument = intent.extras
        if (argument == null) {
            Toast.makeText(this, "No data found to initiate payment", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_choose_payment_fragment) as NavHostFragment
        // The extras go both to the host fragment and, through setGraph, to the start destination.
        navHostFragment.arguments = argument
        val graphInflater =navHostFragment.navController.navInflater
        val navGraph = graphInflater.inflate(R.navigation.my_wallet_graph)
        if (argument.getBoolean("prepaidBooking", true)) {
            navGraph.setStartDestination(R.id.choosePaymentTypeFragment)
        } else {
            navGraph.setStartDestination(R.id.postPaidFinalPricingFragment)
        }
        navController = navHostFragment.navController
        navController.setGraph(navGraph, argument)


    }
}
