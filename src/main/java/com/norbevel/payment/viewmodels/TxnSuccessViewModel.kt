/*
 * Counts down from five as soon as the view model is created. It posts 5, 4, 3, 2 and 1 one second
 * apart through timeoutLiveData.
 */
package com.norbevel.payment.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norbevel.payment.extensions.asLiveData
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TxnSuccessViewModel : ViewModel() {

    private val _timeoutLiveData = MutableLiveData<Int>()
    val timeoutLiveData: LiveData<Int> = _timeoutLiveData.asLiveData()

    init {
        timeout(5)
    }

    /**
     * Tied to viewModelScope, so clearing the view model stops the countdown.
     */
    private fun timeout(seconds: Int): Job = viewModelScope.launch {
        for(i in seconds downTo 1) {
            _timeoutLiveData.postValue(i)
            delay(1_000)
        }
        // Posted after the last one-second delay, so 0 arrives about five seconds after the start.
        _timeoutLiveData.postValue(0)
    }

}
