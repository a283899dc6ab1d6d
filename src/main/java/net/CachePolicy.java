/*
 * Holds one maximum cache age, in seconds, for HttpClient.get.
 */
package net;

/**
 * How long a fetched response may be served from the local cache.
 */
public class CachePolicy {

    private final long maxAgeSeconds;

    private CachePolicy(long maxAgeSeconds) {
        this.maxAgeSeconds = maxAgeSeconds;
    }

    /**
     * HttpClient turns this into milliseconds and serves a cached file only while its age is
     * strictly below it, so maxAge(0) in practice always fetches.
     */
    public static CachePolicy maxAge(long seconds) {
        return new CachePolicy(seconds);
    }

    public long getMaxAgeSeconds() {
        return maxAgeSeconds;
    }
}
