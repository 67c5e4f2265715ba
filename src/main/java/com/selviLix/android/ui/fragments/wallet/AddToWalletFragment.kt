/*
 * Collects a whole-number amount to add to the wallet and passes it on to the progress dialog. The
 * caller must supply an "appToken" string argument, which onCreateView reads while wiring the back
 * arrow. onViewCreated mirrors each keystroke into the button label. A button click parses the
 * text and navigates with both values bundled together.
 */
package com.selviLix.android.ui.fragments.wallet

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.selviLix.android.R
import com.selviLix.android.databinding.FragmentAddToWalletBinding

internal class AddToWalletFragment : Fragment() {

    private lateinit var binding: FragmentAddToWalletBinding
    /**
     * Read once in onCreateView. The !! throws if the "appToken" argument is absent, so the
     * fragment cannot be shown without it.
     */
    private lateinit var appToken: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAddToWalletBinding.inflate(layoutInflater)
        binding.callback = this
        appToken = requireArguments().getString("appToken")!!
        binding.addToWalletToolbar.setNavigationOnClickListener {
            navigateBack(it)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.addToWalletEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val addToWalletButtonString = requireContext().getString(R.string.proceed_to_add_to_wallet)
                val rupeeString = requireContext().getString(R.string.rupee)
                val amountString = s.toString()
                // The label is rebuilt from scratch on every change. Typing "250" gives the
                // proceed string, the rupee string, then "250", each preceded by a space. Clearing
                // the field leaves the label ending in a space.
                binding.addToWalletButton.text = " $addToWalletButtonString $rupeeString $amountString"
            }

            override fun afterTextChanged(s: Editable?) {
                // Do nothing
            }
        })
        binding.addToWalletButton.setOnClickListener {
            onAddToWalletClicked(it)
        }
    }


    private fun navigateBack(view: View) = findNavController().navigateUp()
    /**
     * Input such as "12.5", or a number beyond Int range, makes toIntOrNull return null, so
     * nothing is sent.
     */
    private fun onAddToWalletClicked(view: View) {
        // Ignore clicks while the entered amount is not a valid number
        val addToWalletOrderId = binding.addToWalletEditText.text.toString().toIntOrNull() ?: return
        // The progress dialog reads the integer under "AddToWalletOrderId" and sends it as the
        // amount to add, not as an order id.
        val addToWalletProgressBundle = bundleOf(
            "AddToWalletOrderId" to addToWalletOrderId,
            "appToken" to appToken
        )
        findNavController().navigate(
            R.id.action_addToWalletFragment_to_addToWalletProgressDialogFragment,
            addToWalletProgressBundle
        )
    }

}
