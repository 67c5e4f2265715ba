/*
 * Shows a screen whose layout comes from FastTagFragmentBinding, with a FastTagViewModel scoped to
 * this fragment.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.norbevel.payment.databinding.FastTagFragmentBinding
import com.norbevel.payment.viewmodels.FastTagViewModel

class FastTagFragment : Fragment() {

    private val viewModel: FastTagViewModel by viewModels()

    private var _binding: FastTagFragmentBinding? = null

    /**
     * Throws if it is read while _binding is null, so it works only after onCreateView has set
     * _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        _binding = FastTagFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }
}
