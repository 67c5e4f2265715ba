/*
 * Bundles a coroutine scope on the IO dispatcher with an untyped LiveData result for callers to
 * share; onCleared adds nothing beyond the superclass call.
 */
package com.syrazo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ScopedViewModel : ViewModel() {
    var scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    var resultData = MutableLiveData<Any>()

    public override fun onCleared() {
        super.onCleared()
    }
}
