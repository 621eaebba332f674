package values;

import decoded.DecodedResource;

/** A DecodedResource that holds a value as it is. */
public class ValueResource implements DecodedResource {
    private final Object value;

    public ValueResource(Object value) {
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }
}
