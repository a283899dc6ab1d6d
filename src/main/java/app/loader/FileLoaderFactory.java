/*
 * Wraps any model as a FileResource by treating it as a File, ignoring width, height and options.
 * canHandle always answers true. A model that is not a File throws ClassCastException in either
 * entry point.
 */
package app.loader;

import java.io.File;

import resource.Resource;

import loading.LoadOptions;
import loading.LoaderFactory;

public class FileLoaderFactory implements LoaderFactory {

    @Override
    public Resource buildLoadData(Object model, int width, int height, LoadOptions options) {
        return buildFileLoadData((File) model, width, height, options);
    }

    @Override
    public boolean canHandle(Object model, LoadOptions options) {
        return canHandleFile((File) model, options);
    }


    public Resource buildFileLoadData(File model, int width, int height, LoadOptions options) {
        return new FileResource(model);
    }


    public boolean canHandleFile(File model, LoadOptions options) {
        return true;
    }
}
