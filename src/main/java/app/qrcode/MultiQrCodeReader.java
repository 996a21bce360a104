/*
 * Finds every group of QR finder patterns in one image and decodes each group separately,
 * returning all the codes that decode.
 */
package app.qrcode;

import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.multi.qrcode.detector.MultiFinderPatternFinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import n5.c_2;
import n5.e_2;

import o4.m_2;

import s4.b_2;
import s4.f_2;

public final class MultiQrCodeReader extends c_2 {

    /**
     * Shared zero-length result, returned when pattern groups are found but none of them decode.
     */
    public static final f_2[] EMPTY_RESULTS = new f_2[0];

    public MultiQrCodeReader(b_2 image) {
        super(image);
    }


    public f_2[] decodeMultiple(Map<DecodeHintType, ?> hints) throws NotFoundException {

        b_2 image = h();

        // The callback is read from hints only when hints are given; with null hints the finder
        // gets a null callback.
        m_2 resultPointCallback =
                hints == null ? null : (m_2) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);

        MultiFinderPatternFinder finder = new MultiFinderPatternFinder(image, resultPointCallback);
        e_2[] infos = finder.findMulti(hints);

        // No pattern groups at all throws, while groups that all fail below give an empty array,
        // so callers face two distinct outcomes.
        if (infos.length == 0) {
            throw NotFoundException.getNotFoundInstance();
        }

        List<f_2> results = new ArrayList<>();
        for (e_2 info : infos) {
            try {
                results.add(j(info));
            } catch (ReaderException re) {
                // ignore and continue
            }
        }
        if (results.isEmpty()) {
            return EMPTY_RESULTS;
        } else {
            return results.toArray(new f_2[results.size()]);
        }
    }

}
