// Stand-in for the image picker library's ChooserType (no registry serves the picker): which sources a chooser offers.
package pl.aprilapps.easyphotopicker

enum class ChooserType {
    CAMERA_AND_GALLERY
}
