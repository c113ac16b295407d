/*
 * Turns a Resource.Status into a small int for switch statements by indexing an array with the
 * status ordinal.
 */
package com.garnedor.intellinectsschool.intellitestschool.events.view;

import com.garnedor.intellinectsschool.intellitestschool.common.Resource;

public final class ResourceStatusMapping {
    // Maps each Resource.Status to its switch case index.
    public static final int[] $SwitchMap$com$garnedor$intellinectsschool$intellitestschool$common$Resource$Status = new int[Resource.Status.values().length];

    static {
        // Cases are numbered 1 to 4 in the order SUCCESS, ERROR, LOADING, HTTP_ERROR; for example,
        // LOADING looks up 3, while any status not set here reads 0.
        $SwitchMap$com$garnedor$intellinectsschool$intellitestschool$common$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$garnedor$intellinectsschool$intellitestschool$common$Resource$Status[Resource.Status.ERROR.ordinal()] = 2;
        $SwitchMap$com$garnedor$intellinectsschool$intellitestschool$common$Resource$Status[Resource.Status.LOADING.ordinal()] = 3;
        $SwitchMap$com$garnedor$intellinectsschool$intellitestschool$common$Resource$Status[Resource.Status.HTTP_ERROR.ordinal()] = 4;
    }
}
