/*
 * Holds one non-null Fastag value as its only field.
 */
package com.norbevel.norbevel.model

data class BbpsBalanceRequestData(
    val fastag: Fastag
)
