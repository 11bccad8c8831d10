/*
 * Base for the request holders that extend it: it supplies the shared token field and makes each
 * subclass Serializable, so for Java serialization any lists or beans a subclass holds must be
 * serializable too.
 */
package com.soltador.lib.coremodel.data.parm;

import java.io.Serializable;

public class BaseParm implements Serializable {
    private String token;

    public final String getToken() {
        return this.token;
    }

    public final void setToken(String token) {
        this.token = token;
    }
}
