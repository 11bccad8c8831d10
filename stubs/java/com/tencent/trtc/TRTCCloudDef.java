/** Stand-in for Tencent TRTC (not served): the room data types the app reads (quality, volume per user). */
package com.tencent.trtc;

public class TRTCCloudDef {

    public static class TRTCQuality {
        public String userId;
        public int quality;
    }

    public static class TRTCVolumeInfo {
        public String userId;
        public int volume;
    }
}
