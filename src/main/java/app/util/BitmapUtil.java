/*
 * Bitmap helpers: crop to a circle, rasterise a Drawable, write a bitmap as PNG to a directory and
 * optionally register it with the media store, and shrink a bitmap until its JPEG encoding fits a
 * size limit. The methods are static and independent of each other. Saving uses the application
 * instance for permission checks, the content resolver and the scan broadcast.
 */
package app.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import com.soltador.lib.common.app.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import app.event.PermissionChecker;

/**
 * 该类用以提供关于Bitmap的一些操作;
 */
public final class BitmapUtil {
    public static final BitmapUtil instance = new BitmapUtil();
    /**
     * Both constants refer to the same object.
     */
    public static final BitmapUtil INSTANCE = instance;

    /**
     * 把一张非圆形图片转换为圆形图片;
     */
    public static Bitmap toCircleBitmap(Bitmap source) {
        // The output is a square whose side is the source width, and the height is ignored. A
        // taller source is cut at the bottom, and the source is drawn at its top-left corner
        // without scaling.
        int w = source.getWidth();
        Bitmap result = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        
        // The division is done on integers before the cast, so a width of 101 gives a radius of
        // 50.0.
        float radius = (float) (w / 2);
        canvas.drawCircle(radius, radius, radius, paint);
        // SRC_IN keeps source pixels only where the circle was already drawn, so the corners stay
        // transparent. This is why the circle must be drawn before the mode is set.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0f, 0f, paint);
        
        return result;
    }

    /**
     * 将 Drawable 转成 Bitmap;
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(
            drawable.getIntrinsicWidth(),
            drawable.getIntrinsicHeight(),
            drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565
        );
        
        Canvas canvas = new Canvas(bitmap);
        // The bounds match the bitmap size so the drawable fills the whole bitmap.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }
    
    /**
     * 用于保存图片到本地;
     */
    public static boolean saveBitmap(Bitmap bitmap, String saveDirPath, String fileName, boolean inPublicDir) {
        // Both storage permissions must be granted. The read check is skipped when write is
        // missing, and a failed check logs and returns false.
        boolean writePermission = PermissionChecker.INSTANCE.hasPermission(App.companion.getInstance(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean readPermission = writePermission && PermissionChecker.INSTANCE.hasPermission(App.companion.getInstance(), android.Manifest.permission.READ_EXTERNAL_STORAGE);

        if (writePermission && readPermission) {
            FileOutputStream stream = null;
            File saveDir = new File(saveDirPath);
            if (!saveDir.exists()) {
                saveDir.mkdirs();
            }

            // An existing file with the same name is deleted so the new image starts from an empty
            // file.
            File imageFile = new File(saveDir + "/" + fileName);
            if (imageFile.exists()) {
                imageFile.delete();
            }

            if (!imageFile.exists()) {
                try {
                    imageFile.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }

                try {
                    stream = new FileOutputStream(imageFile);
                    if (bitmap != null) {
                        // PNG is lossless, so the quality of 100 has no effect. A null bitmap
                        // leaves an empty file, which still counts as success.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    }
                    stream.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                } finally {
                    try {
                        stream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // insertImage adds the file to the shared image collection, and the broadcast then
                // asks the media scanner to index the path. A FileNotFoundException is only
                // printed.
                if (inPublicDir) {
                    try {
                        MediaStore.Images.Media.insertImage(App.companion.getInstance().getContentResolver(),
                            imageFile.getAbsolutePath(), fileName, null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    App.companion.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + imageFile)));
                }
            }
            return true;
        } else {
            DebugLog.INSTANCE.logInfo(BitmapUtil.class.getSimpleName(), "saveBitmap-has no permission to save");
            return false;
        }
    }


    /**
     * 按照指定kb进行压缩;
     */
    public static Bitmap compressToSize(Bitmap image,int kb){
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 85, stream);
        // JPEG size grows roughly with pixel area, so each side is scaled by the square root of
        // target over actual. For example, kb = 100 (102400 bytes) with a first encoding of 409600
        // bytes gives a zoom of sqrt(0.25) = 0.5, halving width and height. A zoom above 1
        // enlarges an image that is already small.
        float zoom = (float) Math.sqrt((double) (kb * 1024) / stream.toByteArray().length);
        Matrix matrix = new Matrix();
        matrix.setScale(zoom, zoom);
        Bitmap result = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
        stream.reset();
        result.compress(Bitmap.CompressFormat.JPEG, 85, stream);
        
        // While the estimate still overshoots, each pass shrinks both sides by 10% and re-encodes
        // at quality 85. The scaled bitmap is returned, not the JPEG bytes.
        while(stream.toByteArray().length > kb * 1024) {
            matrix.setScale(0.9f, 0.9f);
            result = Bitmap.createBitmap(result, 0, 0, result.getWidth(), result.getHeight(), matrix, true);
            stream.reset();
            result.compress(Bitmap.CompressFormat.JPEG, 85, stream);
        }
        return result;
    }

    // The name callers use
    public static Bitmap compress(Bitmap image, int kb) { return compressToSize(image, kb); }
}
