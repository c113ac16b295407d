package com.garnedor.intellinectsschool.intellitestschool.fcm;

import f.e.b.x.a;
import f.e.b.x.c;

public final class SuccessResponse {

    @a
    @c("success")
    private boolean success;

    /**
     * Returns false unless something has assigned the field.
     */
    public final boolean getSuccess() {
        return this.success;
    }
}
