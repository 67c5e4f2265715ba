package com.norbevel.norbevel.fragment

/**
 * Bundle argument keys, visible only inside this file.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
