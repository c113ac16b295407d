/*
 * Holds a day name next to six per-weekday period lists, each typed by one of WeeklyTimetable's
 * inner period classes. All values are set once in the constructor and only read back through
 * getters. The getters return the same list references that were passed in, null included.
 */
package com.garnedor.intellinectsschool.intellitestschool.timetable.model;

import java.util.List;

public final class DayTimetable {
    private String dayName;
    private List<WeeklyTimetable.FridayPeriod> fridayPeriods;
    private List<WeeklyTimetable.MondayPeriod> mondayPeriods;
    private List<WeeklyTimetable.SaturdayPeriod> saturdayPeriods;
    private List<WeeklyTimetable.ThursdayPeriod> thursdayPeriods;
    private List<WeeklyTimetable.TuesdayPeriod> tuesdayPeriods;
    private List<WeeklyTimetable.WednesdayPeriod> wednesdayPeriods;

    /**
     * Lists are taken in Monday-to-Saturday order, which differs from the field order. Each
     * parameter has a distinct generic type, so passing two of them in the wrong positions fails
     * to compile instead of storing them silently.
     */
    public DayTimetable(String day_name, List<WeeklyTimetable.MondayPeriod> mondayPeriods, List<WeeklyTimetable.TuesdayPeriod> tuesdayPeriods, List<WeeklyTimetable.WednesdayPeriod> wednesdayPeriods, List<WeeklyTimetable.ThursdayPeriod> thursdayPeriods, List<WeeklyTimetable.FridayPeriod> fridayPeriods, List<WeeklyTimetable.SaturdayPeriod> saturdayPeriods) {
        // The day name is stored as given, and nothing ties it to which of the lists are filled.
        this.dayName = day_name;
        this.mondayPeriods = mondayPeriods;
        this.tuesdayPeriods = tuesdayPeriods;
        this.wednesdayPeriods = wednesdayPeriods;
        this.thursdayPeriods = thursdayPeriods;
        this.fridayPeriods = fridayPeriods;
        this.saturdayPeriods = saturdayPeriods;
    }

    public final String getDayName() {
        return this.dayName;
    }

    public final List<WeeklyTimetable.FridayPeriod> getFridayPeriods() {
        return this.fridayPeriods;
    }

    public final List<WeeklyTimetable.MondayPeriod> getMondayPeriods() {
        return this.mondayPeriods;
    }

    public final List<WeeklyTimetable.SaturdayPeriod> getSaturdayPeriods() {
        return this.saturdayPeriods;
    }

    public final List<WeeklyTimetable.ThursdayPeriod> getThursdayPeriods() {
        return this.thursdayPeriods;
    }

    public final List<WeeklyTimetable.TuesdayPeriod> getTuesdayPeriods() {
        return this.tuesdayPeriods;
    }

    public final List<WeeklyTimetable.WednesdayPeriod> getWednesdayPeriods() {
        return this.wednesdayPeriods;
    }
}
