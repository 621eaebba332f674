package decoded;

/** What a Decoder produces. */
public interface DecodedResource {
    Object get();
}
