/*
 * Writes a bitmap as a JPEG at quality 100 into the app's external Downloads files folder under
 * fileName, optionally mirrored left to right, and returns that File. Failures while writing the
 * bytes are only printed, and the File is still returned; any other exception is logged through
 * AppUtils2.log and yields null.
 */
package com.syrazo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFileSaver {
    public static File saveBitmapToFile(Context context, String fileName, Bitmap bitmap, boolean flipImage) {
        try{
            // This can be null when external storage is unavailable, and new File then treats
            // fileName as a relative path.
            File pdfFolder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            File imgFile = new File(pdfFolder, fileName);
// Grant write and read access on the file's content URI to this package
            context.grantUriPermission(context.getPackageName(), FileProvider.getUriForFile(context, context.getPackageName() + ".provider", imgFile), Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            context.grantUriPermission(context.getPackageName(), FileProvider.getUriForFile(context, context.getPackageName() + ".provider", imgFile), Intent.FLAG_GRANT_READ_URI_PERMISSION);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (flipImage) {
                Matrix matrix = new Matrix();
                // Scaling x by -1 mirrors the image horizontally, and createBitmap applies that
                // matrix to the whole bitmap with filtering.
                matrix.preScale(-1.0f, 1.0f);
                Bitmap flipped = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                flipped.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            }
            // The whole JPEG is built in memory first, so the file is opened only after encoding
            // succeeds.
            byte[] byteArray = bytes.toByteArray();
            try {
                FileOutputStream fos = new FileOutputStream(imgFile);
                fos.write(byteArray);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return imgFile;
        }
        catch (Exception e) {
            AppUtils2.log("exceptiiion-filetobitmpa", e.toString());
            return null;
        }

    }
}
