/*
 * Deletes the cached student rows stored under the callback's schoolCode and garnedorId through
 * the database's class DAO.
 */
package com.garnedor.intellinectsschool.intellitestschool.home.profile.fragment

internal class ClearStudentsTask(private val callback: StudentProfileCallback) : Runnable {

    override fun run() {
        callback.fragment.database
            .getClassDao()
            .deleteClasses(
                callback.schoolCode,
                callback.garnedorId
            )
    }
}
