/*
 * Holds int ids of three XML resources as compile-time constants.
 */
package com.soltador.one;

public final class R$xml {
    public static final int apk_file_provider = 2132017152;

    public static final int network_config = 2132017156;

    public static final int x5webview_file_paths = 2132017162;

    private R$xml() {
    }
}
