package events;

/**
 * Posted when the list of apps allowed in child mode has changed.
 */
public class PackagesChangedEvent {
}
