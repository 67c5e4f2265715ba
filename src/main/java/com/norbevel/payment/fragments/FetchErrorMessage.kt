/*
 * Supplies a fixed two-line retry message for a failed bill fetch.
 */
package com.norbevel.payment.fragments

private object FetchErrorMessage: () -> String? {
    override fun invoke(): String {
        return "Failed to fetch your bill\nPlease try again!"
    }
}
