package com.garnedor.intellinectsschool.intellitestschool.Parent.attendance;

import java.util.List;

/**
 * Cached monthly attendance, looked up and cleared by school code together with garnedor ID.
 */
public interface AttendanceDao {
    void insertAttendance(MonthlyAttendance attendance);

    List<MonthlyAttendance> findAttendance(String school_code, String garnedor_id);

    void deleteAttendance(String school_code, String garnedor_id);

}
