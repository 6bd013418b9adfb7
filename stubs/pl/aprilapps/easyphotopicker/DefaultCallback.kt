// Stand-in for the image picker library's DefaultCallback (no registry serves the picker): what handleActivityResult reports back.
package pl.aprilapps.easyphotopicker

abstract class DefaultCallback {
    abstract fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource)

    /** Does nothing unless overridden. */
    open fun onImagePickerError(error: Throwable, source: MediaSource) {}

    /** Does nothing unless overridden. */
    open fun onCanceled(source: MediaSource) {}
}
