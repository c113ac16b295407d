package com.garnedor.intellinectsschool.intellitestschool.Parent.evaluation.view
// TEMPORARY compile probe of worker "feed"; removed right after the check.
class EvaluationActivity : androidx.appcompat.app.AppCompatActivity()
