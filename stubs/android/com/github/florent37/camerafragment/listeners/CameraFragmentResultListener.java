// Stand-in for florent37 camerafragment's CameraFragmentResultListener (not served): told of the file a capture wrote.
package com.github.florent37.camerafragment.listeners;

public interface CameraFragmentResultListener {
    void onVideoRecorded(String filePath);

    void onPhotoTaken(byte[] bytes, String filePath);
}
