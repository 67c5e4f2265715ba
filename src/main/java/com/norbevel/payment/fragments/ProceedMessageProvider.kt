/*
 * Returns whatever message the shared reference holds when called, possibly null.
 */
package com.norbevel.payment.fragments

import kotlin.jvm.internal.Ref

private class ProceedMessageProvider(private val message: Ref.ObjectRef<String?>) : () -> String? {
    override fun invoke(): String? {
        return message.element
    }

}
