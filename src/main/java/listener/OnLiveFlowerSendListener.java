package listener;

/** The live room's flower button sends a flower. */
public interface OnLiveFlowerSendListener {
    void onSend();
}
