// Stand-in for ML Kit's InputImage (com.google.mlkit:vision-common): the bitmap handed to the text
// recognizer stand-in.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;

public final class InputImage {
    final Bitmap bitmap;

    private InputImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage(bitmap);
    }

    /** The bitmap, for the recognizer stand-in (ML Kit keeps it internal as well). */
    public static Bitmap bitmapOf(InputImage image) {
        return image.bitmap;
    }
}
