package com.norbevel.payment.fragments

import android.content.Context
import android.widget.ArrayAdapter

/**
 * The complaint type spinner's entries.
 */
class ComplaintTypeAdapter(types: List<String>, context: Context) :
    ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, types)

/**
 * The complaint description spinner's entries; the first is the prompt.
 */
class ComplaintDescriptionAdapter(descriptions: List<String>, context: Context) :
    ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, descriptions)
