/*
 * Builds a table sized to the count of Resource.Status constants that turns a status ordinal into
 * a case number, with SUCCESS, ERROR, LOADING and HTTP_ERROR set to 1 through 4.
 */
package com.garnedor.intellinectsschool.intellitestschool.library.views;

import com.garnedor.intellinectsschool.intellitestschool.common.Resource;

public final class ResourceStateMap2 {
    // Maps Resource.Status ordinals to switch case indices.
    public static final int[] $SwitchMap$com$garnedor$intellinectsschool$intellitestschool$common$Resource$Status = new int[Resource.Status.values().length];

    static {
        // Example: a LOADING value looks up its ordinal and reads 3; a status added to the enum
        // later would read 0, since only these four slots are written.
        $SwitchMap$com$garnedor$intellinectsschool$intellitestschool$common$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$garnedor$intellinectsschool$intellitestschool$common$Resource$Status[Resource.Status.ERROR.ordinal()] = 2;
        $SwitchMap$com$garnedor$intellinectsschool$intellitestschool$common$Resource$Status[Resource.Status.LOADING.ordinal()] = 3;
        $SwitchMap$com$garnedor$intellinectsschool$intellitestschool$common$Resource$Status[Resource.Status.HTTP_ERROR.ordinal()] = 4;
    }
}
