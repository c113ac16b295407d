/*
 * Holds the bus tracking list from a response's result object, with elements kept as untyped
 * objects.
 */
package com.garnedor.intellinectsschool.intellitestschool.Parent.bus_tracking;

import java.util.List;

public class BusTrackingItems {

    private List<Object> busTracking;

    public List<Object> getBusTracking() {
        return busTracking;
    }

}
