/*
 * Shows the transaction failure screen, whose close button navigates to the dashboard. The view
 * binding exists only between onCreateView and onDestroyView. The getter's non-null assertion
 * throws if the binding is read outside that window.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.norbevel.payment.databinding.FragmentTransactionFailureBinding

class TransactionFailureFragment: Fragment(){
  private var _binding: FragmentTransactionFailureBinding? = null
  private val binding get() = _binding!!
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentTransactionFailureBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.btnClose.setOnClickListener{
      findNavController().navigate(TransactionFailureFragmentDirections.actionTransactionFailureFragmentToDashboardFragment())
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing the binding here drops the references to the destroyed view hierarchy, because the
    // fragment can outlive its view.
    _binding = null
  }
}
