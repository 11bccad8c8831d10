/*
 * Applies a speed chosen in the speed dialog: the boxed Number is read as a float, stored in the
 * player's speed field and passed to the render view's setSpeed.
 */
package com.soltador.video.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SpeedChangeAction extends Lambda implements Function1 {

    public final HokVideoPlayer player;

    @Override
    public Object invoke(Object value) {
        this.invoke(((Number) value).floatValue());
        return Unit.INSTANCE;
    }

    public final void invoke(float value) {
        this.player.speed = value;
        this.player.binding.surfaceContainer.setSpeed(value);
    }

    public SpeedChangeAction(HokVideoPlayer player) {
        super(1);
        this.player = player;
    }
}
