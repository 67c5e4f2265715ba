/*
 * Shows a bottom-sheet dialog that collects a code through an OTP view and returns it to the
 * screen below it. When the code is complete, it stores Pair(code, random UUID string) under
 * "user-passcode-entry" in the previous back-stack entry's SavedStateHandle and then pops itself.
 * The random string makes two entries of the same code unequal values.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norbevel.payment.R
import com.norbevel.payment.databinding.FragmentPasscodeCollectBinding
import com.norbevel.payment.extensions.showKeyboard
import java.util.UUID

class PasscodeCollectFragment : BottomSheetDialogFragment() {

    private var _binding: FragmentPasscodeCollectBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built from it.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogThemeNoFloating);
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPasscodeCollectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.otpView.also { otpView ->
            otpView.setOtpCompletionListener { otp ->
                otp?.let {
                    findNavController()
                        .previousBackStackEntry
                        ?.savedStateHandle
                        ?.set("user-passcode-entry", Pair(it, UUID.randomUUID().toString()))
                    // Popping after the set means the earlier screen finds the value in its handle
                    // when it becomes current again.
                    findNavController().popBackStack()
                }
            }
            // The keyboard is opened and focus requested as soon as the view exists, so typing can
            // start without a tap.
            requireContext().showKeyboard(otpView)
            otpView.requestFocus()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy, which the fragment may outlive.
        _binding = null
    }

}
