/*
 * Holds the parsed body of visitor-related server replies: a success flag, an inserted id and
 * seven lists, each list typed by a nested static class for its entries, all mapped from JSON keys
 * through Gson's SerializedName. Keys missing from a reply leave their field at its initial value,
 * which is null for every list and id. No class here has setters or constructors with arguments,
 * so values are set only by Gson's reflective deserialization. Every field also carries Expose, so
 * the mapping holds whether or not the Gson instance excludes fields without that annotation.
 */
package com.garnedor.intellinectsschool.intellitestschool.visitor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class VisitorListResponse {
    /**
     * Starts as true, so when Gson builds the object through this class's implicit no-arg
     * constructor, a reply without a "success" key still reads as successful; only an explicit
     * false turns it off.
     */
    @SerializedName("success")
    @Expose
    private boolean success = true;
    /**
     * Left null rather than empty: a reply without "employeeList" makes the getter return null, so
     * callers must check for null before iterating, and the same holds for each list below.
     */
    @SerializedName("employeeList")
    @Expose
    private ArrayList<Employee> employeeList = null;
    @SerializedName("preRegisteredList")
    @Expose
    private ArrayList<PreRegisteredVisitor> preRegisteredList = null;
    @SerializedName("visitorsList")
    @Expose
    private ArrayList<Visitor> visitorsList = null;
    @SerializedName("preRegisterVisitingList")
    @Expose
    private ArrayList<PreRegisterVisit> preRegisterVisitingList = null;
    @SerializedName("visitingList")
    @Expose
    private ArrayList<VisitingEntry> visitingList = null;
    @SerializedName("searchVisitorDetails")
    @Expose
    private ArrayList<SearchVisitor> searchVisitorDetails = null;

    /**
     * The "visitorDetails" key holds VisitorOtp entries, which map only an "otp" key, so any other
     * keys in those entries are dropped.
     */
    @SerializedName("visitorDetails")
    @Expose
    private ArrayList<VisitorOtp> visitorDetails = null;
    /**
     * Has no initializer and stays null unless the reply carries "insertedId".
     */
    @SerializedName("insertedId")
    @Expose
    private String insertedId;

    public String getInsertedId() {
        return insertedId;
    }

    public ArrayList<Employee> getEmployeeList() {
        return employeeList;
    }

    public ArrayList<PreRegisteredVisitor> getPreRegisteredList() {
        return preRegisteredList;
    }

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<PreRegisterVisit> getPreRegisterVisitingList() {
        return preRegisterVisitingList;
    }

    public ArrayList<Visitor> getVisitorsList() {
        return visitorsList;
    }

    public ArrayList<VisitingEntry> getVisitingList() {
        return visitingList;
    }

    public ArrayList<SearchVisitor> getSearchVisitorDetails() {
        return searchVisitorDetails;
    }

    public ArrayList<VisitorOtp> getVisitorDetails() {
        return visitorDetails;
    }

    /**
     * Entry of "employeeList", reduced to a name and the "intellinect_id" key; other keys in each
     * entry are ignored.
     */
    public static final class Employee {
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("intellinect_id")
        @Expose
        private String intellinectId;

        public String getName() {
            return name;
        }

        public String getIntellinectId() {
            return intellinectId;
        }
    }

    /**
     * Entry type of "visitorsList"; check-in and check-out arrive in two spellings, and each
     * spelling has its own field.
     */
    public static final class Visitor {
        @SerializedName("visitorId")
        @Expose
        private String visitorId;
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("first_name")
        @Expose
        private String firstName;
        @SerializedName("last_name")
        @Expose
        private String lastName;
        @SerializedName("emailId")
        @Expose
        private String emailId;

        @SerializedName("host_id")
        @Expose
        private String hostId;
        @SerializedName("company_name")
        @Expose
        private String companyName;
        @SerializedName("reason")
        @Expose
        private String reason;
        @SerializedName("vehicle")
        @Expose
        private String vehicle;
        /**
         * "checkIn" and "check_In" are separate keys: for an entry {"check_In":"10:30"},
         * getCheckInAlt returns "10:30" while getCheckIn returns null, so a reader wanting either
         * must try both getters; "checkOut" and "check_Out" behave the same way.
         */
        @SerializedName("checkIn")
        @Expose
        private String checkIn;
        @SerializedName("checkOut")
        @Expose
        private String checkOut;
        @SerializedName("check_In")
        @Expose
        private String checkInAlt;
        @SerializedName("mobile")
        @Expose
        private String mobile;
        @SerializedName("check_Out")
        @Expose
        private String checkOutAlt;
        @SerializedName("status")
        @Expose
        private String status;

        @SerializedName("profile")
        @Expose
        private String profile;
        /**
         * Kept as raw text with no parsing or format check, as is every date and time field in
         * this file.
         */
        @SerializedName("visitDate")
        @Expose
        private String visitDate;

        public String getVisitorId() {
            return visitorId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getVisitDate() {
            return visitDate;
        }

        public String getVehicle() {
            return vehicle;
        }

        public String getStatus() {
            return status;
        }

        public String getReason() {
            return reason;
        }

        public String getProfile() {
            return profile;
        }

        public String getMobile() {
            return mobile;
        }

        public String getId() {
            return id;
        }

        public String getHostId() {
            return hostId;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getEmailId() {
            return emailId;
        }

        public String getCheckOut() {
            return checkOut;
        }

        public String getCheckInAlt() {
            return checkInAlt;
        }

        public String getCheckOutAlt() {
            return checkOutAlt;
        }

        public String getCheckIn() {
            return checkIn;
        }
    }

    /**
     * Entry type of "preRegisteredList"; it shares most keys with Visitor but has no check-in
     * fields, and instead carries expected date and time in two spellings plus a "comment".
     */
    public static final class PreRegisteredVisitor {
        @SerializedName("visitorId")
        @Expose
        private String visitorId;
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("first_name")
        @Expose
        private String firstName;
        @SerializedName("last_name")
        @Expose
        private String lastName;
        @SerializedName("emailId")
        @Expose
        private String emailId;
        /**
         * Field and key names cross here: expectedDate holds the "expected_Date" key while
         * expectedDateAlt holds "expectedDate", so for an entry carrying only "expectedDate",
         * getExpectedDate returns null and getExpectedDateAlt returns the value.
         */
        @SerializedName("expected_Date")
        @Expose
        private String expectedDate;
        @SerializedName("expectedDate")
        @Expose
        private String expectedDateAlt;
        /**
         * The time pair runs the other way: expectedTime holds "expectedTime" and expectedTimeAlt
         * holds "expected_Time", so the Alt getters do not stand for the same spelling for date
         * and time.
         */
        @SerializedName("expectedTime")
        @Expose
        private String expectedTime;
        @SerializedName("expected_Time")
        @Expose
        private String expectedTimeAlt;

        public String getExpectedDateAlt() {
            return expectedDateAlt;
        }

        public String getExpectedTimeAlt() {
            return expectedTimeAlt;
        }

        @SerializedName("host_id")
        @Expose
        private String hostId;
        @SerializedName("company_name")
        @Expose
        private String companyName;
        @SerializedName("vehicle")
        @Expose
        private String vehicle;
        @SerializedName("checkOut")
        @Expose
        private String checkOut;
        @SerializedName("mobile")
        @Expose
        private String mobile;
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("comment")
        @Expose
        private String comment;
        @SerializedName("profile")
        @Expose
        private String profile;

        public String getComment() {
            return comment;
        }

        public String getCheckOut() {
            return checkOut;
        }

        public String getExpectedDate() {
            return expectedDate;
        }

        public String getExpectedTime() {
            return expectedTime;
        }

        public String getVehicle() {
            return vehicle;
        }

        public String getStatus() {
            return status;
        }

        public String getProfile() {
            return profile;
        }

        public String getMobile() {
            return mobile;
        }

        public String getId() {
            return id;
        }

        public String getVisitorId() {
            return visitorId;
        }

        public String getHostId() {
            return hostId;
        }

        public String getLastName() {
            return lastName;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getEmailId() {
            return emailId;
        }

        public String getCompanyName() {
            return companyName;
        }
    }

    /**
     * Only "expectedDate", "expectedTime" and "checkOut" are mapped for these entries.
     */
    public static final class PreRegisterVisit {
        @SerializedName("expectedDate")
        @Expose
        private String expectedDate;
        @SerializedName("expectedTime")
        @Expose
        private String expectedTime;
        @SerializedName("checkOut")
        @Expose
        private String checkOut;

        public String getCheckOut() {
            return checkOut;
        }

        public String getExpectedTime() {
            return expectedTime;
        }

        public String getExpectedDate() {
            return expectedDate;
        }
    }

    /**
     * Entry type of "visitingList", keeping only the camel-case visit date, check-in and check-out
     * keys; a "check_In" spelling in these entries is not read.
     */
    public static final class VisitingEntry {
        @SerializedName("visitDate")
        @Expose
        private String visitDate;
        @SerializedName("checkIn")
        @Expose
        private String checkIn;
        @SerializedName("checkOut")
        @Expose
        private String checkOut;

        public String getCheckIn() {
            return checkIn;
        }

        public String getCheckOut() {
            return checkOut;
        }

        public String getVisitDate() {
            return visitDate;
        }
    }

    /**
     * Entry type of "searchVisitorDetails"; only the name and email keys are kept, so these
     * entries carry no id or host field.
     */
    public static final class SearchVisitor {
        @SerializedName("first_name")
        @Expose
        private String firstName;
        @SerializedName("last_name")
        @Expose
        private String lastName;
        @SerializedName("emailId")
        @Expose
        private String emailId;

        public String getFirstName() {
            return firstName;
        }

        public String getEmailId() {
            return emailId;
        }

        public String getLastName() {
            return lastName;
        }
    }

    /**
     * The otp is held as a String, so leading zeros in a quoted value are kept.
     */
    public static final class VisitorOtp {
        @SerializedName("otp")
        @Expose
        private String otp;

        public String getOtp() {
            return otp;
        }
    }

}
