/*
 * Maps Resource.Status ordinals to case numbers: 1 for SUCCESS, 2 for ERROR and 3 for HTTP_ERROR.
 * LOADING and any other status keep 0 and reach only a switch's default branch.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.visitor.view;

import com.garnedor.intellinectsschool.intellitestschool.common.Resource;

public final class VisitorResultStateMap {
    /**
     * One slot per status constant, indexed by ordinal.
     */
    public static final int[] $SwitchMap$com$garnedor$intellinectsschool$intellitestschool$common$Resource$Status = new int[Resource.Status.values().length];

    static {
        $SwitchMap$com$garnedor$intellinectsschool$intellitestschool$common$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$garnedor$intellinectsschool$intellitestschool$common$Resource$Status[Resource.Status.ERROR.ordinal()] = 2;
        $SwitchMap$com$garnedor$intellinectsschool$intellitestschool$common$Resource$Status[Resource.Status.HTTP_ERROR.ordinal()] = 3;
    }
}
