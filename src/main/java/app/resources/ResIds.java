/*
 * Two int ids; each name's hex suffix equals its assigned value.
 */
package app.resources;

public final class ResIds{

    public static final int id_7f080088;
    public static final int id_7f0800e7;

    static{
        id_7f080088 = 2131230856;
        id_7f0800e7 = 2131230951;
    }
}
