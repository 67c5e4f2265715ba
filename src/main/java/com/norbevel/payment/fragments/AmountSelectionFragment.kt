/*
 * Lets the user choose a payment amount for a biller, checks it against the biller's "mob" payment
 * channel limits and the bill's exactness rule, and then navigates on with the amount in paise.
 * onCreate decodes the JSON navigation arguments into an AmountSelectionViewModel. onCreateView
 * inflates the binding, and onViewCreated fills in the biller details, pre-fills the amount, sets
 * the allowed-range label and wires the proceed button. Amounts arrive in paise, are compared as
 * rupee doubles, and are passed on as a paise string.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.norbevel.payment.BillFetchResData
import com.norbevel.payment.BillFetchInputParamData
import com.norbevel.payment.BillerInfo
import com.norbevel.payment.DeviceInfoData
import com.norbevel.payment.R
import com.norbevel.payment.databinding.FragmentAmountSelectionBinding
import com.norbevel.payment.extensions.BaseViewModelFactory
import com.norbevel.payment.extensions.beVisible
import com.norbevel.payment.extensions.paise2Rupee
import com.norbevel.payment.viewmodels.AmountSelectionViewModel
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class AmountSelectionFragment : Fragment() {

    /**
     * biller, inputParams, deviceInfo and the optional bill arrive as JSON strings and are decoded
     * in onCreate.
     */
    private val args: AmountSelectionFragmentArgs by navArgs()
    private lateinit var viewModel: AmountSelectionViewModel

    private var _binding: FragmentAmountSelectionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because the non-null assertion throws
     * outside that window.
     */
    private val binding: FragmentAmountSelectionBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?,) {
        super.onCreate(savedInstanceState)
        // The factory lambda runs only when this fragment has no stored AmountSelectionViewModel,
        // so the JSON is decoded once and the model survives configuration changes.
        viewModel = ViewModelProvider(
            this, BaseViewModelFactory {
                val biller = Json.decodeFromString<BillerInfo>(args.biller)
                val inputParams = Json.decodeFromString<BillFetchInputParamData>(args.inputParams)
                // A missing bill means no fetched bill exists, which later routes the user to the
                // quick pay screen instead of the bill screen.
                val bill = args.bill?.let { Json.decodeFromString<BillFetchResData?>(it) }
                val requestId = args.requestId
                val mobileNumber = args.mobile
                val deviceInfo = Json.decodeFromString<DeviceInfoData>(args.deviceInfo)
                val userId = args.userId

                AmountSelectionViewModel(
                    biller, bill, inputParams, requestId, mobileNumber, deviceInfo, userId
                )
            }).get(AmountSelectionViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentAmountSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the channel check, so the biller details show even when the unsupported-mode
        // dialog appears.
        generateCustomFields()
        val billResData = viewModel.bill
        val billerInfo = viewModel.biller
        // Only the channel named "mob" (any case) is used; without it the method returns before
        // the amount, label and click listener are set.
        val billerPaymentChannelInfo =
            billerInfo.paymentChannels.paymentChannelInfo.find { it.paymentChannelName.equals("mob", true) }
        if(billerPaymentChannelInfo == null) {
            createAlertDialog("Payment mode not supported").show()
            return
        }
        // Channel limits and bill amounts are given in paise
        val minimumAmount = billerPaymentChannelInfo.minAmount.toDouble() / 100
        // For example, a maxAmount of 500000 paise becomes 5000.0 rupees.
        val maximumAmount = billerPaymentChannelInfo.maxAmount.toDouble() / 100
        if(billResData != null) {
            val billAmount = billResData.billerResponse.billAmount.toDouble() / 100
            // Double.toString gives the text, so a bill of 123450 paise pre-fills "1234.5".
            binding.etAmountSelected.setText(billAmount.toString())
        }
        else
            binding.etAmountSelected.setText(minimumAmount.toString())

        // The bill narrows the range: "Exact and below" runs from the minimum to the bill, "Exact
        // and above" from the bill to the maximum, and anything else from the minimum to the
        // maximum. A negative minimum shows ₹1 as the lower bound, and other non-positive limits
        // leave just "Amount".
        val txtAmountText = when {
            billerInfo.paymentExactness.equals("Exact and below", true) && billResData != null -> {
                val billAmount = billResData.billerResponse.billAmount.toDouble() / 100
                when {
                    minimumAmount > 0 && maximumAmount > 0 -> "Amount ${formatToIndianCurrency(minimumAmount)} to ${formatToIndianCurrency(billAmount)}"
                    minimumAmount < 0 -> "Amount ₹1 to ${formatToIndianCurrency(billAmount)}"
                    else -> "Amount"
                }
            }

            billerInfo.paymentExactness.equals("Exact and above", true) && billResData != null -> {
                val billAmount = billResData.billerResponse.billAmount.toDouble() / 100
                when {
                    minimumAmount > 0 && maximumAmount > 0 -> "Amount ${formatToIndianCurrency(billAmount)} to ${formatToIndianCurrency(maximumAmount)}"
                    minimumAmount < 0 && maximumAmount > 0 -> "Amount ${formatToIndianCurrency(billAmount)} to ${formatToIndianCurrency(maximumAmount)}"
                    else -> "Amount"
                }
            }

            else -> {
                when {
                    minimumAmount > 0 && maximumAmount > 0 -> "Amount ${formatToIndianCurrency(minimumAmount)} to ${formatToIndianCurrency(maximumAmount)}"
                    minimumAmount < 0 && maximumAmount > 0 -> "Amount ₹1 to ${formatToIndianCurrency(maximumAmount)}"
                    else -> "Amount"
                }
            }
        }
        binding.txtAmount.text = txtAmountText

        binding.btnProceed.setOnClickListener {
            // Null or blank text becomes "", which toBigDecimalOrNull turns into null and so into
            // the invalid-amount dialog.
            val amountText = binding.etAmountSelected.text?.toString()?.trim().orEmpty()

            // FLOOR drops digits past two decimals instead of rounding up, so "12.349" becomes
            // 12.34 and can never round above a limit.
            val amountEl = amountText.toBigDecimalOrNull()?.setScale(2, RoundingMode.FLOOR)?.toDouble()

            if(amountEl == null || amountEl <= 0) {
                createAlertDialog("Please enter a valid amount").show()
                return@setOnClickListener
            }

            // Rounding absorbs binary error, for example 1.15 * 100 = 114.99999999999999, which
            // becomes 115 paise instead of being truncated to 114.
            val amountPaise = (amountEl * 100).roundToInt()

            // Mirrors the label logic: the bill amount replaces the channel maximum for "Exact and
            // below" and the channel minimum for "Exact and above".
            if (billerInfo.paymentExactness.equals("Exact and below", true) && billResData != null) {
                val maxAmount = billResData.billerResponse.billAmount.toDouble() / 100
                if (amountEl > maxAmount) {
                    createAlertDialog("Payment amount cannot be more than bill amount").show()
                    return@setOnClickListener
                } else if (amountEl < minimumAmount) {
                    createAlertDialog("Payment amount cannot be less than minimum amount").show()
                    return@setOnClickListener
                }
            } else if (billerInfo.paymentExactness.equals("Exact and above", true) && billResData != null) {
                val minAmount = billResData.billerResponse.billAmount.toDouble() / 100
                if (amountEl < minAmount) {
                    createAlertDialog("Payment amount cannot be less than bill amount").show()
                    return@setOnClickListener
                } else if (amountEl > maximumAmount) {
                    createAlertDialog("Payment amount cannot be more than maximum amount").show()
                    return@setOnClickListener
                }
            } else {
                if (amountEl < minimumAmount) {
                    createAlertDialog("Payment amount cannot be less than minimum amount").show()
                    return@setOnClickListener
                } else if (amountEl > maximumAmount) {
                    createAlertDialog("Payment amount cannot be more than maximum amount").show()
                    return@setOnClickListener
                }
            }

            // Runs in paise after every exactness branch, so the channel's own limits still hold
            // where the bill replaced one of them. For example, with limits 100 and 500000, an
            // entry of 5000.01 gives 500001 and is rejected.
            if (amountPaise < billerPaymentChannelInfo.minAmount.toDouble() || amountPaise > billerPaymentChannelInfo.maxAmount.toDouble()) {
                createAlertDialog("Please enter an amount that is between ₹ ${paise2Rupee(billerPaymentChannelInfo.minAmount)} and ₹ ${paise2Rupee(billerPaymentChannelInfo.maxAmount)}").show()
                return@setOnClickListener
            }


            val navController = findNavController()
            // Both routes receive the original argument strings unchanged plus the validated
            // amount as a paise string; only the bill route carries the bill JSON.
            if (billResData == null) {
                navController.navigate(
                    AmountSelectionFragmentDirections.actionAmountSelectionFragmentToQuickPayBillFragment(
                        args.biller, args.mobile, args.inputParams,
                        amountPaise.toString(), args.deviceInfo,
                        args.requestId, args.userId
                    )
                )
            } else
                navController.navigate(
                    AmountSelectionFragmentDirections.actionAmountSelectionFragmentToBillFragment(
                        args.biller, args.mobile, args.requestId!!, args.bill!!,
                        args.inputParams, args.deviceInfo, args.userId, amountPaise.toString()
                    )
                )
        }
    }

    /**
     * Uses the en-IN currency format, so the output carries the rupee symbol and two decimals. A
     * new formatter is created on each call.
     */
    fun formatToIndianCurrency(value: Double): String {
        val indianCurrencyFormat = NumberFormat.getCurrencyInstance(Locale("en", "in"))
        return indianCurrencyFormat.format(value)
    }


    /**
     * Not cancelable, so only the "Ok" button, whose null listener just dismisses, closes the
     * dialog. A title is set only when non-blank, and callers must call show() themselves.
     */
    private fun createAlertDialog(message: String, title: String = ""): AlertDialog {
        val builder = AlertDialog.Builder(requireContext())
        if (title.isNotBlank()) {
            builder.setTitle(title)
        }
        builder.setMessage(message)
        builder.setPositiveButton("Ok", null)
        builder.setCancelable(false)
        return builder.create()
    }

    /**
     * Builds a "Biller" row, then a divider and key/value row for each validated input parameter
     * with a non-blank value. Rows are inflated without attaching so they get llBillerDetails'
     * layout params, and their text views are found by the tags "key" and "value".
     */
    private fun generateCustomFields() {
        val billerInfo = viewModel.biller
        fun createView(key: String, value: String) : View {
            val view = layoutInflater.inflate(R.layout.custom_bill_fetch_input, binding.llBillerDetails, false)
            view.findViewWithTag<TextView>("key").text = key
            view.findViewWithTag<TextView>("value").text = value
            return view
        }
        fun createCustomLine(): View {
            return layoutInflater.inflate(R.layout.custom_line, binding.llBillerDetails, false)
        }
        val billerDetails = mutableListOf<View>()
        billerDetails.add(createView("Biller", billerInfo.name))
        viewModel.validatedInputParams.input.forEach {
            if(it.paramValue.isNotBlank()) {
                billerDetails.add(createCustomLine())
                billerDetails.add(createView(it.paramName, it.paramValue))
            }
        }
        // Each new view gets a fresh, empty binding, so re-running this after view recreation does
        // not duplicate rows.
        billerDetails.forEach { binding.llBillerDetails.addView(it) }
        binding.btnProceed.beVisible()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop it holding
        // destroyed views.
        _binding = null
    }
}
