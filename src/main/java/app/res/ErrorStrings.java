/*
 * Holds one static int string resource id that BrowserLauncher shows.
 */
package app.res;

public abstract class ErrorStrings {

    public static int noBrowserMessageRes = 2131886497;

}
