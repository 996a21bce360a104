/*
 * Finds several barcodes in one image. It decodes once with a wrapped reader, then recursively
 * decodes the strips left of, above, right of and below each hit. decodeMultipleWithHints starts
 * decodeRecursive at offset zero and depth zero with one shared list that every level appends to.
 * Each level works on a cropped bitmap, so the offsets record where that crop sits in the original
 * image. translateResult moves the found points back by those offsets. A branch stops past
 * MAX_DEPTH, when the delegate finds nothing, or when a strip would be 100 pixels or narrower.
 */
package scan.multi;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MultipleBarcodeReaderImpl implements MultipleBarcodeReader {

    /**
     * A strip beside a barcode is searched only if it is wider or taller than this many pixels.
     */
    public static final int MIN_REGION_SIZE = 100;

    /**
     * Depths 0 through 4 are decoded, so a branch has at most five nested levels.
     */
    public static final int MAX_DEPTH = 4;

    public final Reader delegate;

    public MultipleBarcodeReaderImpl(Reader delegate) {
        this.delegate = delegate;
    }

    /**
     * Builds a new Result with each point moved by the offsets and the other fields and metadata
     * copied over. Null points stay null, and a result without points is returned unchanged.
     */
    public static Result translateResult(Result result, int xOffset, int yOffset) {
        ResultPoint[] oldPointArray = result.getResultPoints();
        if (oldPointArray == null) {
            return result;
        }
        ResultPoint[] newPointArray = new ResultPoint[oldPointArray.length];
        for (int i = 0; i < oldPointArray.length; i++) {
            ResultPoint oldPoint = oldPointArray[i];
            if (oldPoint != null) {
                newPointArray[i] = new ResultPoint(oldPoint.getX() + xOffset, oldPoint.getY() + yOffset);
            }
        }

        Result newResult = new Result(result.getText(),
                                                      result.getRawBytes(),
                                                      result.getNumBits(),
                                                      newPointArray,
                                                      result.getBarcodeFormat(),
                                                      result.getTimestamp());
        newResult.putAllMetadata(result.getResultMetadata());
        return newResult;
    }

    public final void decodeRecursive(BinaryBitmap image,
                                    Map<DecodeHintType,?> hints,
                                    List<Result> results,
                                    int xOffset,
                                    int yOffset,
                                    int currentDepth) {
        if (currentDepth > MAX_DEPTH) {
            return;
        }

        Result result;
        try {
            result = delegate.decode(image, hints);
        } catch (ReaderException re) {
            return;
        }
        boolean alreadyFound = false;
        // Duplicates are matched by text only. The strips overlap, so the same barcode can be
        // decoded again in a later crop and is added just once.
        for (Result existingResult : results) {
            if (existingResult.getText().equals(result.getText())) {
                alreadyFound = true;
                break;
            }
        }
        if (!alreadyFound) {
            results.add(translateResult(result, xOffset, yOffset));
        }

        // The bounding box uses the untranslated points, which are in this crop's own coordinates,
        // because the crops below are cut from image.
        ResultPoint[] resultPoints = result.getResultPoints();
        if (resultPoints == null || resultPoints.length == 0) {
            return;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        // Min starts at the image size and max at zero, so the first non-null point sets all four
        // bounds.
        float minX = width;
        float minY = height;
        float maxX = 0.0f;
        float maxY = 0.0f;
        for (ResultPoint point : resultPoints) {
            if (point == null) {
                continue;
            }
            float x = point.getX();
            float y = point.getY();
            if (x < minX) {
                minX = x;
            }
            if (y < minY) {
                minY = y;
            }
            if (x > maxX) {
                maxX = x;
            }
            if (y > maxY) {
                maxY = y;
            }
        }

        // Search the regions left, above, right and below the found barcode.
        if (minX > MIN_REGION_SIZE) {
            decodeRecursive(image.crop(0, 0, (int) minX, height),
                    hints, results, xOffset, yOffset, currentDepth + 1);
        }
        if (minY > MIN_REGION_SIZE) {
            decodeRecursive(image.crop(0, 0, width, (int) minY),
                    hints, results, xOffset, yOffset, currentDepth + 1);
        }
        // Right and bottom crops start at maxX or maxY, so those are added to the offsets; left
        // and top crops start at 0 and keep them. For a 600-wide crop with points spanning x 250
        // to 400, the left strip is 250 wide and the right strip is 200 wide at offset +400.
        if (maxX < width - MIN_REGION_SIZE) {
            decodeRecursive(image.crop((int) maxX, 0, width - (int) maxX, height),
                    hints, results, xOffset + (int) maxX, yOffset, currentDepth + 1);
        }
        if (maxY < height - MIN_REGION_SIZE) {
            decodeRecursive(image.crop(0, (int) maxY, width, height - (int) maxY),
                    hints, results, xOffset, yOffset + (int) maxY, currentDepth + 1);
        }
    }

    @Override
    public Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException {
        return decodeMultipleWithHints(image, null);
    }

    @Override
    public Result[] decodeMultipleWithHints(BinaryBitmap image, Map<DecodeHintType,?> hints) throws NotFoundException {
        List<Result> results = new ArrayList<>();
        decodeRecursive(image, hints, results, 0, 0, 0);
        // An empty list means no level decoded anything, and this is the only place
        // NotFoundException is thrown.
        if (results.isEmpty()) {
            throw NotFoundException.getNotFoundInstance();
        }
        return results.toArray(new Result[results.size()]);
    }

}
