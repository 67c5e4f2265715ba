/*
 * Holds one CompositeDisposable for grouping Rx subscriptions and declares nothing else.
 */
package com.norbevel.norbevel.util

import io.reactivex.disposables.CompositeDisposable

class PhonePeService () {
    val disposable = CompositeDisposable()
}
