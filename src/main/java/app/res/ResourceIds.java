/*
 * Holds one static, non-final int id named pendingStringRes.
 */
package app.res;

public abstract class ResourceIds {

    public static int pendingStringRes = 2131099686;

}
