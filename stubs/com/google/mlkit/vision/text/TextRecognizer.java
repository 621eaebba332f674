// Stand-in for ML Kit's TextRecognizer (com.google.mlkit:text-recognition). The real recognizer runs
// an on-device native model that can't run on this host; this one hands the bitmap, as a PNG, to
// Debian's tesseract (package tesseract-ocr) on a background thread and answers its text. The
// listeners are called on the main thread, as ML Kit's are.
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.common.InputImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

public interface TextRecognizer extends java.io.Closeable {
    @Override
    default void close() {
    }

    default Task<Text> process(InputImage image) {
        TaskCompletionSource<Text> result = new TaskCompletionSource<>();
        new Thread(() -> {
            try {
                File png = File.createTempFile("recognize", ".png");
                try (FileOutputStream out = new FileOutputStream(png)) {
                    InputImage.bitmapOf(image).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                Process tesseract = new ProcessBuilder("tesseract", png.getPath(), "stdout")
                        .redirectError(ProcessBuilder.Redirect.DISCARD).start();
                String text = new String(tesseract.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
                tesseract.waitFor();
                png.delete();
                result.setResult(new Text(text));
            } catch (Exception e) {
                result.setException(e);
            }
        }).start();
        return result.getTask();
    }
}
