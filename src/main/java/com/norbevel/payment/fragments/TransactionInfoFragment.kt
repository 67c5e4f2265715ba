/*
 * Shows the details of one payment transaction, passed as a JSON string navigation argument, as a
 * vertical list of label and value rows. The string is decoded in onCreateView to set the toolbar
 * title, then decoded again in onViewCreated to build the rows. Each row is inflated unattached
 * and collected in a list, with a separator after each row except the last. The whole list is then
 * added to llTxnParent. The view binding lives only between onCreateView and onDestroyView, and
 * every view access happens inside that window.
 */
package com.norbevel.payment.fragments

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.norbevel.payment.R
import com.norbevel.payment.TransactionsResHeader.TransactionData
import com.norbevel.payment.activities.MainActivity
import com.norbevel.payment.databinding.FragmentTransactionInfoBinding
import com.norbevel.payment.extensions.beVisible
import com.norbevel.payment.extensions.beVisibleIf
import com.norbevel.payment.extensions.paise2Rupee
import com.norbevel.payment.extensions.toDDMMMYYYYHHMMZorEmpty
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class TransactionInfoFragment : Fragment() {
    private var _binding : FragmentTransactionInfoBinding? = null
    /**
     * The !! throws a NullPointerException if this is read before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!
    private val args : TransactionInfoFragmentArgs by navArgs()
    private lateinit var transaction : TransactionData

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTransactionInfoBinding.inflate(inflater, container, false)
        // Json.decodeFromString throws a SerializationException when the argument is malformed or
        // does not match TransactionData.
        transaction = Json.decodeFromString(args.transaction)
        (requireActivity() as MainActivity).updateToolBarTitle(transaction.billerCategory)
        return binding.root
    }

    @RequiresApi(Build.VERSION_CODES.O)
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This local shadows the field decoded in onCreateView, and every row below reads from the
        // local.
        val transaction = Json.decodeFromString<TransactionData>(args.transaction)
        // Rows are gathered here and attached in one pass once the list is complete, so the order
        // of the adds is the on-screen order.
        val viewList = arrayListOf<View>()
        viewList.add(createView(binding.llTxnParent,"Order Id #", transaction.orderId ))
        viewList.add(createCustomLine(binding.llTxnParent))
        // The consumer name row and its separator appear only when the name is non-null. The
        // txnRefId row below follows the same rule.
        transaction.consumerName?.let{
            viewList.add(createView(binding.llTxnParent,"Consumer Name", it ))
            viewList.add(createCustomLine(binding.llTxnParent))
        }
        viewList.add(createView(binding.llTxnParent,"Consumer Mobile", transaction.consumerMobile ))
        viewList.add(createCustomLine(binding.llTxnParent))
        viewList.add(createView(binding.llTxnParent,"Transaction Date", toDDMMMYYYYHHMMZorEmpty(transaction.date) ))
        viewList.add(createCustomLine(binding.llTxnParent))
        viewList.add(createView(binding.llTxnParent,"Payment Mode", transaction.paymentMode ))
        viewList.add(createCustomLine(binding.llTxnParent))
        viewList.add(createView(binding.llTxnParent,"Biller Id", transaction.billerId ))
        viewList.add(createCustomLine(binding.llTxnParent))
        viewList.add(createView(binding.llTxnParent,"Biller Name", transaction.billerName ))
        viewList.add(createCustomLine(binding.llTxnParent))
        transaction.txnRefId?.let {
            viewList.add(createView(binding.llTxnParent,"BBPS Transaction\nId #", it ))
            viewList.add(createCustomLine(binding.llTxnParent))
        }
        // The match is exact, so any status other than "SUCCESS" or "FAILURE", such as "success",
        // is shown as PENDING.
        viewList.add(createView(binding.llTxnParent,"Status", when(transaction.status){"SUCCESS" -> "SUCCESS" "FAILURE" -> "FAILURE" else -> "PENDING" }  ))
        viewList.add(createCustomLine(binding.llTxnParent))
        viewList.add(createView(binding.llTxnParent,"Approval Number", transaction.approvalRefNumber ?: "NA" ))
        viewList.add(createCustomLine(binding.llTxnParent))
        viewList.add(createView(binding.llTxnParent,"Bill Amount", paise2Rupee(transaction.amount)))
        viewList.add(createCustomLine(binding.llTxnParent))
        viewList.add(createView(binding.llTxnParent,"CCF", paise2Rupee(transaction.ccf)))
        viewList.add(createCustomLine(binding.llTxnParent))
        // Both values are parsed as Double and summed, so a non-numeric string throws a
        // NumberFormatException. For example, amount "10000" and ccf "100" give 10100.0, and
        // "10100.0" is passed to paise2Rupee. This row is bold and has no separator after it.
        viewList.add(createView(binding.llTxnParent,"Total Amount", paise2Rupee(((transaction.amount.toDouble()+transaction.ccf.toDouble()).toString())),true))
        viewList.forEach { binding.llTxnParent.addView(it) }
        // Only an exact "SUCCESS" adds a closing separator and shows the logo.
        if(transaction.status == "SUCCESS"){ binding.llTxnParent.addView(createCustomLine(binding.llTxnParent));binding.bbpsAssuredLogo.beVisible() }
        // The Done button shows only when showDoneBtn is true, and that argument defaults to
        // false.
        binding.btnDone.beVisibleIf(args.showDoneBtn)
        binding.btnDone.setOnClickListener{
            findNavController().navigate(TransactionInfoFragmentDirections.actionTransactionInfoFragmentToDashboardFragment())
        }
    }

    @SuppressLint("InflateParams")
    private fun createView(parent: ViewGroup, key: String, value: String, isBold: Boolean = false): View {
        val view = layoutInflater.inflate(R.layout.custom_bill_fetch_input,parent,false).apply{
            findViewWithTag<TextView>("key").apply {
                this.text = key
                if(isBold)this.apply { this.setTypeface(this.typeface, Typeface.BOLD) }
            }
            findViewWithTag<TextView>("value").apply {
                this.text = value
                if(isBold)this.apply { this.setTypeface(this.typeface, Typeface.BOLD) }
            }
        }
        return view
    }

    @SuppressLint("InflateParams")
    private fun createCustomLine(parent: ViewGroup): View {
        return layoutInflater.inflate(R.layout.custom_line,parent,false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the destroyed view hierarchy be released, and any later
        // binding access throws.
        _binding = null
    }

}
