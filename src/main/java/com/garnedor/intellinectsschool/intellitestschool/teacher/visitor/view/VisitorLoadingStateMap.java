/*
 * Maps each Resource.Status ordinal to case numbers 1 to 4 (SUCCESS, ERROR, LOADING, HTTP_ERROR)
 * so that a switch can branch on plain ints. Any status not listed keeps 0 and falls to the
 * default branch.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.visitor.view;

import com.garnedor.intellinectsschool.intellitestschool.common.Resource;

public final class VisitorLoadingStateMap {
    /**
     * Sized by values().length, so every status ordinal is a valid index.
     */
    public static final int[] $SwitchMap$com$garnedor$intellinectsschool$intellitestschool$common$Resource$Status = new int[Resource.Status.values().length];

    static {
        $SwitchMap$com$garnedor$intellinectsschool$intellitestschool$common$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$garnedor$intellinectsschool$intellitestschool$common$Resource$Status[Resource.Status.ERROR.ordinal()] = 2;
        $SwitchMap$com$garnedor$intellinectsschool$intellitestschool$common$Resource$Status[Resource.Status.LOADING.ordinal()] = 3;
        $SwitchMap$com$garnedor$intellinectsschool$intellitestschool$common$Resource$Status[Resource.Status.HTTP_ERROR.ordinal()] = 4;
    }
}
