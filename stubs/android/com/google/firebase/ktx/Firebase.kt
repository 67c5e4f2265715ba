// Stand-in for Firebase's KTX entry object (firebase-common-ktx): the receiver of the
// `Firebase.analytics` extension.
package com.google.firebase.ktx

object Firebase
