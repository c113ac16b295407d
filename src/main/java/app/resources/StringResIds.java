/*
 * Three string ids, set at class initialization; each value is its name's hex suffix in decimal,
 * e.g. 7f120063 = 2131886179.
 */
package app.resources;

public final class StringResIds{

    public static final int string_7f120063;
    public static final int string_7f120064;
    public static final int string_7f1200bd;

    static{
        string_7f120063 = 2131886179;
        string_7f120064 = 2131886180;
        string_7f1200bd = 2131886269;
    }
}
