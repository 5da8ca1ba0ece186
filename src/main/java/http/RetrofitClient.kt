/*
 * retrofit stays null until init runs, and a second init replaces it with a fresh build.
 */
package http

import retrofit2.Retrofit

/** Holds the app's Retrofit, built once at start-up from the builder MyApplication prepares. */
object RetrofitClient {
    val instance: RetrofitClient get() = this

    var retrofit: Retrofit? = null
        private set

    fun init(builder: Retrofit.Builder) {
        retrofit = builder.build()
    }
}
