package compress;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Told when the picked images are compressed: the list of those that were, and the folder they
 * were written to; null when none could be.
 */
public interface UploadCallback {
    void onCompressed(List<? extends LocalMedia> list, String str);
}
