package listener;

import com.soltador.lib.coremodel.data.bean.LiveTraineePopoverSubscribeData;

/** The live room's subscribe pop-up asks to sign up for the next live. */
public interface OnNextLiveSubscribeListener {
    void onNextLiveSubscribe(LiveTraineePopoverSubscribeData data);
}
