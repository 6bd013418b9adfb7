package extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

/**
 * A new bitmap of this one cropped to a centred circle, as avatars are shown; the image loader
 * keeps owning (and may recycle) the original.
 */
fun Bitmap.toAvatar(): Bitmap {
    val size = minOf(width, height)
    val avatar = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(avatar)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    // The circle is drawn first as a mask. SRC_IN then keeps bitmap pixels only inside it.
    canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    // Negative offsets centre the crop. For example, 200×100 gives size 100 and a left offset of
    // -50.
    canvas.drawBitmap(this, (size - width) / 2f, (size - height) / 2f, paint)
    return avatar
}
