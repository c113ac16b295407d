package com.garnedor.intellinectsschool.intellitestschool.IntelliPay

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.net.URL

/** Saves a fee receipt: the document at the receipt URL is written into the given file. */
object PdfFileSaver {

    fun saveFile(url: String?, file: File, context: Context) {
        URL(url).openStream().use { input ->
            FileOutputStream(file).use { output -> input.copyTo(output) }
        }
    }
}
