package com.norbevel.payment.fragments

/**
 * The Cashfree status screen polls and reports its order exactly as the Razorpay one does.
 */
typealias CashfreeStatusViewModel = RazorpayStatusViewModel
