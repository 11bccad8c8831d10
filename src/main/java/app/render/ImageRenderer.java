/*
 * Reads a PSD file, paints its layers onto a bitmap sized from the page bounds, saves it as PNG
 * and returns the bitmap. The bitmap size is capped by the caller's view area.
 */
package app.render;

import app.psd.PsdPage;
import app.psd.PsdPainter;
import app.psd.PsdReader;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * <pre>
 *     desc   : 图层渲染工具
 * </pre>
 */
public class ImageRenderer {

    /**
     * 渲染PSD逐层图片
     *
     * @param psdPath psd物料路径
     * @param savePath 保存路径
     */
    public static Bitmap renderToPng(String psdPath, String savePath, int viewWidth, int viewHeight) throws Exception{
        // open and load psd
        FileInputStream fileInputStream = new FileInputStream(psdPath);
        // The finally block closes the input stream whether parsing, painting or saving succeeds
        // or throws.
        try {
            PsdReader psdReader = new PsdReader(fileInputStream, PsdReader.DEFAULT_MODE);
            PsdPage psdPage = psdReader.readPage();
            // get size
            final int width = (int) psdPage.getBounds().getWidth();
            final int height = (int) psdPage.getBounds().getHeight();
            // convert abspx to % of canvas px
            final int screenWidth = psdPage.getScreenSize().width;
            final int screenHeight = psdPage.getScreenSize().height;
            final int rendererWidth = (int) psdPage.getRendererBounds().getWidth();
            final int rendererHeight = (int) psdPage.getRendererBounds().getHeight();
            // Bounds are scaled by screen over renderer size, then divided by 100 in integer math,
            // with 1 added. For example, width 2000 with screen and renderer both 1080 gives 2000
            // / 100 + 1 = 21.
            final int targetWidth = width * screenWidth / rendererWidth / 100 + 1;
            final int targetHeight = height * screenHeight / rendererHeight / 100 + 1;
            // begin draw layers on Bitmap
            final int offsetX = psdPage.getBounds().x * screenWidth / rendererWidth / 100;
            final int offsetY = psdPage.getBounds().y * screenHeight / rendererHeight / 100;
            PsdPainter painter = new PsdPainter(psdReader);
            Bitmap b;
            Canvas canvas;
            // If the view area is smaller than the target area, the bitmap takes the view size and
            // the canvas is scaled down to fit. Otherwise the bitmap uses the full target size.
            if(viewWidth * viewHeight < targetWidth * targetHeight){
                b = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(b);
                canvas.scale(viewWidth/(float)targetWidth, viewHeight/(float)targetHeight);
            }else{
                b = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(b);
            }
            // Translation follows the scale, so the offset is applied in target units before
            // scaling.
            canvas.translate(-offsetX, -offsetY);
            painter.paint(canvas);
            FileOutputStream fos = new FileOutputStream(savePath);
            // Quality 100 is passed to compress for the PNG output.
            b.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
            return b;
        } finally {
            fileInputStream.close();
        }
    }
}
