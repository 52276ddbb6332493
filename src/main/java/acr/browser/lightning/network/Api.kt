/*
 * Declares the config server's one Retrofit endpoint and builds the client for it. getData sends
 * code, client and version as query parameters and expects a JSON array, which Gson decodes into
 * ResponseData. create posts every callback to the main looper, so enqueue callbacks can update
 * views directly.
 */
package acr.browser.lightning.network

import android.os.Handler
import android.os.Looper

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The config server: it answers a client's code, package and version with the client's
 * configuration.
 */
interface Api {

    /**
     * The path is relative and is resolved against the base URL, which Retrofit requires to end in
     * a slash.
     */
    @GET("getData")
    fun getData(
        @Query("code") code: String,
        @Query("client") client: String,
        @Query("version") version: String
    ): Call<List<ResponseData>>

    companion object {
        /** The server's address is the system property config.server, this machine by default. */
        fun create(): Api = Retrofit.Builder()
            .baseUrl(System.getProperty("config.server", "http://localhost:8080/"))
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
            .create(Api::class.java)
    }
}
