package com.garnedor.intellinectsschool.intellitestschool.teacher.attendance;

import java.util.List;

/**
 * Payload type of the data field in an AttendanceResponse3 reply.
 */
public final class AttendanceData {
    public final List<AcademicTerm> getItems() {
        throw null;
    }
}
