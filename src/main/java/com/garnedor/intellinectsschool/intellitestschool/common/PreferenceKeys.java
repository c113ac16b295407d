package com.garnedor.intellinectsschool.intellitestschool.common;

/**
 * The preference keys SessionManager reads: those of AppConstants plus the three below.
 */
public class PreferenceKeys extends AppConstants {
    public static String rolesKey = "key_of_role";
    public static String intellinectIdKey = "intellinectId";
    public static String rollNumberKey = "roll_no";
}
