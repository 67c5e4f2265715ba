package com.norbevel.payment.fragments

/**
 * The key text equals the constant's name, so changing it changes the key.
 */
private const val AMOUNT_TAG_KEY = "AMOUNT_TAG_KEY"
