package images;

import com.soltador.module.live.R;

import java.util.Random;

/** The pictures a live room's floating likes are drawn with; each like takes one at random. */
public final class LikeImages {
    public static final LikeImages INSTANCE = new LikeImages();

    private final int[] images = {R.mipmap.ic_live_like_1};
    private final Random random = new Random();

    private LikeImages() {
    }

    public int getImageRes() {
        return images[random.nextInt(images.length)];
    }
}
