// Stand-in for ML Kit's TextRecognizer (com.google.mlkit:text-recognition). The real recognizer runs
// an on-device native model that can't run on this host, so this one recognises no text: every
// image gives an empty Text, and the app takes its "no text found" path.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

public interface TextRecognizer {
    default Task<Text> process(InputImage image) {
        return Tasks.forResult(new Text(""));
    }
}
