package unnamed

import com.privivio.littlecheckin.data.network.TokenData

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the held access token to the attendance-status requests (unnamed/AttendanceRequest.kt).
 */
class TokenInterceptor(private val tokenData: TokenData) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(addTokenToAttendanceRequest(chain.request(), tokenData.token?.accessToken))
}
