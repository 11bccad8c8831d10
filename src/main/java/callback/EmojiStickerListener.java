/*
 * Reports a chosen emoji, or a sticker by package and name.
 */
package callback;

public interface EmojiStickerListener {
    void onEmojiSelected(String emoji);
    void onStickerSelected(String packageName, String stickerName);
}
