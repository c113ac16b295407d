/*
 * Maps Resource.Status values to case numbers 1 to 4 through a table of one int per enum constant,
 * looked up by the status's ordinal.
 */
package com.garnedor.intellinectsschool.intellitestschool.library.views;

import com.garnedor.intellinectsschool.intellitestschool.common.Resource;

public final class ResourceStateMap4 {
    // Maps Resource.Status ordinals to switch case indices.
    public static final int[] $SwitchMap$com$garnedor$intellinectsschool$intellitestschool$common$Resource$Status = new int[Resource.Status.values().length];

    static {
        // Example: HTTP_ERROR looks up its own ordinal and reads 4 whatever that ordinal is, while
        // a constant not listed here reads 0, the int default.
        $SwitchMap$com$garnedor$intellinectsschool$intellitestschool$common$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$garnedor$intellinectsschool$intellitestschool$common$Resource$Status[Resource.Status.ERROR.ordinal()] = 2;
        $SwitchMap$com$garnedor$intellinectsschool$intellitestschool$common$Resource$Status[Resource.Status.LOADING.ordinal()] = 3;
        $SwitchMap$com$garnedor$intellinectsschool$intellitestschool$common$Resource$Status[Resource.Status.HTTP_ERROR.ordinal()] = 4;
    }
}
