/*
 * Holds a single version code string and, since it does not extend BaseParm, has no token.
 */
package com.soltador.lib.coremodel.data.parm;

public final class HttpHeaderParm {

    private String VersionCode;

    public final String getVersionCode() {
        return VersionCode;
    }

    public final void setVersionCode(String versionCode) {
        VersionCode = versionCode;
    }
}
