/*
 * Backs a Quick Settings tile that shows the follower count of the first stored account. Adding
 * the tile leaves it inactive. Each tap calls updateTile, which requests realtime data for that
 * account and, on success, writes the formatted count into the label, marks the tile active and
 * confirms with a toast. With no stored accounts, only an error toast appears and the tile is left
 * unchanged.
 */
package com.brirevo.app.common.services

import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import android.widget.Toast
import com.brirevo.app.App
import com.brirevo.app.R
import com.brirevo.app.data.model.Realtime
import app.support.ResponseCallbackAdapter
import app.threads.runOnUiThread
import app.utils.formatNumber
import retrofit2.Response

class QuickSettingsService : TileService() {

    override fun onTileAdded() {
        super.onTileAdded()
        qsTile?.state = Tile.STATE_INACTIVE
        qsTile?.updateTile()
    }

    override fun onClick() {
        updateTile()
    }

    fun updateTile() {
        // A null list and an empty list are both treated as "no account".
        val accounts = App.requireApp().repository.getAccounts()
        if (accounts != null && accounts.isNotEmpty()) {
            // Only the first account is ever shown, whatever the size of the list.
            val firstAccount = accounts[0]
            App.requireNetwork().getRealtimeData(firstAccount.username, object : ResponseCallbackAdapter<Realtime>() {
                override fun onSuccess(response: Response<Realtime>) {
                    super.onSuccess(response)
                    // A successful response is taken to carry a body; a null body throws here.
                    val realtime = response.body()!!
                    qsTile?.label = realtime.followerCount.formatNumber
                    qsTile?.state = Tile.STATE_ACTIVE
                    qsTile?.updateTile()
                    // The toast goes through runOnUiThread so it is shown on the main thread
                    // whichever thread runs the callback.
                    runOnUiThread {
                        Toast.makeText(applicationContext, getString(R.string.msg_tile_update_success, firstAccount.username), Toast.LENGTH_SHORT).show()
                    }
                }
            })
        } else {
            runOnUiThread {
                Toast.makeText(applicationContext, R.string.msg_err_tile_no_account, Toast.LENGTH_SHORT).show()
            }
        }
    }

}
