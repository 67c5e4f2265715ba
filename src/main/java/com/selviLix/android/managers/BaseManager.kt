package com.selviLix.android.managers

/** Base of the SDK's singleton managers; T is the manager's Callback type. */
abstract class BaseManager<T>
