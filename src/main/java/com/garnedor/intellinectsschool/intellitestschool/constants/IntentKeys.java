package com.garnedor.intellinectsschool.intellitestschool.constants;

/**
 * Extra keys ClassListAdapter puts on the attendance intent.
 */
public final class IntentKeys {
    public static final String KEY_SCHOOL_CODE = "school_code";
    public static final String KEY_USER_ID = "user_id";
}
