/*
 * Turns text into a QR code bit matrix. encode checks its arguments and reads the error-correction
 * level and quiet-zone width from the hints. It then has ZXing's Encoder build the module matrix
 * and hands that to renderResult. renderResult scales each module to a square of whole pixels and
 * centres the symbol, so the output is never smaller than the symbol plus its quiet zone.
 */
package qrcode;

import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

public final class QrCodeWriter {

    public static BitMatrix renderResult(QRCode qrCode, int width, int height, int quietZone) {
        ByteMatrix input = qrCode.getMatrix();
        // A QRCode with no matrix cannot be drawn, so this throws IllegalStateException.
        if (input == null) {
            throw new IllegalStateException();
        }
        int inputWidth = input.getWidth();
        int inputHeight = input.getHeight();
        // The quiet zone is added on both sides, so a 21-module symbol with quietZone 4 needs 29
        // modules across.
        int qrWidth = inputWidth + (quietZone * 2);
        int qrHeight = inputHeight + (quietZone * 2);
        // Requested sizes below the symbol size are raised to it, so a width of 0 yields a
        // 29-pixel-wide matrix in that example.
        int outputWidth = Math.max(width, qrWidth);
        int outputHeight = Math.max(height, qrHeight);

        // The scale is the whole number of pixels per module that fits both ways: with output
        // 200x200 and qrWidth 29, 200 / 29 = 6, so the symbol spans 21 * 6 = 126 pixels.
        int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
        // Padding centres the symbol alone, and since multiple never exceeds outputWidth / qrWidth
        // it is at least the scaled quiet zone: (200 - 126) / 2 = 37, compared with 4 * 6 = 24.
        int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
        int topPadding = (outputHeight - (inputHeight * multiple)) / 2;

        BitMatrix output = new BitMatrix(outputWidth, outputHeight);

        for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
            for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
                // Only modules equal to 1 are drawn, so every other value leaves its block unset.
                if (input.get(inputX, inputY) == 1) {
                    output.setRegion(outputX, outputY, multiple, multiple);
                }
            }
        }
        return output;
    }

    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType,?> hints) throws WriterException {
        // Calling isEmpty on a null contents throws NullPointerException before this message can
        // be raised.
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }
        if (format != BarcodeFormat.QR_CODE) {
            throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
        }
        // Zero is accepted, and renderResult then sizes the output from the symbol plus its quiet
        // zone.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Requested dimensions are too small: " + width + "x" + height);
        }
        // These defaults hold when hints is null or lacks the key.
        ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;
        int quietZone = 4;
        if (hints != null) {
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                // The hint goes through toString and valueOf, so either an ErrorCorrectionLevel or
                // its name such as "M" works, and any other name throws IllegalArgumentException.
                errorCorrectionLevel = ErrorCorrectionLevel.valueOf(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }
            if (hints.containsKey(EncodeHintType.MARGIN)) {
                // The margin also goes through toString, so an Integer or a numeric String both
                // work, while a non-numeric value throws NumberFormatException.
                quietZone = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
            }
        }
        // The whole hints map is passed on to Encoder.encode as well.
        return renderResult(Encoder.encode(contents, errorCorrectionLevel, hints), width, height, quietZone);
    }
}
