/*
 * Shows the user's paged transactions. onCreate gets the view model through a factory fed with the
 * navigation arguments. onViewCreated builds a fresh adapter and submits each PagingData the view
 * model's LiveData emits. The adapter's load states drive the refresh spinner, the error text and
 * the empty text. The binding lives only between onCreateView and onDestroyView.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import com.norbevel.payment.adapters.TransactionAdapter
import com.norbevel.payment.databinding.FragmentTransactionsBinding
import com.norbevel.payment.extensions.BaseViewModelFactory
import com.norbevel.payment.extensions.beGone
import com.norbevel.payment.extensions.beVisibleIf
import com.norbevel.payment.viewmodels.TransactionViewModel
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The user's bill-payment history, loaded page by page; a row opens its details, a pull reloads.
 */
class TransactionFragment : Fragment() {

    private var _binding: FragmentTransactionsBinding? = null
    /**
     * Throws NullPointerException if read outside the view's lifetime.
     */
    private val binding get() = _binding!!
    private val args: TransactionFragmentArgs by navArgs()
    private lateinit var viewModel: TransactionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The creator runs only when this fragment's store has no TransactionViewModel yet, so
        // after a configuration change the existing instance and its data are reused.
        viewModel = ViewModelProvider(this, BaseViewModelFactory {
            TransactionViewModel(args.mobile, args.userId)
        })[TransactionViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTransactionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = TransactionAdapter { transaction ->
            findNavController().navigate(
                TransactionFragmentDirections.actionTransactionFragmentToTransactionInfoFragment(Json.encodeToString(transaction))
            )
        }
        binding.rvTransaction.adapter = adapter
        // refresh restarts paging from the first page; the load state listener clears the spinner
        // when it ends.
        binding.refreshTransaction.setOnRefreshListener { adapter.refresh() }
        adapter.addLoadStateListener { states ->
            val refresh = states.refresh
            binding.refreshTransaction.isRefreshing = refresh is LoadState.Loading
            binding.txtTransactionLoadFail.beVisibleIf(refresh is LoadState.Error)
            // Example: a finished refresh with zero rows shows the empty text; a failed one shows
            // only the error text.
            binding.txtNoTxnMsg.beVisibleIf(refresh is LoadState.NotLoading && adapter.itemCount == 0)
        }
        binding.txtTransactionLoadFail.beGone()
        binding.txtNoTxnMsg.beGone()
        viewModel.transactionsLiveData.observe(viewLifecycleOwner) {
            // Tied to the view lifecycle, so submission stops when the view is destroyed while the
            // fragment stays.
            adapter.submitData(viewLifecycleOwner.lifecycle, it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
