/*
 * Hosts a payment flow that only starts when the launching intent carries six non-blank string
 * extras for the app and customer; these are wrapped in HDPaymentServiceData and handed to a
 * MainActivityViewModel. A navigation host fills the screen, and each destination change sets the
 * toolbar title, toolbar visibility, the dashboard back button and hides the progress bar. Payment
 * outcomes come in two ways: Razorpay checkout calls the listener methods, and results from
 * onActivityResult are read as Cashfree status. Both are passed to the view model, and its state
 * is the only channel back to the rest of the flow.
 */
package com.norbevel.payment.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import com.norbevel.payment.CashfreeTransactionStatusData
import com.norbevel.payment.HDPaymentServiceData
import com.norbevel.payment.R
import com.norbevel.payment.databinding.ActivityMainNewBinding
import com.norbevel.payment.extensions.BaseViewModelFactory
import com.norbevel.payment.extensions.RazorpayStatus
import com.norbevel.payment.extensions.beGone
import com.norbevel.payment.extensions.beVisible
import com.norbevel.payment.extensions.beVisibleIf
import com.norbevel.payment.extensions.isVisible
import com.norbevel.payment.viewmodels.MainActivityViewModel
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import timber.log.Timber

/**
 * Implementing PaymentResultWithDataListener lets Razorpay Checkout report results straight to
 * this activity.
 */
class MainActivity : AppCompatActivity(),PaymentResultWithDataListener {

    private lateinit var binding: ActivityMainNewBinding
    private lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Assigned in onCreate before the destination listener is added, because several titles are
     * read from its currentCategory.
     */
    private lateinit var activityViewModel: MainActivityViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Safe-call-free toString on a nullable Bundle logs "null" rather than throwing when no
        // extras are present.
        Timber.d(intent.extras.toString())
        // Preloads Razorpay checkout so the first payment does not have to wait for setup.
        Checkout.preload(applicationContext)
        val paramAppName = intent?.extras?.getString("com.norbevel.payment.data.PARAM_APP_NAME")
        val paramCustomerMobile = intent?.extras?.getString("com.norbevel.payment.data.PARAM_CUSTOMER_MOBILE")
        val paramCustomerName = intent?.extras?.getString("com.norbevel.payment.data.PARAM_CUSTOMER_NAME")
        val paramCustomerEmail = intent?.extras?.getString("com.norbevel.payment.data.PARAM_CUSTOMER_EMAIL")
        val paramCustomerId = intent?.extras?.getString("com.norbevel.payment.data.PARAM_CUSTOMER_ID")
        val paramHDUserId = intent?.extras?.getString("com.norbevel.payment.data.PARAM_HD_USER_ID")
        // Checks run in this order and the first failure throws out of onCreate, so with both
        // mobile and name missing only the mobile message is reported.
        if(paramCustomerMobile.isNullOrBlank()){
            throw IllegalStateException("PARAM_CUSTOMER_MOBILE field is required")
        }
        if(paramCustomerName.isNullOrBlank()){
            throw IllegalStateException("PARAM_CUSTOMER_NAME field is required")
        }
        if(paramCustomerEmail.isNullOrBlank()){
            throw IllegalStateException("PARAM_CUSTOMER_EMAIL field is required")
        }
        if(paramAppName.isNullOrBlank()){
            throw IllegalStateException("PARAM_APP_NAME field is required")
        }
        if(paramCustomerId.isNullOrBlank()){
            throw IllegalStateException("PARAM_CUSTOMER_ID field is required")
        }
        if(paramHDUserId.isNullOrBlank()){
            throw IllegalStateException("PARAM_HD_USER_ID field is required")
        }
        Timber.d("UserId "+paramHDUserId)
        // The factory lambda runs only when no view model exists yet for this activity; after a
        // configuration change the existing instance and its original service data are reused.
        activityViewModel = ViewModelProvider(this,
            BaseViewModelFactory {
                MainActivityViewModel(HDPaymentServiceData(paramAppName,paramCustomerMobile,paramCustomerEmail,paramCustomerName,paramCustomerId,paramHDUserId))
            })[MainActivityViewModel::class.java]

        binding = ActivityMainNewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        val navController = findNavController(R.id.nav_host_fragment_content_dashboard)

        // The graph's start destination is top-level, so no Up arrow appears there; the fallback
        // returns false so onSupportNavigateUp drops to super.
        appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        navController.addOnDestinationChangedListener { _, destination, _ ->
            hideProgressBar()
            val title = when (destination.id) {
                R.id.DashboardFragment -> ""
                R.id.transactionFragment -> {
                    "Transaction History"
                }
                R.id.razorpayStatusFragment -> "Payment"
                R.id.cashfreeStatusFragment -> "Payment"
                R.id.paymentListDialogFragment -> "Payment"
                R.id.cashfreePaymentFragment -> "Payment"
                // These titles use whatever category the view model holds at the moment of
                // navigation, so it must be set before navigating.
                R.id.PostpaidRechargeFragment -> activityViewModel.currentCategory
                R.id.addVehicleDialogFragment -> activityViewModel.currentCategory
                R.id.amountSelectionFragment -> activityViewModel.currentCategory
                R.id.billFragment -> activityViewModel.currentCategory
                R.id.quickPayBillFragment -> activityViewModel.currentCategory
                R.id.transactionDetailFragment -> activityViewModel.currentCategory
                R.id.transactionSuccessFragment -> ""
                R.id.transactionInfoFragment -> ""
                else -> ""
            }
            Timber.d(title)
            supportActionBar?.title = title
            // The back button shows only on the dashboard, where there is no Up arrow; clicking it
            // finishes the whole activity.
            binding.dashboardBack.beVisibleIf(destination.id == R.id.DashboardFragment)
            // Success and failure screens hide the toolbar entirely; the failure screen falls to
            // the else branch for its empty title.
            if (listOf(R.id.transactionSuccessFragment, R.id.transactionFailureFragment).contains(destination.id)) binding.toolbar.beGone() else binding.toolbar.beVisible()
        }

        binding.dashboardBack.setOnClickListener {
            finish()
        }

    }

    fun updateToolBarTitle(title: String) {
        supportActionBar?.title = title
    }

    /**
     * requestCode and resultCode are ignored: any result with extras is read as a Cashfree
     * response, and missing keys become empty strings.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (data != null && data.extras != null) {
            Timber.d(data.extras!!.keySet().joinToString { it })
            for (key: String in data.extras!!.keySet()) {
                // getString returns null for non-string values, so those keys are skipped in the
                // log.
                val value = data.extras!!.getString(key)
                value?.apply { Timber.d("KEY  $key  : $value") }
            }

            activityViewModel.updateCashfreeTransactionStatus(
                CashfreeTransactionStatusData(
                    data.extras!!.getString("paymentMode") ?: "",
                    data.extras!!.getString("orderId") ?: "",
                    data.extras!!.getString("status") ?: "",
                    data.extras!!.getString("txTime") ?: "",
                    data.extras!!.getString("referenceId") ?: "",
                    data.extras!!.getString("txMsg") ?: "",
                    data.extras!!.getString("signature") ?: "",
                    data.extras!!.getString("orderAmount") ?: "",
                    data.extras!!.getString("txStatus") ?: "",
                )
            )
        }

    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_dashboard)
        // Tries to pop the navigation back stack first; only when nothing can be popped does the
        // default Up handling run.
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.billpay_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Fragments call these helpers to show loading; any navigation hides the bar again.
     */
    fun showProgressBar() {
        binding.progressBar.beVisible()
    }

    fun hideProgressBar() {
        binding.progressBar.beGone()
    }

    fun isProgressBarVisible(): Boolean {
        return binding.progressBar.isVisible()
    }

    /**
     * Only the payment id is passed on; paymentData is not used.
     */
    override fun onPaymentSuccess(razorPaymentId: String, paymentData: PaymentData?) {
        activityViewModel.setRazorpayPaymentStatus(RazorpayStatus.Success(razorPaymentId))
    }

    override fun onPaymentError(code: Int, description: String?, paymentData: PaymentData?) {
        // The error code and description are dropped, so the view model sees a Failure without
        // details.
        activityViewModel.setRazorpayPaymentStatus(RazorpayStatus.Failure())
    }

}
