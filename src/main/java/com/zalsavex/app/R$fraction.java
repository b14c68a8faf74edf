/*
 * Holds three fraction resource IDs as non-final static ints, all under the 0x7f08 prefix.
 */
package com.zalsavex.app;

public final class R$fraction {
    public static int backdrop_background_opacity = 0x7f080000;
    public static int game_cn_page_peek_fraction = 0x7f080001;
    public static int ic_launcher_foreground_inset = 0x7f080002;


    private R$fraction() {
    }
}
