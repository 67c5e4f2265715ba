/*
 * Declares a ViewModel with no state or behavior, visible only within its module.
 */
package com.norbevel.payment.viewmodels

import androidx.lifecycle.ViewModel

internal class FastTagViewModel : ViewModel()
