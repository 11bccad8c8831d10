/*
 * Returns one of five avatar image resource ids, chosen at random each call.
 */
package app.util;

import com.soltador.lib.common.R;

import java.util.Random;

public final class RandomAvatarPicker {

    public static final RandomAvatarPicker INSTANCE = new RandomAvatarPicker();

    public RandomAvatarPicker() {
    }

    public final int pickRandomAvatar() {
        int[] colors = new int[]{R.mipmap.ic_study_center_avatar1,
                R.mipmap.ic_study_center_avatar2,
                R.mipmap.ic_study_center_avatar3,
                R.mipmap.ic_study_center_avatar4,
                R.mipmap.ic_study_center_avatar5
        };
        Random random = new Random();
        // The bound 5 must match the array length; adding an avatar means raising it.
        int randomIndex = random.nextInt(5);
        return colors[randomIndex];
    }
}
