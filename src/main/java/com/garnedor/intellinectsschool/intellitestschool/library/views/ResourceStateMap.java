/*
 * Builds a lookup table with one slot per Resource.Status constant, indexed by ordinal, that gives
 * each of the four statuses a case number from 1 to 4.
 */
package com.garnedor.intellinectsschool.intellitestschool.library.views;

import com.garnedor.intellinectsschool.intellitestschool.common.Resource;

public final class ResourceStateMap {
    // Maps Resource.Status ordinals to switch case indices.
    public static final int[] $SwitchMap$com$garnedor$intellinectsschool$intellitestschool$common$Resource$Status = new int[Resource.Status.values().length];

    static {
        // Filling by ordinal() means SUCCESS always reads 1 whatever its position in the enum; any
        // status not set here keeps the int default 0, and the block runs once when the class
        // loads.
        $SwitchMap$com$garnedor$intellinectsschool$intellitestschool$common$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$garnedor$intellinectsschool$intellitestschool$common$Resource$Status[Resource.Status.ERROR.ordinal()] = 2;
        $SwitchMap$com$garnedor$intellinectsschool$intellitestschool$common$Resource$Status[Resource.Status.LOADING.ordinal()] = 3;
        $SwitchMap$com$garnedor$intellinectsschool$intellitestschool$common$Resource$Status[Resource.Status.HTTP_ERROR.ordinal()] = 4;
    }
}
