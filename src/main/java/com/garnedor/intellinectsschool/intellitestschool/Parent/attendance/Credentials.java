package com.garnedor.intellinectsschool.intellitestschool.Parent.attendance;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Mutable pair of school code and garnedor ID. Either value may be null.
 */
public final class Credentials {

    public Credentials() {
        // Mask 3 sets bits 1 and 2, so both fields start as null.
        this(null, null, 3, null);
    }

    public Credentials(String schoolCode, String garnedorId) {
        this.schoolCode = schoolCode;
        this.garnedorId = garnedorId;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public Credentials(String schoolCode, String garnedorId, int mask, DefaultConstructorMarker marker) {
        // Bit 1 replaces schoolCode with null and bit 2 replaces garnedorId with null. The
        // marker is ignored.
        this((mask & 1) != 0 ? null : schoolCode, (mask & 2) != 0 ? null : garnedorId);
    }

    public final String getSchoolCode() {
        return this.schoolCode;
    }

    public final String getGarnedorId() {
        return this.garnedorId;
    }

    public final void setSchoolCode(String schoolCode) {
        this.schoolCode = schoolCode;
    }

    public final void setGarnedorId(String garnedorId) {
        this.garnedorId = garnedorId;
    }
    private String schoolCode;
    private String garnedorId;
}
