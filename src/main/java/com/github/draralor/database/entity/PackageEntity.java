/*
 * A plain data holder whose equality uses only type and packageName, so collections treat tiles
 * with the same type and package as one.
 */
package com.github.draralor.database.entity;

import java.util.Objects;

/**
 * One tile of the app lists. type 1 is an installed app; 2, 3 and 4 are the "more",
 * "recommend" and "edit" placeholder tiles, which have an empty package name. Stored as JSON.
 */
public class PackageEntity {
    public int type;
    public String packageName;
    public String appName;

    public PackageEntity() {
    }

    public PackageEntity(int type, String packageName) {
        this.type = type;
        this.packageName = packageName;
    }

    /**
     * Two entries are the same tile when type and package name match; the label may differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PackageEntity)) {
            return false;
        }
        PackageEntity other = (PackageEntity) o;
        // (1, "a.b") labelled "A" equals (1, "a.b") labelled "B", but (2, "") never equals (1,
        // ""). Objects.equals also lets two null names match.
        return type == other.type && Objects.equals(packageName, other.packageName);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, which keeps HashSet and HashMap lookups
        // consistent.
        return Objects.hash(type, packageName);
    }
}
