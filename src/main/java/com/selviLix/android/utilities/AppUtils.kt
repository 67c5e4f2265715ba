package com.selviLix.android.utilities

/** Checks on the host app. */
object AppUtils {
    /** True when the host is one of REVOS's own apps, whose users the auth service keeps apart. */
    fun shouldUseRevOSPackage(packageName: String): Boolean = packageName.startsWith("com.revos.")
}
