/*
 * EventBus message whose type is 1 complete, 2 failure or 3 success.
 */
package app.events;

public class ConfigEvent {
    public int type;

    public ConfigEvent(int type) {
        this.type = type;
    }
}
