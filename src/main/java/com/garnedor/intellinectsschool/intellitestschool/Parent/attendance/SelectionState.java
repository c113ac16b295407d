/*
 * Mutable holder for a selected position and a list of Credentials, with a mask-based constructor
 * for filling in defaults.
 */
package com.garnedor.intellinectsschool.intellitestschool.Parent.attendance;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;

public final class SelectionState {

    public SelectionState() {
        this(0, 0, null, 7, null);
    }

    public SelectionState(int position, int unused, ArrayList<Credentials> items) {
        this.position = position;
        this.items = items;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public SelectionState(int position, int unused, ArrayList items, int mask, DefaultConstructorMarker marker) {
        // Bit 1 replaces position with 0, bit 2 the second argument with 0, and bit 4 items with
        // null; the no-argument constructor passes 7, which is 1 | 2 | 4, so position starts at 0
        // and items at null.
        this((mask & 1) != 0 ? 0 : position, (mask & 2) != 0 ? 0 : unused, (mask & 4) != 0 ? null : items);
    }

    public final void select(int position) {
    }

    public final ArrayList<Credentials> getItems() {
        return this.items;
    }

    public final int getPosition() {
        return this.position;
    }

    public final void setItems(ArrayList<Credentials> items) {
        this.items = items;
    }

    public final void setPosition(int position) {
        this.position = position;
    }
    private int position;
    private ArrayList<Credentials> items;
}
