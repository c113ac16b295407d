/*
 * Holds one layout id, set once when the class initializes.
 */
package app.resources;

public final class LayoutResIds{

    public static final int layout_7f0a0002;

    static{
        layout_7f0a0002 = 2131361794;
    }
}
