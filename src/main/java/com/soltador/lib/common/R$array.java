/*
 * Names five array identifiers as int constants rising from 2130903040 to 2130903062, and only
 * pay_way_icons, pay_way_titles and play_speeds are consecutive.
 */
package com.soltador.lib.common;

public final class R$array {
    public static final int city_tab_titles = 2130903040;
    public static final int pay_way_icons = 2130903057;
    public static final int pay_way_titles = 2130903058;
    public static final int play_speeds = 2130903059;
    public static final int splash_imgs = 2130903062;

    private R$array() {
    }
}
