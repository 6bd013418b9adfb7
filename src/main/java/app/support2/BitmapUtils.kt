/*
 * Draws onto bitmaps and writes them to files. overlayAvatar draws a scaled square avatar onto a
 * new bitmap of the base image's size. drawText paints black text onto a mutable copy of its
 * input. Neither method changes the bitmap it is given. Their x and y offsets, and the avatar and
 * text sizes, are multiplied by the display density first, so callers pass density-independent
 * numbers. saveBitmap compresses a bitmap into folder/fileName.
 */
package app.support2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import logging.Logger

object BitmapUtils {

    fun overlayAvatar(context: Context, bitmap: Bitmap, avatar: Bitmap, x : Int, y : Int): Bitmap {
        val scale = context.resources.displayMetrics.density
        Logger.log("Scale", "result is: $scale")
        // The avatar side is 65 dp: at density 2.0 that is 130 px. Both sides are scaled to that
        // size, so a non-square avatar is stretched.
        val size = (65 * scale).toInt()
        val scaledAvatar = Bitmap.createScaledBitmap(avatar, size, size, true)
        val overlay = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
        val canvas = Canvas(overlay)
        canvas.drawBitmap(bitmap, Matrix(), null)
        // The avatar is centred horizontally, but its top edge sits half its size below the
        // vertical centre. With height 400 and size 130, the top is at 265 px plus y times the
        // density.
        canvas.drawBitmap(scaledAvatar, ((bitmap.width - size) / 2) + (x * scale), ((bitmap.height + size) / 2) + (y * scale), null)
        return overlay
    }

    fun drawText(
        context: Context,
        bitmap: Bitmap,
        text: String,
        textSize: Int,
        typeface: Typeface,
        x : Int,
        y : Int
    ): Bitmap {
        val scale = context.resources.displayMetrics.density
        val textSizePx = textSize * scale
        val configuration = bitmap.config
        // Canvas needs a mutable bitmap, hence the mutable copy; a null config falls back to
        // ARGB_8888.
        val resultBitmap = bitmap.copy(configuration ?: Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(resultBitmap)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG) // new antialised Paint
        paint.color = Color.BLACK
        paint.textSize = textSizePx
        paint.typeface = typeface
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)

        // drawText takes the baseline as y, so adding half the text bounds' height to the centre
        // places the text roughly centred vertically before the offset.
        canvas.drawText(text, ((resultBitmap.width - bounds.width()) / 2) + (x * scale), ((resultBitmap.height + bounds.height()) / 2) + (y * scale), paint)

        return resultBitmap
    }

    fun saveBitmap(
        folder: File,
        fileName: String,
        bitmap: Bitmap,
        format: Bitmap.CompressFormat,
        quality: Int
    ): File? {
        val file = File(folder, fileName)
        var fileOutputStream: FileOutputStream? = null
        try {
            fileOutputStream = FileOutputStream(file)
            bitmap.compress(format, quality, fileOutputStream)
            fileOutputStream.close()
            return file
        } catch (e: IOException) {
            e.printStackTrace()
            if (fileOutputStream != null) fileOutputStream.close()
        }
        // Null is returned when opening or writing the file throws IOException.
        return null
    }
}
