/*
 * Holds a fixed array of integer ids, filled once in the static initializer and shared through a
 * public field.
 */
package com.garnedor.intellinectsschool.intellitestschool;

public final class AttrIds {
    public static final int[] attrIds;

    static {
        attrIds = new int[]{2130968748, 2130968749, 2130968750, 2130968751, 2130968823, 2130968907, 2130968953, 2130969082, 2130969083, 2130969098, 2130969099, 2130969100};
    }
}
