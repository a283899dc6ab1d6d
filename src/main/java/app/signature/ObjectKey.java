/*
 * Wraps any non-null object as a Glide Key: the constructor rejects null, equality and hashing
 * delegate to the wrapped object, and the disk digest uses its toString bytes.
 */
package app.signature;

import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Key;

/**
 * 将任意对象包装成{@link Key}
 */
public final class ObjectKey implements Key {
    private final Object object;

    // 构造器注入
    public ObjectKey(Object object) {
        //验证非空
        this.object = Preconditions.checkNotNull(object);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Objects whose toString text is equal give equal disk digests even when their equals
        // differs, so toString must identify the object.
        messageDigest.update(object.toString().getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" + "object=" + object + '}';
    }
}
