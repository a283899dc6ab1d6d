package model;

/**
 * Posted when the launcher mode changes.
 */
public class ModeChangeMarker {
}
