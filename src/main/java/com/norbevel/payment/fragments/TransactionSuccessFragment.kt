/*
 * Shows the screen after a transaction succeeds, with a countdown text driven by the view model's
 * timeout LiveData. When an emitted value is zero or less, it moves on to the transaction info
 * screen. It passes on the same transaction string it received as a navigation argument, with the
 * done flag set. The view binding exists only between onCreateView and onDestroyView.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.norbevel.payment.databinding.FragmentTransactionSuccessBinding
import com.norbevel.payment.viewmodels.TxnSuccessViewModel

class TransactionSuccessFragment : Fragment() {
    private var _binding: FragmentTransactionSuccessBinding? = null
    /**
     * Throws if read outside the view lifecycle, before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private val viewModel: TxnSuccessViewModel by viewModels()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentTransactionSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    private val args: TransactionSuccessFragmentArgs by navArgs()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so binding
        // is not read after it is cleared; null emissions are skipped.
        viewModel.timeoutLiveData.observe(viewLifecycleOwner) {
            val timeout = it ?: return@observe
            binding.txtRedirect.text = "redirecting  in $timeout seconds"
            // The text is updated first, so an emission of 0 shows "0 seconds" and then navigates;
            // true fills showDoneBtn on the destination.
            if (timeout <= 0) {
                findNavController().navigate(
                    TransactionSuccessFragmentDirections
                        .actionTransactionSuccessFragmentToTransactionInfoFragment(
                            args.transaction,
                            true
                        )
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the view tree be released while the fragment instance itself
        // may stay alive.
        _binding = null
    }
}
