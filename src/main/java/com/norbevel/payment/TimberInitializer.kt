package com.norbevel.payment

import android.content.Context
import androidx.startup.Initializer
import timber.log.Timber

class TimberInitializer : Initializer<Unit> {
    /**
     * Timber drops log calls until a tree is planted; this DebugTree is planted in every build.
     */
    override fun create(context: Context) {
        Timber.plant(Timber.DebugTree())
    }

    /**
     * Empty, so this runs without waiting for any other initializer.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }
}
