package com.syrazo

/** The KYC SDK's camera fragment: the camerafragment library's, under the SDK's name. */
typealias CameraFragment = com.github.florent37.camerafragment.CameraFragment
