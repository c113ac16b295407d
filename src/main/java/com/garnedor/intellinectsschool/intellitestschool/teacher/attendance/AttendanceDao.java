/*
 * Declares storage operations for student attendance: insert one record, and delete or fetch the
 * records that match eight string filters for class, school, organization, group, division, year
 * and user.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.attendance;


import java.util.List;

public interface AttendanceDao {

    void insertAttendance(StudentAttendance attendance);

    /**
     * All eight filters are Strings in a fixed order, so swapping two arguments compiles but
     * matches different records.
     */
    void deleteAttendanceRecords(
            String classId,
            String className,
            String schoolId,
            String organizationId,
            String classGroupId,
            String classDivisionId,
            String academicYear,
            String loggedInIntellinectId

    );

    List<StudentAttendance> getAttendanceRecords(
            String classId,
            String className,
            String schoolId,
            String organizationId,
            String classGroupId,
            String classDivisionId,
            String academicYear,
            String loggedInIntellinectId

    );
}
