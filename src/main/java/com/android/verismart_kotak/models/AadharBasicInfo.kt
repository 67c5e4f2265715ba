/*
 * An empty class that holds no state and defines no behaviour.
 */
package com.android.verismart_kotak.models

class AadharBasicInfo {
}
