package app.graphics;

/**
 * Util class for Color functionality such as when colors are passed through Strings.
 */
public class Colors
{
    /**
     * Decodes a color name into an opaque ARGB {@code int}.
     *
     * @param title is the name of a color
     * @return an int designating the ARGB color, or opaque white if an unknown color name is passed.
     */
    public static int colorFromName(String title)
    {
        // Matching is exact and case-sensitive; a null title matches nothing and yields white.
        if ("yellow".equals(title)) return 0xffffff00;
        if ("green".equals(title)) return 0xff00ff00;
        if ("cyan".equals(title)) return 0xff00ffff;
        if ("magenta".equals(title)) return 0xffff00ff;
        if ("blue".equals(title)) return 0xff0000ff;
        if ("red".equals(title)) return 0xffff0000;

        if ("darkBlue".equals(title)) return 0xff00008b;
        if ("darkCyan".equals(title)) return 0xff008b8b;
        if ("darkGreen".equals(title)) return 0xff006400;
        if ("darkMagenta".equals(title)) return 0xff800080;
        if ("darkRed".equals(title)) return 0xff8b0000;
        if ("darkYellow".equals(title)) return 0xff808000;

        if ("darkGray".equals(title)) return 0xff444444;
        if ("lightGray".equals(title)) return 0xffcccccc;
        if ("black".equals(title)) return 0xff000000;

        return 0xffffffff;
    }

    /**
     * Swaps the red and blue channels and makes the result opaque; white input yields opaque black.
     */
    public static int swapRedBlue(int rgb)
    {
        // White is recognised both without alpha (0x00ffffff) and as opaque (-1, i.e. 0xffffffff).
        if (rgb == 0xffffff || rgb == -1) return 0xff000000;
        // Input alpha is dropped by the masks, e.g. 0x00112233 becomes 0xff332211.
        return ((rgb & 0x0000ff) << 16) | ( 0xff << 24) | ((rgb & 0xff0000) >> 16) | (rgb & 0x00ff00);  //  0xff << 24 sets alpha in a 32 bit bitmap to 255 = opaque
    }
}
