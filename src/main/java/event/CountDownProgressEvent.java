/*
 * Bus event carrying one countdown tick's remaining-time percentage.
 */
package event;

/**
 * Posted on every countdown tick with the share of the allowed time that is left (0 to 100).
 */
public class CountDownProgressEvent {
    /**
     * Public and mutable; subscribers read it directly.
     */
    public int progress;

    public CountDownProgressEvent(int progress) {
        this.progress = progress;
    }
}
