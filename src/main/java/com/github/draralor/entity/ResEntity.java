/*
 * Holds an image's location in one of three fields, chosen by the constructor used. Equality looks
 * only at the origin and those location fields.
 */
package com.github.draralor.entity;

import java.util.Objects;

/**
 * An image source (wallpaper, tile background, focus frame). resFrom tells where it comes from:
 * 1 a built-in drawable (resId, resName), 2 a URL (resUrl), 3 a local file (path). resType 1
 * marks an image; 0 (old stored entries) means none. Stored as JSON.
 */
public class ResEntity {
    public int resId;
    public String resName;
    public String resUrl;
    public String path;
    public int resFrom;
    public int resType;

    /**
     * Used when reading JSON. Fields missing from the data keep 0 or null.
     */
    public ResEntity() {
    }

    /**
     * A built-in drawable.
     */
    public ResEntity(int resId, String resName) {
        this.resId = resId;
        this.resName = resName;
        this.resFrom = 1;
        this.resType = 1;
    }

    /**
     * A built-in entry known by name only (focus frames).
     */
    public ResEntity(String resName) {
        this.resName = resName;
        this.resFrom = 1;
        this.resType = 1;
    }

    /**
     * A URL (resFrom 2) or a local file path (resFrom 3).
     */
    public ResEntity(String source, int resFrom) {
        this.resFrom = resFrom;
        this.resType = 1;
        // Any resFrom other than 2 stores the source as path. So (s, 3) and (s, 1) both set path
        // and differ only in resFrom.
        if (resFrom == 2) {
            this.resUrl = source;
        } else {
            this.path = source;
        }
    }

    /**
     * The same source: same origin and the same name, URL or path.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ResEntity)) {
            return false;
        }
        ResEntity other = (ResEntity) o;
        // resId and resType are left out, so ResEntity(5, "bg") equals ResEntity(7, "bg"). A URL
        // and a file path with the same text still differ, because resFrom is 2 versus 3 and the
        // text sits in different fields.
        return resFrom == other.resFrom
                && Objects.equals(resName, other.resName)
                && Objects.equals(resUrl, other.resUrl)
                && Objects.equals(path, other.path);
    }

    @Override
    public int hashCode() {
        // Uses the four fields that equals compares, so equal entries hash alike.
        return Objects.hash(resFrom, resName, resUrl, path);
    }
}
