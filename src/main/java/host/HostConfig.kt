/*
 * A getter, so each read returns ApiConfig's base URL as it is at that moment.
 */
package host

import app.config.ApiConfig

/** The host Retrofit is built on: ApiConfig's current base URL. */
object HostConfig {
    val baseUrl: String get() = ApiConfig.currentBaseUrl
}
