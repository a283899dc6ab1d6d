/*
 * Pairs a public name string with an int code, both mutable.
 */
package app.model;

public class NamedCodeHolder {
    public String name;
    public int code;

    public NamedCodeHolder(String name, int code) {
        this.name = name;
        this.code = code;
    }
}
