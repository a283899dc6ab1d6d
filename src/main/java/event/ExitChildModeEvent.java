package event;

/**
 * Posted when child mode has been left through the password screen, so the child-mode home
 * finishes.
 */
public class ExitChildModeEvent {
}
