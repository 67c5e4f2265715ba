/*
 * Operator invoke lets callers run an instance as step(), but only from a coroutine.
 */
package com.selviLix.android.managers

/** A one-shot step run on a coroutine (the notifiers and starters of the managers). */
internal interface SuspendableUseCase {
    suspend operator fun invoke()
}
