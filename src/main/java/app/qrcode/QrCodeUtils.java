/*
 * Encodes the text into a ZXing bit matrix, paints each module into an ARGB pixel array row by
 * row, copies that array into a new bitmap and then stamps the optional logo in the centre.
 */
package app.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * The share screen's QR code: the content as a square QR code of the given size, dark modules in
 * the given colour on white, with the app logo over the middle fifth (high error correction keeps
 * it readable).
 */
public class QrCodeUtils {

    /**
     * Null when there is no content, the size is not positive or encoding fails.
     */
    public static Bitmap createQrCode(String content, int size, int color, Bitmap logo) {
        if (TextUtils.isEmpty(content) || size <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // UTF-8 lets non-ASCII content encode; level H gives the most error correction, which
            // is what lets the centre logo cover modules; a margin of 1 keeps only a thin quiet
            // zone.
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            // The matrix is size by size, so each pixel is stored row-major at y * size + x, the
            // layout that setPixels reads back with a stride of size.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? color : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
                // With size 500 the logo box is 100 pixels wide and starts at 200, so it covers
                // 200 to 300 on both axes; the null source rect scales the whole logo into that
                // box.
                int logoSize = size / 5;
                int left = (size - logoSize) / 2;
                new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), null);
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
