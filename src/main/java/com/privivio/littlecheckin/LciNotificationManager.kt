package com.privivio.littlecheckin

import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.iid.FirebaseInstanceId
import com.privivio.littlecheckin.data.app.AppSettingsData
import com.privivio.littlecheckin.data.network.APIConfig
import com.privivio.littlecheckin.data.network.DeviceCommand
import com.privivio.littlecheckin.data.network.PopDeviceCommandRequest
import com.privivio.littlecheckin.data.network.PopDeviceCommandResponse
import com.privivio.littlecheckin.data.network.RegisterPushNotificationRequest
import com.privivio.littlecheckin.data.network.RegisterPushNotificationResponse
import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import timber.log.Timber

/**
 * Registers this device's push token with the school service, and pops the next device command
 * queued for it, and carries it out, whenever the app comes to the foreground or a push message
 * arrives. The push paths sit on the main API host.
 */
class LciNotificationManager(
    private val okHttpClient: OkHttpClient,
    private val appSettingsData: AppSettingsData,
) {

    @JvmField
    val popCommandTrigger: PublishSubject<Unit> = PublishSubject.create()

    private val moshi = Moshi.Builder().build()

    fun init() {
        popCommandTrigger
            .observeOn(Schedulers.io())
            .subscribe { popCommand() }
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppForegroundObserver(this))
    }

    /** Sends the current push token; without one yet, onNewToken calls this again when it comes. */
    fun registerPushNotification() {
        val token = FirebaseInstanceId.getInstance().token ?: return
        Completable.fromAction { register(token) }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { error -> Timber.e(error, "registerPushNotification failed") })
    }

    fun triggerPopCommand() {
        Timber.d("triggerPopCommand")
        popCommandTrigger.onNext(Unit)
    }

    private fun register(token: String) {
        val body = moshi.adapter(RegisterPushNotificationRequest::class.java)
            .toJson(RegisterPushNotificationRequest(registrationId = token))
        okHttpClient.newCall(post("/push/register", body)).execute().use { response ->
            val result = response.body()?.source()
                ?.let { moshi.adapter(RegisterPushNotificationResponse::class.java).fromJson(it) }
            Timber.d("registerPushNotification: ${response.code()} $result")
        }
    }

    /** Pops the oldest command queued for this device; the server answers 204 when there is none. */
    private fun popCommand() {
        val token = FirebaseInstanceId.getInstance().token ?: return
        try {
            val body = moshi.adapter(PopDeviceCommandRequest::class.java).toJson(PopDeviceCommandRequest(token))
            okHttpClient.newCall(post("/push/pop_command", body)).execute().use { response ->
                val source = response.body()?.source()
                if (response.code() != 200 || source == null) {
                    Timber.d("popCommand: no command (${response.code()})")
                    return
                }
                val popped = moshi.adapter(PopDeviceCommandResponse::class.java).fromJson(source) ?: return
                run(DeviceCommand(popped.id, popped.name, popped.args, popped.jit))
            }
        } catch (e: Exception) {
            Timber.e(e, "popCommand failed")
        }
    }

    /** The commands set the debug settings nothing else in the app sets. */
    private fun run(command: DeviceCommand) {
        Timber.d("run $command")
        when (command.name) {
            "debug_endpoint_mode" -> appSettingsData.endpointMode = command.args.first().toInt()
            "debug_force_china" -> appSettingsData.forceChina = command.args.first().toBoolean()
            else -> Timber.w("unknown device command ${command.name}")
        }
    }

    private fun post(path: String, json: String): Request =
        Request.Builder()
            .url(APIConfig.url(appSettingsData.endpointMode, appSettingsData.apiCountry) + path)
            .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), json))
            .build()
}
