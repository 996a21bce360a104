/*
 * Decodes one barcode by trying the delegate on the top-left, top-right, bottom-left and
 * bottom-right quadrants in turn. If all four fail, it makes a last try on a quadrant-sized region
 * centred in the image. The first quadrant that decodes wins. A NotFoundException moves on to the
 * next region, while checksum or format errors leave at once. Points of results from offset crops
 * are shifted back into full-image coordinates.
 */
package scan.multi;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

import java.util.Map;

public final class QuadrantReader implements Reader {

    public final Reader delegate;

    public QuadrantReader(Reader delegate) {
        this.delegate = delegate;
    }

    /**
     * Replaces each entry of the given array in place; nothing new is returned.
     */
    public static void shiftPoints(ResultPoint[] points, int dx, int dy) {
        if (points == null) {
            return;
        }

        for (int i = 0; i < points.length; i++) {
            ResultPoint original = points[i];
            points[i] = new ResultPoint(original.getX() + dx, original.getY() + dy);
        }
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
            throws NotFoundException, ChecksumException, FormatException {

        int width = image.getWidth();
        int height = image.getHeight();
        // Integer halving drops an odd pixel: a 101x101 image gives 50x50 quadrants, leaving the
        // last row and column outside all four.
        int halfWidth = width / 2;
        int halfHeight = height / 2;

        try {
            // The top-left crop starts at the origin, so its points need no shift.
            return delegate.decode(image.crop(0, 0, halfWidth, halfHeight), hints);
        } catch (NotFoundException ignored) {
        }

        try {
            Result result = delegate.decode(image.crop(halfWidth, 0, halfWidth, halfHeight), hints);
            shiftPoints(result.getResultPoints(), halfWidth, 0);
            return result;
        } catch (NotFoundException ignored) {
        }

        try {
            Result result = delegate.decode(image.crop(0, halfHeight, halfWidth, halfHeight), hints);
            shiftPoints(result.getResultPoints(), 0, halfHeight);
            return result;
        } catch (NotFoundException ignored) {
        }

        try {
            Result result = delegate.decode(image.crop(halfWidth, halfHeight, halfWidth, halfHeight), hints);
            shiftPoints(result.getResultPoints(), halfWidth, halfHeight);
            return result;
        } catch (NotFoundException ignored) {
        }

        // Last attempt: a quadrant-sized region centred in the image.
        int quarterWidth = width / 4;
        int quarterHeight = height / 4;
        BinaryBitmap image2 = image.crop(quarterWidth, quarterHeight, halfWidth, halfHeight);
        Result result = delegate.decode(image2, hints);
        shiftPoints(result.getResultPoints(), quarterWidth, quarterHeight);
        return result;
    }

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        return decode(image, null);
    }

    @Override
    public void reset() {
        // Clears only the wrapped reader's state, since this class keeps none of its own.
        delegate.reset();
    }
}
