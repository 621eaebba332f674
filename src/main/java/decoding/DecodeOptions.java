package decoding;

/** Options handed to a Decoder along with its source. */
public final class DecodeOptions {
}
