// Stand-in for the device camera: the picture it is pointed at, which the scanner takes (tests set it).
package com.cc.lenovo.mylibray.zxing.camera;

import android.graphics.Bitmap;

public class CameraManager {
    public static Bitmap picture;
}
