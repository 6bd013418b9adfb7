package app.support2

import android.Manifest
import android.app.Activity

import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

/**
 * Requests the storage write permission and reports whether it was granted
 */
fun Activity.requestStoragePermission(completion: (result: Boolean) -> Unit) {
    // Every outcome calls completion exactly once and never with an error.
    Dexter.withActivity(this)
        .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .withListener(object : PermissionListener {
            /**
             * Permission granted
             */
            override fun onPermissionGranted(response: PermissionGrantedResponse) {
                completion(true)
            }

            /**
             * Permission denied
             */
            override fun onPermissionDenied(response: PermissionDeniedResponse) {
                completion(false)
            }

            // When a rationale should be shown, the request counts as denied: cancelling it ends
            // the request and reports it through onPermissionDenied.
            override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken) {
                token.cancelPermissionRequest()
            }
        }).check()
}
