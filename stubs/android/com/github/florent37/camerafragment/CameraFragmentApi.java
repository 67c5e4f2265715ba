// Stand-in for florent37 camerafragment's CameraFragmentApi (com.github.florent37:camerafragment, not served):
// the two calls the KYC SDK makes on its camera fragment.
package com.github.florent37.camerafragment;

import com.github.florent37.camerafragment.listeners.CameraFragmentResultListener;

public interface CameraFragmentApi {
    void takePhotoOrCaptureVideo(CameraFragmentResultListener resultListener, String directoryPath, String fileName);

    void switchCameraTypeFrontBack();
}
