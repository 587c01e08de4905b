/*
 * Does all its work in onCreate and finishes before any layout is set, so nothing of the screen is
 * ever drawn. A null picture and a picture with no readable QR code both reach the toast branch,
 * because decode returns null for each.
 */
package com.cc.lenovo.mylibray.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import com.cc.lenovo.mylibray.zxing.camera.CameraManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * 二维码扫描: decodes the QR code in the camera's picture and hands its text back as the "result"
 * extra; with no code in the picture it closes with RESULT_CANCELED.
 */
public class MipcaActivityCapture extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = decode(CameraManager.picture);
        if (text != null) {
            setResult(RESULT_OK, new Intent().putExtra("result", text));
        } else {
            Toast.makeText(this, "未扫描到二维码", Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    private static String decode(Bitmap picture) {
        if (picture == null) {
            return null;
        }
        int w = picture.getWidth(), h = picture.getHeight();
        int[] pixels = new int[w * h];
        // Copies the ARGB pixels row by row with a stride of w, so a 640 by 480 picture fills
        // 307200 ints in the layout RGBLuminanceSource reads.
        picture.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
