/*
 * Bus event carrying a countdown state code.
 */
package event;

/**
 * Posted when the countdown state changes: 1 running, 2 time up, 3 not counting.
 */
public class CountDownStateEvent {
    /**
     * One of the codes 1, 2 or 3 listed above.
     */
    public int state;

    public CountDownStateEvent(int state) {
        this.state = state;
    }
}
