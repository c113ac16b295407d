/*
 * Top-level wrapper that Gson fills from the JSON "result" field; callers reach the tracking list
 * through getResult().
 */
package com.garnedor.intellinectsschool.intellitestschool.Parent.bus_tracking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusTrackingResponse {

    @Expose
    @SerializedName("result")
    private BusTrackingItems result;

    public BusTrackingItems getResult() {
        return result;
    }

}
