// Stand-in for the image picker library's EasyImage (no registry serves the picker): starts the camera or the gallery and hands back the picked image as a local file.
package pl.aprilapps.easyphotopicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException

/**
 * Camera pictures are written to, and gallery picks copied into, `cache/<folderName>`; with
 * copyImagesToPublicGalleryFolder set, a camera picture is also copied into the public
 * Pictures/<folderName> folder.
 */
class EasyImage private constructor(
    private val context: Context,
    private val copyImagesToPublicGalleryFolder: Boolean,
    private val folderName: String
) {
    private var cameraFile: File? = null

    fun openCameraForImage(activity: Activity) {
        val file = newFile()
        cameraFile = file
        // The camera app writes through the app's FileProvider (cache-path in provider_paths.xml)
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivityForResult(intent, REQUEST_CAMERA_IMAGE)
    }

    fun openGallery(activity: Activity) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        activity.startActivityForResult(intent, REQUEST_GALLERY)
    }

    /** Results of other request codes are left alone. */
    fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        activity: Activity,
        callback: DefaultCallback
    ) {
        val source = when (requestCode) {
            REQUEST_CAMERA_IMAGE -> MediaSource.CAMERA_IMAGE
            REQUEST_GALLERY -> MediaSource.GALLERY
            else -> return
        }
        if (resultCode != Activity.RESULT_OK) {
            cameraFile?.takeIf { source == MediaSource.CAMERA_IMAGE }?.delete()
            callback.onCanceled(source)
            return
        }
        try {
            val file: File
            val uri: Uri
            if (source == MediaSource.CAMERA_IMAGE) {
                file = cameraFile ?: throw IOException("No camera picture was requested")
                uri = Uri.fromFile(file)
                if (copyImagesToPublicGalleryFolder) copyToPublicGallery(file)
            } else {
                uri = data?.data ?: throw IOException("The gallery returned no image")
                file = newFile()
                activity.contentResolver.openInputStream(uri)!!.use { input ->
                    file.outputStream().use { input.copyTo(it) }
                }
            }
            callback.onMediaFilesPicked(arrayOf(MediaFile(uri, file)), source)
        } catch (e: IOException) {
            callback.onImagePickerError(e, source)
        }
    }

    private fun newFile(): File {
        val dir = File(context.cacheDir, folderName)
        dir.mkdirs()
        return File(dir, "IMG_${System.currentTimeMillis()}.jpg")
    }

    /** Copies a camera picture into Pictures/<folderName> and has the media scanner add it to the gallery. */
    private fun copyToPublicGallery(file: File) {
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName)
        dir.mkdirs()
        val copy = file.copyTo(File(dir, file.name), overwrite = true)
        MediaScannerConnection.scanFile(context, arrayOf(copy.path), arrayOf("image/jpeg"), null)
    }

    class Builder(private val context: Context) {
        private var copyImagesToPublicGalleryFolder = false
        private var folderName = "images"

        /** The stand-in shows no chooser (the app opens the camera or the gallery itself). */
        fun setChooserType(chooserType: ChooserType) = this

        fun setCopyImagesToPublicGalleryFolder(copy: Boolean) = apply { copyImagesToPublicGalleryFolder = copy }

        fun setFolderName(folderName: String) = apply { this.folderName = folderName }

        fun build() = EasyImage(context.applicationContext, copyImagesToPublicGalleryFolder, folderName)
    }

    companion object {
        private const val REQUEST_CAMERA_IMAGE = 34961
        private const val REQUEST_GALLERY = 34962
    }
}
