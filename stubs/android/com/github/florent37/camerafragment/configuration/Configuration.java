// Stand-in for florent37 camerafragment's Configuration (not served): the capture settings the KYC SDK sets.
package com.github.florent37.camerafragment.configuration;

public final class Configuration {
    /** MEDIA_ACTION_VIDEO of the library: capture a video; any other value takes a photo. */
    public static final int MEDIA_ACTION_VIDEO = 100;

    public final int camera;
    public final int mediaAction;
    public final int videoDuration;
    public final int mediaQuality;

    private Configuration(Builder b) {
        camera = b.camera;
        mediaAction = b.mediaAction;
        videoDuration = b.videoDuration;
        mediaQuality = b.mediaQuality;
    }

    public static final class Builder {
        private int camera;
        private int mediaAction = MEDIA_ACTION_VIDEO;
        private int videoDuration = -1;
        private int mediaQuality;

        public Builder setCamera(int camera) { this.camera = camera; return this; }

        public Builder setMediaAction(int mediaAction) { this.mediaAction = mediaAction; return this; }

        public Builder setVideoDuration(int videoDuration) { this.videoDuration = videoDuration; return this; }

        public Builder setMediaQuality(int mediaQuality) { this.mediaQuality = mediaQuality; return this; }

        public Configuration build() { return new Configuration(this); }
    }
}
