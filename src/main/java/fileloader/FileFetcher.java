/*
 * Wraps a File as a value resource by passing it to the ValueResource constructor.
 */
package fileloader;

import values.ValueResource;

import java.io.File;

public class FileFetcher extends ValueResource {
    public FileFetcher(File file) {
        super(file);
    }
}
