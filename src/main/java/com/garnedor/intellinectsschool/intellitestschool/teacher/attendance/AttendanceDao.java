package com.garnedor.intellinectsschool.intellitestschool.teacher.attendance;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public interface AttendanceDao {

    void updateAttendanceRecord(StudentAttendance attendance);

    void submitAttendance(
            @NotNull String classId,
            @NotNull String className,
            @NotNull String schoolId,
            @NotNull String organizationId,
            @NotNull String classGroupId,
            @NotNull String classDivisionId,
            @NotNull String academicYear,
            @NotNull String loggedInIntellinectId

    );

    List<StudentAttendance> fetchAttendance(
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
