/*
 * Builds a Glide Key from the app version key plus the current night-mode bits, so cached images
 * are kept apart by day or night mode; create is the only way to get one, and equals, hashCode and
 * the digest each combine both values.
 */
package app.signature;

import android.content.Context;
import android.content.res.Configuration;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.util.Util;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.signature.ApplicationVersionSignature;

/**
 * 带ui夜间模式的签名，夜间模式不同时生成不同的key
 */
public final class UiModeSignature implements Key {

    private final Key key;
    private final int uiMode;

    private UiModeSignature(int uiMode, Key key) {
        this.uiMode = uiMode;
        this.key = key;
    }
    public static Key create(Context context){
        Key key = ApplicationVersionSignature.obtain(context);
        Configuration configuration = context.getResources().getConfiguration();
        // Masking keeps just the night bits, so other uiMode flags do not split the cache.
        int uiMode = configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;

        return new UiModeSignature(uiMode, key);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        key.updateDiskCacheKey(messageDigest);
        // Integer.SIZE / Byte.SIZE is 4, so the mode goes in as four big-endian bytes after the
        // version key's bytes.
        ByteBuffer buffer = ByteBuffer.allocate(Integer.SIZE / Byte.SIZE).putInt(uiMode);
        messageDigest.update(buffer.array());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof UiModeSignature) {
            UiModeSignature other = (UiModeSignature) o;
            return uiMode == other.uiMode && key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(key, uiMode);
    }
}
