// Stand-in for the image picker library's MediaSource (no registry serves the picker): where a picked file came from.
package pl.aprilapps.easyphotopicker

enum class MediaSource {
    CAMERA_IMAGE, GALLERY
}
