package app.loader;

import java.io.File;

import base.BaseFileResource;

public class FileResource extends BaseFileResource {

    public FileResource(File file) {
        super(file);
    }
}
