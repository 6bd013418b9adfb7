package app.network

import app.support.ResponseCallbackAdapter
import com.brirevo.app.App
import com.brirevo.app.data.model.Realtime
import com.brirevo.app.startBackend
import com.brirevo.app.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class NetworkTest {

    /**
     * Declared before network, so backend_url points at this server before the app's network is
     * fetched.
     */
    private val server = startBackend()
    private val network = App.requireNetwork()

    @After
    fun stop() = server.stop()

    /** Records which ApiCallback method the call adapter chose. */
    private class Recorder : ResponseCallbackAdapter<Realtime>() {
        var outcome: String? = null
        override fun onSuccess(response: Response<Realtime>) { outcome = "success" }
        override fun onNotFound(response: Response<Realtime>?) { outcome = "notFound" }
        override fun onServerError(response: Response<Realtime>) { outcome = "serverError" }
        override fun onNetworkError(exception: IOException) { outcome = "networkError" }
    }

    private fun fetch(username: String): Recorder {
        val recorder = Recorder()
        network.getRealtimeData(username, recorder)
        // Callbacks arrive through the main looper, which waitUntil keeps running.
        waitUntil { recorder.outcome != null }
        return recorder
    }

    @Test
    fun callAdapterRoutesEachFailureToItsCallback() {
        assertEquals("notFound", fetch("nobody").outcome)
        server.setFailing(true)
        // With setFailing on, the backend answers with an error for a name it knows.
        assertEquals("serverError", fetch("chef_marco").outcome)
        server.stop()
        // The server is stopped, so the connection fails with an IOException.
        assertEquals("networkError", fetch("chef_marco").outcome)
    }
}
