package app.network.api

import android.os.Handler
import android.os.Looper
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one Retrofit client of the app. Every accessor returns the same SchoolApi, built on the
 * school server named by the system property "school.server.url"; it is rebuilt when that changes.
 * All SchoolApi paths are relative to that host root, so the url arguments go there too.
 */
class ApiClient {
    companion object {
        private var baseUrl: String? = null
        private var api: SchoolApi? = null

        @Synchronized
        private fun create(): SchoolApi {
            val url = baseUrl()
            if (api == null || url != baseUrl) {
                api = Retrofit.Builder()
                    .baseUrl(url)
                    .client(OkHttpClient())
                    // Replies reach the callers on the main thread, as Retrofit does on Android.
                    .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                    .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                    .build()
                    .create(SchoolApi::class.java)
                baseUrl = url
            }
            return api!!
        }

        /** The school server's root URL (the base-URL setting), ending in "/"; hosts the code names go here. */
        @JvmStatic
        fun baseUrl(): String {
            var url = System.getProperty("school.server.url", "http://127.0.0.1:8080/")!!
            if (!url.endsWith("/")) url += "/"
            return url
        }

        @get:JvmName("schoolApiInstance")
        @JvmStatic
        val schoolApi: SchoolApi
            get() = create()

        @JvmStatic fun schoolApi(): SchoolApi = create()
        @JvmStatic fun getSchoolApi(): SchoolApi = create()
        @JvmStatic fun getSchoolApi(url: String?): SchoolApi = create()
        @JvmStatic fun getClient(): SchoolApi = create()
        @JvmStatic fun getClient(url: String?): SchoolApi = create()
        @JvmStatic fun getApi(): SchoolApi = create()
        @JvmStatic fun getApiService(): SchoolApi = create()
        @JvmStatic fun getService(): SchoolApi = create()
        @JvmStatic fun getInstance(): SchoolApi = create()
        @JvmStatic fun getUpdateApi(): SchoolApi = create()
        @JvmStatic fun getParentApi(): SchoolApi = create()
        @JvmStatic fun getLibraryApi(): SchoolApi = create()
    }
}
