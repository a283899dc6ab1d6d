/*
 * Encodes text with zxing's QRCodeWriter, then copies the bit matrix into an ARGB pixel array and
 * builds the bitmap from it. Encoder failures reach the caller as QrEncodeException.
 */
package app.logging;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

import qrcode.QrEncodeException;

/**
 * Draws a text as a square black-on-white QR code bitmap (zxing).
 */
public class QrCodeUtils {

    public static Bitmap encodeQrCode(String content, int size) throws QrEncodeException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // MARGIN is the white border counted in modules. It is one here instead of zxing's usual
        // four, so the code fills more of the bitmap.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            // IllegalArgumentException is caught too, so bad input such as empty content or a
            // non-positive size also arrives as QrEncodeException.
            throw new QrEncodeException("Cannot encode " + content, e);
        }
        // Width and height come from the matrix, which can be larger than size when the code needs
        // more modules than fit.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Pixels are stored row by row: in a 300-wide matrix, the pixel at x 5, y 2 is at index
        // 2*300+5 = 605.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
