/*
 * One shared provider; each getBuild call returns a new AppComponent, not yet injected.
 */
package component

/**
 * Builds the app's component.
 */
class ComponentProvider private constructor() {

    fun getBuild(): AppComponent = AppComponent()

    companion object {
        private val instance = ComponentProvider()

        fun getInstance() = instance
    }
}
