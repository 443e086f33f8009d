/*
 * Builds a Retrofit implementation of the API interface for one country, with a base URL chosen
 * from the settings' endpoint mode and that country.
 */
package unnamed

import com.privivio.littlecheckin.data.app.AppSettingsData
import com.privivio.littlecheckin.data.network.API
import com.privivio.littlecheckin.data.network.APIConfig
import com.privivio.littlecheckin.data.network.APICountry
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class ApiFactory {
    /**
     * Converters are tried in the order added, so scalars handles plain string and primitive
     * bodies before Gson takes everything else; calls may return RxJava 2 types.
     */
    fun createApi(client: OkHttpClient, appSettingsData: AppSettingsData, country: APICountry): API = Retrofit.Builder()
        .baseUrl(APIConfig.url(appSettingsData.endpointMode, country))
        .client(client)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(API::class.java)
}
