// Stand-in for myzxing's DecodeImage (scanner library, not rebuilt): decodes a QR code in a Bitmap through zxing core.
package com.zf.myzxing;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zf.myzxing.decode.RGBLuminanceSource;

import java.util.EnumMap;
import java.util.Map;

public class DecodeImage {

    /** The QR code's Result, or null when the picture holds none that can be read. */
    public static Result handleQRCodeFormBitmap(Bitmap bitmap) {
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap)));
        try {
            return new QRCodeReader().decode(binaryBitmap, hints);
        } catch (ReaderException e) {
            return null;
        }
    }
}
