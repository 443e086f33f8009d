/*
 * Retrofit interface that declares the app's HTTP calls. The return type sets when a request runs:
 * an Observable runs on subscribe, a Call only when it is executed or enqueued, and a suspend
 * function inside a coroutine. Observable<Response<...>> gives the caller the HTTP status of a
 * failed request, while a bare body type fails on a non-2xx status. Every path starts with a
 * slash, so it resolves against the base URL's host and drops any path the base URL has.
 */
package com.privivio.littlecheckin.data.network

import com.privivio.littlecheckin.data.aliyun.AliyunTokenResponse
import com.privivio.littlecheckin.data.attendance.AttendanceResponse
import com.privivio.littlecheckin.data.bulkcheckin.BulkCheckinRequest
import com.privivio.littlecheckin.data.bulkcheckin.BulkCheckinResponse
import com.privivio.littlecheckin.data.checkinout.CheckInResponse
import com.privivio.littlecheckin.data.classroom.Classroom
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendance
import com.privivio.littlecheckin.data.facerecognition.FaceRecognitionResponse
import com.privivio.littlecheckin.data.organization.Organization
import com.privivio.littlecheckin.data.organization.TravelDeclarationQuestions
import com.privivio.littlecheckin.data.signinout.SignInOut
import com.privivio.littlecheckin.data.signinout.SignInOutRequestBody
import com.privivio.littlecheckin.data.signinout.SignInOutResponse
import com.privivio.littlecheckin.data.student.Student
import com.privivio.littlecheckin.data.visitor.VisitorResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.Observable

interface API {
    /**
     * Retrofit URL-encodes the school code into the path, and the Response wrapper lets the caller
     * read a failed lookup's status.
     */
    @GET("/api/organisations/authenticate_school/{school_code}")
    fun authenticateSchool(@Path("school_code") schoolCode: String): Observable<Response<Organization>>

    /**
     * Emits the parsed classrooms once as a mutable list; a non-2xx status ends the stream with an
     * error.
     */
    @GET("/api/organisations/get_school_classes_and_students_3_0/{school_id}")
    fun getClassrooms(@Path("school_id") schoolId: String): Observable<MutableList<Classroom>>

    /**
     * The Response wrapper exposes the status along with the questions.
     */
    @GET("/api/visitors/questions")
    fun travelDeclarationQuestions(@Query("organisation_id") organizationId: String): Observable<Response<TravelDeclarationQuestions>>

    /**
     * This path has no /api prefix, unlike the other visitor routes, and the body arrives as one
     * String.
     */
    @GET("/visitors/policy/{organization_id}")
    fun getPrivacyPolicy(
            @Path("organization_id") organizationId: String
    ): Observable<String>

    /**
     * Staff parse into the Student type.
     */
    @GET("/api/organisations/get_school_staffs/{school_id}")
    fun getStaff(@Path("school_id") schoolId: String): Observable<List<Student>>

    /**
     * Leaves out class_id or date entirely when it is null.
     */
    @FormUrlEncoded
    @POST("/api/attendances/get_attendance_status_2_0")
    fun getClassroomAttendance(
            @Field("class_id") classId: String?,
            @Field("date") date: String?
    ): Observable<ClassroomAttendance>

    /**
     * The configured converter serializes the request. As a suspend call it returns the body
     * directly and throws on a non-2xx status.
     */
    @POST("/api/attendances/bulk_checkin_2_1")
    suspend fun bulkCheckIn(@Body bulkCheckinRequest: BulkCheckinRequest): BulkCheckinResponse

    /**
     * Each subscription makes a new request.
     */
    @GET("/api/attendances/get_aliyun_token")
    fun getAliyunToken(): Observable<AliyunTokenResponse>

    /**
     * Sends organisationId, bucket and key as camelCase query parameters, unlike the snake_case
     * names on the other routes.
     */
    @GET("/service-search")
    suspend fun facialRecognition(
            @Query("organisationId") organizationId: String,
            @Query("bucket") bucket: String,
            @Query("key") key: String,
    ): FaceRecognitionResponse

    /**
     * Nothing is sent until the Call is executed or enqueued, and a Call can run only once.
     */
    @POST("/api/visitors/checkin")
    fun signIn(
            @Query("organisation_id") organizationId: String,
            @Body body: List<SignInOutRequestBody>?
    ): Call<SignInOutResponse>

    /**
     * Same shape as signIn, but the body holds SignInOut items.
     */
    @POST("/api/visitors/checkout")
    fun signOut(
            @Query("organisation_id") organizationId: String,
            @Body body: List<SignInOut>?
    ): Call<SignInOutResponse>

    /**
     * Day, hour and minute go as separate text fields, and a null temperature drops its field.
     */
    @FormUrlEncoded
    @POST("/api/attendances/record_temperature_2_0")
    fun saveTemperature(
            @Field("user_id") userId: String?,
            @Field("organisation_id") organizationId: String?,
            @Field("checkin_day") checkinDay: String?,
            @Field("checkin_hour") checkinHour: String?,
            @Field("checkin_min") checkinMin: String?,
            @Field("temperature") temperature: String?,
    ): Call<AttendanceResponse>

    /**
     * Retrofit omits a form field whose value is null, so a check-in without temperature or remarks
     * sends neither key.
     */
    @FormUrlEncoded
    @POST("/api/attendances/checkin_2_1")
    fun checkIn(
            @Field("user_id") userId: String?,
            @Field("organisation_id") organizationId: String?,
            @Field("checkin_day") checkinDay: String?,
            @Field("checkin_hour") checkinHour: String?,
            @Field("checkin_min") checkinMin: String?,
            @Field("source") source: String?,
            @Field("temperature") temperature: String?,
            @Field("remarks") remarks: String?,
            @Field("retry") retry: String?,
            @Field("checkin_timestamp") checkinTimestamp: String?,
            @Field("send_health_declaration") sendHealthDeclaration: Int,
            @Field("fever") fever: Int,
            @Field("cough") cough: Int,
            @Field("sore_throat") soreThroat: Int,
            @Field("runny_nose") runnyNose: Int,
            @Field("short_of_breath") shortOfBreath: Int,
            @Field("loss_of_smell") lossOfSmell: Int,
            @Field("unwell") unwell: Int,
            @Field("unwell_reason") unwellReason: String?,
            @Field("sick_in_household") sickInHousehold: Int,
    ): Call<CheckInResponse>

    /**
     * The payload goes as one form field, so the caller encodes any structure it has.
     */
    @FormUrlEncoded
    @POST("/api/attendances/save_class_attendance_2_0")
    fun saveAttendance(
            @Field("class_id") classId: String?,
            @Field("date") date: String?,
            @Field("payload") payload: String?
    ): Call<AttendanceResponse>

    /**
     * All five parameters are non-null, so every field is always sent, and the body parses into
     * Token.
     */
    @FormUrlEncoded
    @POST("/oauth/token")
    fun authToken(
            @Field("username") username: String,
            @Field("password") password: String,
            @Field("client_id") clientId: String,
            @Field("client_secret") clientSecret: String,
            @Field("grant_type") grantType: String
    ): Call<Token>

    /**
     * Kotlin callers that leave out limit send 100.
     */
    @GET("/api/visitors/list")
    fun getVisitorList(
            @Query("organisation_id") organizationId: String,
            @Query("date") date: String,
            @Query("limit") limit: String = "100"
    ): Observable<VisitorResponse>
}
