/*
 * Bus event carrying the new child-mode lock state.
 */
package event;

/**
 * Posted when the child-mode lock is switched on or off.
 */
public class LockStateEvent {
    /**
     * True when the lock has just been switched on.
     */
    public boolean locked;

    public LockStateEvent(boolean locked) {
        this.locked = locked;
    }
}
