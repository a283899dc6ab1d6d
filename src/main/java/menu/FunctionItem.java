/*
 * Plain holder for one long-press menu entry.
 */
package menu;

/**
 * One row of the long-press menu: an id the caller acts on, an icon drawable and a title string.
 */
public class FunctionItem {
    /**
     * All three are ints: the caller's action id plus resource ids for the icon and the title.
     */
    public int id;
    public int icon;
    public int title;

    public FunctionItem(int id, int icon, int title) {
        this.id = id;
        this.icon = icon;
        this.title = title;
    }
}
