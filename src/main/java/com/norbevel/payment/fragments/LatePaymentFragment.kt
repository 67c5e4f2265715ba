/*
 * Shows a fetched bill's biller, its input parameters and additional info, and lets the user
 * choose the base amount or any early or late payment amount the biller offers. onCreate decodes
 * the JSON navigation arguments into a LatePaymentViewModel. onViewCreated builds the rows and
 * radio buttons from that ViewModel and links the selection to its amountTagSelected field.
 * Proceed opens the bill screen, passing the original argument strings on unchanged along with the
 * chosen amount.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.norbevel.payment.AmountTag
import com.norbevel.payment.BillFetchInputParamData
import com.norbevel.payment.BillFetchResData
import com.norbevel.payment.BillerInfo
import com.norbevel.payment.DeviceInfoData
import com.norbevel.payment.R
import com.norbevel.payment.databinding.FragmentLatePaymentBinding
import com.norbevel.payment.extensions.BaseViewModelFactory
import com.norbevel.payment.extensions.beGoneIf
import com.norbevel.payment.extensions.beVisible
import com.norbevel.payment.extensions.paise2Rupee
import com.norbevel.payment.viewmodels.LatePaymentViewModel
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class LatePaymentFragment : Fragment() {
    /**
     * The arguments arrive as JSON strings; they are decoded only to build the ViewModel and are
     * forwarded as they are on proceed.
     */
    private val args: LatePaymentFragmentArgs by navArgs()
    private lateinit var viewModel: LatePaymentViewModel
    private var _binding: FragmentLatePaymentBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory lambda runs only when the ViewModelProvider holds no LatePaymentViewModel
        // for this fragment yet, so the arguments are decoded once per stored instance; malformed
        // JSON makes decodeFromString throw here.
        viewModel = ViewModelProvider(this, BaseViewModelFactory {
            LatePaymentViewModel(
                Json.decodeFromString<BillerInfo>(args.biller),
                Json.decodeFromString<BillFetchResData>(args.bill),
                Json.decodeFromString<BillFetchInputParamData>(args.inputParams),
                args.requestId,
                args.mobile,
                args.userId,
                Json.decodeFromString<DeviceInfoData>(args.deviceInfo)
            )
        })[LatePaymentViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentLatePaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        generateCustomFields()
        // The base button is checked before the listener is attached, so this first check never
        // reaches the listener; amountTagSelected is then reset to null because a retained
        // ViewModel may still hold an early or late choice from an earlier view.
        binding.rgAmountOptions.check(binding.rbBaseA.id)
        viewModel.amountTagSelected = null
        binding.rgAmountOptions.setOnCheckedChangeListener { _, checkedId ->
            viewModel.amountTagSelected = when (checkedId) {
                // The tag holds the option's amountValue, set in generateCustomFields, so the
                // AmountTag carries that raw value rather than the formatted button text.
                binding.rbEarlyPayment.id -> AmountTag("Early Payment Amount", binding.rbEarlyPayment.tag.toString())
                binding.rbLatePayment.id -> AmountTag("Late Payment Amount", binding.rbLatePayment.tag.toString())
                else -> null
            }
        }
        binding.btnProceed.setOnClickListener {
            findNavController().navigate(
                LatePaymentFragmentDirections
                    .actionLatePaymentFragmentToBillFragment(
                        biller = args.biller,
                        mobile = args.mobile,
                        requestId = args.requestId,
                        bill = args.bill,
                        inputParams = args.inputParams,
                        deviceInfo = args.deviceInfo,
                        userId = args.userId,
                        amount = viewModel.amountTagSelected?.value
                    )
            )
        }
    }

    /**
     * Fills a custom_bill_fetch_input row by finding its child TextViews tagged "key" and "value";
     * attachToRoot is false, so the caller adds the row itself.
     */
    private fun createView(container: ViewGroup, key: String, value: String): View {
        return layoutInflater.inflate(R.layout.custom_bill_fetch_input, container, false).also {
            it.findViewWithTag<TextView>("key").text = key
            it.findViewWithTag<TextView>("value").text = value
        }
    }

    private fun createCustomLine(container: ViewGroup): View {
        return layoutInflater.inflate(R.layout.custom_line, container, false)
    }

    private fun generateCustomFields() {
        val biller = viewModel.biller
        val additionalInfo = viewModel.bill.additionalInfo?.info ?: emptyList()
        binding.cardAdditionalInfo.beGoneIf(additionalInfo.isEmpty())
        binding.txtAdditionalInfo.beGoneIf(additionalInfo.isEmpty())
        val options = viewModel.bill.billerResponse.amountOptions?.option ?: emptyList()

        // run returns the built list rather than the layout, and forEach then adds each view; for
        // a biller with two inputs, one of them blank, this adds the biller row, a divider and one
        // parameter row.
        binding.llBillerDetails.run {
            listOf(
                createView(this, "Biller", biller.name),
                createCustomLine(this)
            ) + viewModel.validatedInputParams.input.filter {
                it.paramValue.isNotBlank()
            }.map {
                createView(this, it.paramName, it.paramValue)
            }
        }.forEach {
            binding.llBillerDetails.addView(it)
        }
        binding.llAdditionalInfo.run {
            additionalInfo.map { info ->
                createView(this, info.infoName, info.infoValue)
            }
        }.forEach {
            binding.llAdditionalInfo.addView(it)
        }
        // The base amount button is always shown, while the early and late buttons appear only
        // when an option with that name exists; names are compared ignoring case, and find takes
        // the first match.
        binding.rbBaseA.beVisible()
        binding.rbBaseA.text = "BASE AMOUNT - ${viewModel.bill.billerResponse.billAmount.paise2Rupee()}"
        options.find {
            it.amountName.equals("Early Payment Amount", true)
        }?.let {
            binding.rbEarlyPayment.beVisible()
            binding.rbEarlyPayment.tag = it.amountValue
            binding.rbEarlyPayment.text = "Early Payment Amount - ${it.amountValue.paise2Rupee()}"
        }
        options.find { it.amountName.equals("Late Payment Amount", true) }?.let {
            binding.rbLatePayment.beVisible()
            binding.rbLatePayment.tag = it.amountValue
            binding.rbLatePayment.text = "Late Payment Amount - ${it.amountValue.paise2Rupee()}"
        }
        binding.btnProceed.beVisible()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
