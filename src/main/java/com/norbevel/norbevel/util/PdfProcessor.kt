/*
 * Turns a base64 PDF string into a file in app storage and opens it in an external viewer through
 * a FileProvider content URI granted read access.
 */
package com.norbevel.norbevel.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64

import androidx.core.content.FileProvider

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

class PdfProcessor(private val context: Context) {

    @Throws(IOException::class)
    fun showPdf(str: String) {
        // Strips the data-URI prefix if present, then decodes; malformed base64 makes decode throw
        // IllegalArgumentException.
        var data = Base64.decode(str.replace("data:application/pdf;base64,", ""), Base64.NO_WRAP )
        var pdfFile = createPdfFile()

        var os: OutputStream = FileOutputStream(pdfFile)
        os.write(data)

        os.close()

        // The authority string must match a provider declared in the manifest, or getUriForFile
        // throws.
        val pdfUri: Uri = FileProvider.getUriForFile(
            context,
            "com.norbevel.norbevel.provider",
            pdfFile
        )
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(pdfUri, "application/pdf")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }

    @Throws(IOException::class)
    private fun createPdfFile() : File{
        val path: String = context.getFilesDir().getAbsolutePath() + "/HD_CUSTOMER"
        val file = File(path)
        try {
            file.mkdir()
        } catch (e: Exception) {

        }
        // createTempFile inserts a generated part between "mypdf" and ".pdf", so each call writes
        // a new file instead of overwriting.
        val pdfFile = File.createTempFile("mypdf", ".pdf", file)
        return pdfFile
    }
}
