/*
 * Adapts File sources to the generic Decoder contract. decode and canDecode cast the object to
 * File and delegate to buildResource and canLoad. buildResource wraps the file in a FileFetcher,
 * and canLoad accepts every file.
 */
package fileloader;

import decoding.DecodeOptions;
import decoding.Decoder;

import decoded.DecodedResource;

import java.io.File;

public class FileModelLoader implements Decoder {
    // The decoder contract takes plain objects; the source is always a File here.
    @Override
    public DecodedResource decode(Object source, int width, int height, DecodeOptions options) {
        return buildResource((File) source, width, height, options);
    }

    @Override
    public boolean canDecode(Object source, DecodeOptions options) {
        // A source that is not a File throws ClassCastException at this cast.
        return canLoad((File) source, options);
    }

    public DecodedResource buildResource(File imageFile, int width, int height, DecodeOptions options) {
        return new FileFetcher(imageFile);
    }

    public boolean canLoad(File file, DecodeOptions options) {
        return true;
    }

}
