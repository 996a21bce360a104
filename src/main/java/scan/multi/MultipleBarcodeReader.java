/*
 * Declares decoding of every barcode in one image, with or without decode hints; both methods may
 * throw NotFoundException.
 */
package scan.multi;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;

import java.util.Map;

public interface MultipleBarcodeReader {
    Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException;

    Result[] decodeMultipleWithHints(BinaryBitmap image, Map<DecodeHintType,?> hints) throws NotFoundException;
}
