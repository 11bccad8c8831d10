/*
 * Renders a square QR code bitmap for a string with a logo image placed in its centre.
 * createQrCode encodes with UTF-8, error-correction level H and no margin, scales the logo to a
 * square of twice moduleScale, then fills a pixel array row by row: logo pixels inside the centre
 * square, black or white module colours elsewhere. moduleScale is a public static field rewritten
 * on every call from the requested size, so it holds the value from the last call. An encoding
 * failure returns null.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.util.Hashtable;

import kotlin.jvm.internal.Intrinsics;
import com.google.zxing.WriterException;
import com.google.zxing.EncodeHintType;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import qrcode.QrCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

public final class QrCodeGenerator {
    public static final QrCodeGenerator INSTANCE = new QrCodeGenerator();

    public static int moduleScale = 50;

    public final Bitmap createQrCode(String value, int qrRegionSize, Bitmap imageBitmap) {
        // Throws before any encoding if the logo bitmap is null.
        Intrinsics.checkNotNullParameter(imageBitmap, "mBitmap");
        try {
            // Half the logo's side, one tenth of the size: 500 gives 50, so the logo covers about
            // a fifth of the width; integer division truncates, so 99 gives 9.
            moduleScale = qrRegionSize / 10;
            Hashtable table = new Hashtable();
            table.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H is the highest ZXing correction level, which leaves room for the code to
            // stay readable with its centre covered.
            ErrorCorrectionLevel level = ErrorCorrectionLevel.H;
            table.put(EncodeHintType.ERROR_CORRECTION, level);
            table.put(EncodeHintType.MARGIN, 0);
            QrCodeWriter writer = new QrCodeWriter();
            BitMatrix matrix = writer.encode(value, BarcodeFormat.QR_CODE, qrRegionSize, qrRegionSize, table);
            // Scaled in two steps: first to the code size, then by 2*moduleScale/size, e.g. 500
            // and 50 give factor 0.2 and a 100x100 logo.
            Bitmap imageBitmap2 = Bitmap.createScaledBitmap(imageBitmap, qrRegionSize, qrRegionSize, false);
            Intrinsics.checkNotNullExpressionValue(imageBitmap2, "createScaledBitmap(mBitmap, size, size, false)");
            int matrixRegionWidth = matrix.getWidth();
            int matrixRegionHeight = matrix.getHeight();
            int centerX = matrixRegionWidth / 2;
            int centerY = matrixRegionHeight / 2;
            Matrix m = new Matrix();
            m.setScale(((float) moduleScale) * 2.0f / ((float) imageBitmap2.getWidth()), ((float) moduleScale) * 2.0f / ((float) imageBitmap2.getHeight()));
            Bitmap imageBitmap3 = Bitmap.createBitmap(imageBitmap2, 0, 0, imageBitmap2.getWidth(), imageBitmap2.getHeight(), m, false);
            Intrinsics.checkNotNullExpressionValue(imageBitmap3, "createBitmap(\n          \u2026t, m, false\n            )");
            int[] pixels = new int[qrRegionSize * qrRegionSize];
            // The image is drawn over the centre square; elsewhere the code's modules are black or white.
            for (int i = 0; i < qrRegionSize; i++) {
                for (int j = 0; j < qrRegionSize; j++) {
                    // Bounds are strict: with centre 250 and moduleScale 50, j runs 201 to 299, so
                    // the logo x (j - 250 + 50) runs 1 to 99 inside the 100-pixel logo.
                    if (j > centerX - moduleScale && j < centerX + moduleScale && i > centerY - moduleScale && i < centerY + moduleScale) {
                        pixels[(matrixRegionWidth * i) + j] = imageBitmap3.getPixel((j - centerX) + moduleScale, (i - centerY) + moduleScale);
                    } else if (matrix.get(j, i)) {
                        pixels[(qrRegionSize * i) + j] = -16777216;
                    } else {
                        pixels[(qrRegionSize * i) + j] = -1;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(qrRegionSize, qrRegionSize, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, qrRegionSize, 0, 0, qrRegionSize, qrRegionSize);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
