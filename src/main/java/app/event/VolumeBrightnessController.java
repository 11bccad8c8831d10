/*
 * Turns a relative drag amount into an absolute music volume or window brightness and returns it
 * as a percentage. The first adjustment of each kind captures a starting level into startVolume or
 * brightness. Later changes are added to that same start rather than to the current level, until
 * setStartVolume(-1) or setBrightness(-1) makes the next call capture a new start. After
 * release(), adjustVolume returns 0 and changes nothing.
 */
package app.event;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class VolumeBrightnessController {
    @NotNull
    public Context context;
    @Nullable
    public AudioManager audioManager;
    public int maxVolume;
    public int startVolume;
    public float brightness;

    public final void setStartVolume(int startVolume) {
        this.startVolume = startVolume;
    }

    public final void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public VolumeBrightnessController(@NotNull Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // "audio" is the AUDIO_SERVICE name and stream 3 is STREAM_MUSIC. A missing service leaves
        // maxVolume at 0.
        Object service = this.context.getSystemService("audio");
        this.startVolume = -1;
        this.brightness = -1.0F;
        this.audioManager = (AudioManager)service;
        this.maxVolume = audioManager != null ? this.audioManager.getStreamMaxVolume(3) : 0;
    }

    // Returns the new music stream volume as a percentage of the maximum
    public final int adjustVolume(float change) {
        AudioManager manager = audioManager;
        if (manager == null) {
            return 0;
        }
        // For example, with maxVolume 15, a current volume of 6 and change 0.2, the target is 6 +
        // (int) 3.0 = 9, which returns 9 * 100 / 15 = 60.
        if (startVolume == -1) {
            int current;
            if (manager != null) {
                current = manager.getStreamVolume(3);
            } else {
                current = 0;
            }
            startVolume = current;
            if (current < 0) {
                startVolume = 0;
            }
        }

        int volume = this.maxVolume;
        int target = (int) (change * volume) + startVolume;
        // A target above maxVolume keeps volume at maxVolume, and a negative target becomes 0.
        if (target <= volume) {
            if (target < 0) {
                volume = 0;
            } else {
                volume = target;
            }
        }

        AudioManager streamManager = audioManager;
        if (streamManager != null) {
            // Passing flags 0 changes the volume without showing the system volume UI.
            streamManager.setStreamVolume(3, volume, 0);
        }

        return volume * 100 / this.maxVolume;
    }

    // Returns the new window brightness as a percentage, clamped to 1..100
    public final int adjustBrightness(float change, @Nullable Activity activity) {


        float v;

        Window window;
        float current;

        // The start is read from the window only once. A value of 0 or below, including the -1 a
        // window has when no brightness override is set, becomes 0.5, and a positive value under
        // 0.01 rises to 0.01.
        if (brightness < (float) 0) {

            WindowManager.LayoutParams startAttributes = null;
            if (activity != null && (window = activity.getWindow()) != null) {
                startAttributes = window.getAttributes();
            }

            if (startAttributes != null) {
                current = startAttributes.screenBrightness;
            } else {
                current = 0.0F;
            }

             brightness = current;
            if (brightness <= 0.0F) {
                this.brightness = 0.5F;
            }

            if (brightness < (float) 0.01) {
                this.brightness = 0.01F;
            }

        }

        WindowManager.LayoutParams attributes = null;
        if (activity != null && (window = activity.getWindow()) != null) {
            attributes = window.getAttributes();
        }

        if (attributes != null) {
            // The change is added to the captured start, so a change of 0.2 on a start of 0.5 sets
            // 0.7 however often it is applied.
            attributes.screenBrightness = brightness + change;
        }

        if (attributes != null) {
            current = attributes.screenBrightness;
        } else {
            current = 0.0F;
        }

        // Clamped to 0.01..1 before being written back. For example, a start of 0.5 with change
        // 0.7 gives 1.2, which is clamped to 1 and returns 100.
        if (current > (float) 1) {
            v = 1.0F;
        } else if (current < (float) 0.01) {
            v = 0.01F;
        } else {
            v = current;
        }

        if (attributes != null) {
            attributes.screenBrightness = v;
        }

        Window targetWindow = null;
        if (activity != null) {
            targetWindow = activity.getWindow();
        }

        if (targetWindow != null) {
            // The edited attributes take effect only once they are passed back through
            // setAttributes.
            targetWindow.setAttributes(attributes);
        }

        return (int)(v * (float)100);
    }

    public final void release() {
        this.audioManager = null;
    }
}
