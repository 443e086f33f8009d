package unnamed

import com.privivio.littlecheckin.data.network.Token
import okhttp3.FormBody
import okhttp3.Request

/**
 * Only POST requests whose URL contains get_attendance_status_2_0 are rebuilt; all others are
 * returned as they are.
 */
fun addTokenToAttendanceRequest(request: Request, token: String?): Request {
    return if (request.method() == "POST" &&
            request.url().toString().contains(other = "get_attendance_status_2_0")) {
        val bodyBuilder = FormBody.Builder()

        // Copy the existing form fields before appending the token
        val requestBody = request.body()
        // Existing fields are copied only from a FormBody, already encoded, and the token always
        // goes last.
        if (requestBody is FormBody) {
            for (i in 0 until requestBody.size()) {
                bodyBuilder.addEncoded(requestBody.encodedName(i), requestBody.encodedValue(i))
            }
        }
        // A null token is sent as an empty value, so the field is always present.
        bodyBuilder.add(Token.TOKEN_QUERY_NAME, token ?: "")

        request.newBuilder()
                .apply {
                    method("POST", bodyBuilder.build())
                }
                .build()
    } else {
        request
    }
}

/**
 * Uses the same test as addTokenToAttendanceRequest; keep the two in step.
 */
fun isAttendanceRequest(request: Request): Boolean {
    return request.method() == "POST" &&
            request.url().toString().contains(other = "get_attendance_status_2_0")
}
