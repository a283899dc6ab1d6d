/*
 * Wraps one File as a Glide resource whose get() returns it.
 */
package app.loader;

import java.io.File;

import com.bumptech.glide.load.resource.SimpleResource;

public class FileResource extends SimpleResource<File> {

    public FileResource(File file) {
        super(file);
    }
}
