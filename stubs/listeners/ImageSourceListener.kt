// Stand-in for the bottom-sheet menu library's item click listener (no registry serves that library), under the name FullscreenActivity imports.
package listeners

import android.view.MenuItem

interface ImageSourceListener {
    fun onImageSourceSelected(item: MenuItem)
}
