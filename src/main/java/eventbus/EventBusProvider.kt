package eventbus

import org.greenrobot.eventbus.EventBus

/**
 * The app's one event bus: EventBus's default instance, which the activities register with.
 */
object EventBusProvider {
    /**
     * Every read returns EventBus's single default instance, so all registrations share one bus.
     */
    val bus: EventBus
        get() = EventBus.getDefault()

    fun getDefault(): EventBus = bus
}
