/*
 * Gives each Resource.Status a case number by ordinal in a table whose length equals the number of
 * enum constants, filling SUCCESS, ERROR, LOADING and HTTP_ERROR as 1 to 4.
 */
package com.garnedor.intellinectsschool.intellitestschool.library.views;

import com.garnedor.intellinectsschool.intellitestschool.common.Resource;

public final class ResourceStateMap3 {
    // Maps Resource.Status ordinals to switch case indices.
    public static final int[] $SwitchMap$com$garnedor$intellinectsschool$intellitestschool$common$Resource$Status = new int[Resource.Status.values().length];

    static {
        // Indexing by ordinal() keeps the numbers correct even if the enum is reordered; slots
        // left unset hold 0, and the static block fills the table once on class load.
        $SwitchMap$com$garnedor$intellinectsschool$intellitestschool$common$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$garnedor$intellinectsschool$intellitestschool$common$Resource$Status[Resource.Status.ERROR.ordinal()] = 2;
        $SwitchMap$com$garnedor$intellinectsschool$intellitestschool$common$Resource$Status[Resource.Status.LOADING.ordinal()] = 3;
        $SwitchMap$com$garnedor$intellinectsschool$intellitestschool$common$Resource$Status[Resource.Status.HTTP_ERROR.ordinal()] = 4;
    }
}
