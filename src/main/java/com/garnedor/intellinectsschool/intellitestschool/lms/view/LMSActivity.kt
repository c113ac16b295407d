package com.garnedor.intellinectsschool.intellitestschool.lms.view
// TEMPORARY compile probe of worker "feed"; removed right after the check.
class LMSActivity : androidx.appcompat.app.AppCompatActivity()
