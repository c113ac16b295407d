package com.garnedor.intellinectsschool.intellitestschool.teacher.attendance;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public interface AttendanceDao {

    void insertAttendance(StudentAttendance attendance);

    void deleteAttendanceRecords(
            @NotNull String classId,
            @NotNull String className,
            @NotNull String schoolId,
            @NotNull String organizationId,
            @NotNull String classGroupId,
            @NotNull String classDivisionId,
            @NotNull String academicYear,
            @NotNull String loggedInIntellinectId

    );

    List<StudentAttendance> getAttendanceRecords(
            @NotNull String classId,
            @NotNull String className,
            @NotNull String schoolId,
            @NotNull String organizationId,
            @NotNull String classGroupId,
            @NotNull String classDivisionId,
            @NotNull String academicYear,
            @NotNull String loggedInIntellinectId

    );
}
