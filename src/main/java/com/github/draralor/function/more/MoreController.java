/*
 * Actions the more screen invokes on a package entry: uninstall it or ignore it, plus destroy when
 * the screen closes.
 */
package com.github.draralor.function.more;

import com.github.draralor.database.entity.PackageEntity;

public interface MoreController {
    void destroy();

    void uninstallPackage(PackageEntity info);

    void ignorePackage(PackageEntity info);
}
