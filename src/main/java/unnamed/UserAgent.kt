/*
 * Builds the user agent string as name/version plus the http.agent system property; blank
 * arguments are logged and keep the previous value.
 */
package unnamed

import io.didomi.sdk.Log

internal open class UserAgent {
    lateinit var userAgent : String
        private set

    init {
        setUserAgent("Didomi SDK", "1.59.1")
    }

    fun setUserAgent(name: String, version: String) {
        if (name.isBlank() || version.isBlank()) {
            Log.e("Invalid arguments: name='$name' version='$version")
            return
        }
        userAgent = "$name/$version ${System.getProperty("http.agent")}"
    }
}
