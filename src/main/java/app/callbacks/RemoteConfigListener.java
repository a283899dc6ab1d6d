/*
 * Callbacks FirebaseConfigProxy fires when a fetch-and-activate task completes, fails or succeeds.
 */
package app.callbacks;

public interface RemoteConfigListener {
    void onComplete();
    void onFailure();
    void onSuccess();
}
