// Stand-in for BGAQRCode-Android (cn.bingoogolapple.qrcode), which no registry serves: decoding a picture, handed on to zxing core.
package cn.bingoogolapple.qrcode.zxing;

import android.graphics.Bitmap;

import com.google.zxing.Binarizer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Finds a code in a picture with zxing: tried with the hybrid binarizer, then with the global
 * histogram one, then as a picture that holds nothing but the code (a saved or shared code image,
 * which the finder-pattern search misses at some scales).
 */
public class QRCodeDecoder {
    private static final Map<DecodeHintType, Object> HINTS = new EnumMap<>(DecodeHintType.class);
    private static final Map<DecodeHintType, Object> PURE_HINTS = new EnumMap<>(DecodeHintType.class);

    static {
        HINTS.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        HINTS.put(DecodeHintType.CHARACTER_SET, "utf-8");
        PURE_HINTS.putAll(HINTS);
        PURE_HINTS.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
    }

    private QRCodeDecoder() {
    }

    /** The text of the code in the picture, or null when there is none. */
    public static String syncDecodeQRCode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        String text = decode(new HybridBinarizer(source), HINTS);
        if (text == null) {
            text = decode(new GlobalHistogramBinarizer(source), HINTS);
        }
        return text != null ? text : decode(new HybridBinarizer(source), PURE_HINTS);
    }

    private static String decode(Binarizer binarizer, Map<DecodeHintType, Object> hints) {
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(binarizer), hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
