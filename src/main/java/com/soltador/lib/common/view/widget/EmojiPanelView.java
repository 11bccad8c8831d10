package com.soltador.lib.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Panel of emoji and sticker pages. An emoji page is 3 rows of 7 cells whose last cell is the
 * delete key; a sticker page is 2 rows of 4.
 */
public class EmojiPanelView extends LinearLayout {

    private static final int EMOJI_COLUMNS = 7;
    private static final int EMOJI_ROWS = 3;
    private static final int STICKER_PAGE_SIZE = 8;

    public EmojiPanelView(Context context) {
        this(context, null);
    }

    public EmojiPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Cell index of the delete key on an emoji page; also the number of emojis per page. */
    public static int getDeleteIndex() {
        return EMOJI_COLUMNS * EMOJI_ROWS - 1;
    }

    /** Stickers per page. */
    public static int getPageSize() {
        return STICKER_PAGE_SIZE;
    }
}
