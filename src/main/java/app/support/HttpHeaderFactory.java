/*
 * Builds the HTTP header parameters from the installed app's version name.
 */
package app.support;

import android.content.Context;

import com.soltador.lib.coremodel.data.parm.HttpHeaderParm;

public final class HttpHeaderFactory {

    public static final HttpHeaderFactory INSTANCE = new HttpHeaderFactory();

    public final HttpHeaderParm createHeaderParm(Context context) {
        HttpHeaderParm headerParm = new HttpHeaderParm();
        // For version name 2.3.1 the code becomes ANDROID_2.3.1.
        headerParm.setVersionCode("ANDROID_" + AppUtils.INSTANCE.getAppVersionName(context));
        return headerParm;
    }
}
