package com.garnedor.intellinectsschool.intellitestschool.teacher.journalEntry.view
// TEMPORARY compile probe of worker "feed"; removed right after the check.
class Journal_Student_List : androidx.appcompat.app.AppCompatActivity()
