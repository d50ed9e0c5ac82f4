// Stand-in for com.github.yoojia.zxing.qrcode.Encoder (yoojia zxing QR helper, not served by any registry); draws with zxing core.
package com.github.yoojia.zxing.qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Encodes text as a black-on-white QR code bitmap.
 */
public class Encoder {
    private final int mPadding;

    private Encoder(int padding) {
        mPadding = padding;
    }

    public Bitmap encode(String text, int width, int height) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, mPadding);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    public static class Builder {
        private int mPadding;

        /**
         * The quiet zone round the code, in modules.
         */
        public Builder setOutputBitmapPadding(int padding) {
            mPadding = padding;
            return this;
        }

        public Encoder build() {
            return new Encoder(mPadding);
        }
    }
}
