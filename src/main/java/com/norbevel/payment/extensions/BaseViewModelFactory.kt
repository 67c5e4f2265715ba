/*
 * Answers every create request with a fresh result of the creator, cast unchecked, so the creator
 * must build the very class the provider asks for.
 */
package com.norbevel.payment.extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds a view model through the given creator, for view models that take arguments.
 */
class BaseViewModelFactory<VM : ViewModel>(private val creator: () -> VM) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = creator() as T
}
