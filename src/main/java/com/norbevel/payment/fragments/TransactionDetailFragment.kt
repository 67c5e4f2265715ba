/*
 * Shows the details of one bill payment. It reads a JSON string from the navigation arguments and
 * decodes it into BillPayResData. It then builds a label/value row for each field, with divider
 * lines between the rows, adds the rows to the parent layout in order, and wires the Done button
 * to navigate to the dashboard. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package com.norbevel.payment.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.norbevel.payment.BillPayResData
import com.norbevel.payment.R
import com.norbevel.payment.databinding.FragmentTransactonDetailBinding
import com.norbevel.payment.extensions.beVisible
import com.norbevel.payment.extensions.paise2Rupee
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class TransactionDetailFragment : Fragment() {
  private var _binding: FragmentTransactonDetailBinding? = null
  /**
   * The non-null assertion throws if the binding is read before onCreateView or after
   * onDestroyView.
   */
  private val binding get() = _binding!!
  private val args: TransactionDetailFragmentArgs by navArgs()
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // attachToRoot is false because the fragment manager attaches the returned root view itself.
    _binding = FragmentTransactonDetailBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val transactions = args.transaction
    val txnList = mutableListOf<View>()
    // decodeFromString throws if the argument is not valid JSON for BillPayResData, and nothing
    // here catches that exception.
    val txnTemplate = Json.decodeFromString<BillPayResData>(transactions)
    val parentLayout: ViewGroup = binding.llTxnParent
    // Inflates a key/value row; the total row is shown in bold
    fun getTmplView(parent: ViewGroup, label: String, value: String, isBold: Boolean = false): View {
      // The parent is passed so the row gets that parent's layout params, but the row is not
      // attached here; the loop below adds it.
      val view = layoutInflater.inflate(R.layout.custom_bill_fetch_input, parent, false)
      // The row layout must tag its two TextViews "key" and "value"; otherwise findViewWithTag
      // returns null and setting the text throws.
      val txtKey = view.findViewWithTag<TextView>("key")
      txtKey.text = label
      if(isBold) { txtKey.setTypeface(txtKey.typeface, Typeface.BOLD) }
      val txtValue = view.findViewWithTag<TextView>("value")
      txtValue.text = value
      if(isBold) { txtValue.setTypeface(txtValue.typeface, Typeface.BOLD) }
      return view
    }
    fun getLine(parent: ViewGroup):View{
      return layoutInflater.inflate(R.layout.custom_line, parent, false)
    }
    txnList.add(getTmplView(parentLayout, "Order Id #", txnTemplate.orderId))
    txnList.add(getLine(parentLayout))
    // Only the consumer name is optional: its row and its divider are added just when the name is
    // non-null, while every other row is always shown.
    txnTemplate.consumerName?.let {
      txnList.add(getTmplView(parentLayout, "Consumer Name", it))
      txnList.add(getLine(parentLayout))
    }
    txnList.add(getTmplView(parentLayout, "Consumer Mobile", txnTemplate.consumerMobile))
    txnList.add(getLine(parentLayout))
    txnList.add(getTmplView(parentLayout, "Transaction Date", txnTemplate.date))
    txnList.add(getLine(parentLayout))
    txnList.add(getTmplView(parentLayout, "Payment Mode", txnTemplate.channel))
    txnList.add(getLine(parentLayout))
    txnList.add(getTmplView(parentLayout, "Biller Id", txnTemplate.billerId))
    txnList.add(getLine(parentLayout))
    txnList.add(getTmplView(parentLayout, "Biller Name", txnTemplate.billerName))
    txnList.add(getLine(parentLayout))
    txnList.add(getTmplView(parentLayout, "BBPS Transaction\nId #", txnTemplate.txnRefId))
    txnList.add(getLine(parentLayout))
    txnList.add(getTmplView(parentLayout, "Approval Number", "${txnTemplate.approvalRefNumber}"))
    txnList.add(getLine(parentLayout))
    // The convenience fee is fixed text here and is not read from the decoded data.
    txnList.add(getTmplView(parentLayout, "Customer Convenience Fee", "0"))
    txnList.add(getLine(parentLayout))
    // The amount goes through paise2Rupee before display; this last row is bold and has no divider
    // after it.
    txnList.add(getTmplView(parentLayout,"Total Amount",paise2Rupee(txnTemplate.amount), isBold = true))
    // The rows are collected first and then added in list order, which is the order shown on
    // screen.
    for(view in txnList){
      binding.llTxnParent.addView(view)
    }
    binding.btnDone.beVisible()
    binding.btnDone.setOnClickListener{
      findNavController().navigate(
        TransactionDetailFragmentDirections.actionTransactionDetailFragmentToDashboardFragment()
      )
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Releasing the binding drops the references to the destroyed views, because the fragment
    // instance can outlive its view.
    _binding = null
  }
}
