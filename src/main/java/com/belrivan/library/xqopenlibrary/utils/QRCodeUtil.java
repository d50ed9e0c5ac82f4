package com.belrivan.library.xqopenlibrary.utils;

import android.graphics.Bitmap;

import com.github.yoojia.zxing.qrcode.Encoder;

/**
 * 二维码工具类
 */

public class QRCodeUtil {

    /**
     * 生成二维码图片
     * @param width
     * @param height
     * @param text
     * @return Qrcode image.
     */
    public static Bitmap createQRCode(int width, int height, String text) {
        // A new encoder is built for every call; nothing is cached between codes.
        Encoder coder = new Encoder.Builder()
                // 二维码图片边沿留白
                .setOutputBitmapPadding(1)
                .build();
        return coder.encode(text, width, height);
    }

}
