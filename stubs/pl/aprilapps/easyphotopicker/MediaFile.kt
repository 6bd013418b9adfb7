// Stand-in for the image picker library's MediaFile (no registry serves the picker): a picked image, as the Uri it came from and the local file that holds it.
package pl.aprilapps.easyphotopicker

import android.net.Uri
import java.io.File

class MediaFile(val uri: Uri, val file: File)
