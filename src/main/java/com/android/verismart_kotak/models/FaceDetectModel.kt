/*
 * Holds a face comparison result: scores start at 0.0, status at false and every string empty.
 */
package com.android.verismart_kotak.models

class FaceDetectModel {

    var similarity: Double = 0.0
    var confidence:Double = 0.0
    var status:Boolean = false
    var printString : String = ""
    var face1: String = ""
    var face2: String = ""
    var score: String = ""
}
