// Stand-in for ML Kit's InputImage (com.google.mlkit:vision-common): the image handed to the text
// recognizer stand-in, which reads nothing from it.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;

public final class InputImage {
    private InputImage() {
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage();
    }
}
