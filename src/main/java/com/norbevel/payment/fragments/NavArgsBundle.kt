/*
 * Returns the fragment's arguments Bundle, or throws IllegalStateException when it has none.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment

private fun Fragment.navArgsBundle(): Bundle = arguments
    ?: throw IllegalStateException("Fragment $this has null arguments")
