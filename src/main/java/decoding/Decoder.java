package decoding;

import decoded.DecodedResource;

/** Turns a source (a model such as a File) into a resource of the requested size. */
public interface Decoder {
    DecodedResource decode(Object source, int width, int height, DecodeOptions options);

    boolean canDecode(Object source, DecodeOptions options);
}
