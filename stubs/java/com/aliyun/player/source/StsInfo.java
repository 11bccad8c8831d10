/** Stand-in for the Aliyun VOD player SDK (not served): STS credentials of a source. */
package com.aliyun.player.source;

public class StsInfo {
    private String region;

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
