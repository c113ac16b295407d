package com.garnedor.intellinectsschool.intellitestschool

/** The app's one preferences file, the one the session and the dashboard use. */
object AppPreferences {
    fun sharedPrefsName(): String = SchoolConfig.appName
}
