/*
 * Bus event for the billing proxy, selected by an integer type.
 */
package events;

/**
 * Bus event for the billing proxy. Type 1 asks GooglePayProxy to connect to billing and recheck
 * the purchases when the device is online.
 */
public class PurchaseEvent {
    /**
     * No constructor takes it, so senders set it after new PurchaseEvent().
     */
    public int type;
}
