/*
 * Provides one shared Glide Key that adds no bytes to the disk cache digest; equals is inherited,
 * so uses match only by sharing the instance getInstance returns.
 */
package app.signature;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

/**
 * 空签名的Key单例实现
 */
public final class EmptySignature implements Key {
    private static final EmptySignature instance = new EmptySignature();

    // private 构造器（单例）
    private EmptySignature() {
    }

    /**
     * 单例,获取当前实例
     */
    public static EmptySignature getInstance() {
        return instance;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // 空实现
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }

}
