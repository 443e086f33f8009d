/*
 * Stores app settings in SharedPreferences, with each property reading on get and writing on set
 * and no in-memory cache. Most setters commit synchronously, while endpointMode and the plain
 * edit-block setters apply asynchronously. Some values are linked: setting forceChina also
 * rewrites apiCountry, and the logout clear keeps apiCountry while forcing didLogOut to true. The
 * new-year reminder key changes with the calendar year, so its flag reads false again each new
 * year.
 */
package com.privivio.littlecheckin.data.app

import android.content.SharedPreferences
import androidx.annotation.Keep
import androidx.core.content.edit
import com.google.gson.Gson
import com.privivio.littlecheckin.BuildConfig
import com.privivio.littlecheckin.data.aliyun.AliyunToken
import com.privivio.littlecheckin.data.network.APICountry
import com.privivio.littlecheckin.data.network.ENDPOINT_MODE_PREPROD
import com.privivio.littlecheckin.data.network.ENDPOINT_MODE_PROD
import com.privivio.littlecheckin.data.network.ENDPOINT_MODE_STAGING
import org.threeten.bp.Year

@Keep
class AppSettingsData(private val sharedPreferences: SharedPreferences) {
    companion object {
        const val SETTINGS_PREFERENCES = "com.privivio.littlecheckin.preferences.AppPreferences"

        private const val KEY_NEW_YEAR = "new_year"
        private const val KEY_NEW_YEAR_REMINDER = "new_year_reminded"
        /**
         * Builds the per-year key, e.g. in 2024 it gives new_year_reminded_in_2024.
         */
        private fun KEY_NEW_YEAR_REMINDER() = "$KEY_NEW_YEAR_REMINDER" + "_in_" + Year.now()

        private const val SELECTED_LANGUAGE = "selected_language"
        private const val DID_LOG_OUT = "did_log_out"
        private const val API_COUNTRY = "api_country"
        private const val KEY_THERMOMETER_ADDRESS = "thermometer_address"
        private const val SETTINGS_APP_MODE = "app_mode"
        private const val SETTINGS_TEMPERATURE_INPUT_MODE = "temperature_input_mode"
        private const val KEY_ALTERNATIVE_CAMERA = "alternative_camera"
        private const val KEY_SHOULD_SAVE_PHOTO_TO_GALLERY = "should_save_photo_to_gallery"
        private const val DEBUG_ENDPOINT_MODE = "debug_endpoint_mode"
        private const val KEY_DEBUG_FORCE_CHINA = "debug_force_china"
        private const val KEY_DISABLE_TIME_ACCURACY = "disable_time_accuracy"
        private const val ALIYUN_TOKEN = "aliyun_token"
    }

    // After 2021 the reminder flag is stored per year
    private fun keyOfIsNewYearReminded(): String {
        // For 2021 and earlier the plain key is returned. From 2022 on, each year reads a key of
        // its own, which defaults to false until that year's flag is set.
        return when {
            Year.now().value > Year.of(2021).value ->  KEY_NEW_YEAR_REMINDER()
            else -> "new_year_reminded"
        }
    }
        /**
         * Wipes every stored setting synchronously, then writes back the API country captured
         * beforehand and sets didLogOut to true whatever its earlier value was.
         */
        fun clearAllExceptApiCountryAndDidLogOut() {
            // Must be read before clear(), which would otherwise leave only the Singapore default.
            val apiCountry = apiCountry
            sharedPreferences.edit().clear().commit()
            this.apiCountry = apiCountry
            this.didLogOut = true
        }

        /**
         * Getter and setter each compute the key from the current year, so a value set late in one
         * year is not seen once the year changes.
         */
        var isNewYearReminded: Boolean
            get() = sharedPreferences.getBoolean(keyOfIsNewYearReminded(), false)
            set(value) = sharedPreferences.edit {
                putBoolean(keyOfIsNewYearReminded(), value)
            }

        var isNewYear: Boolean
            get() = sharedPreferences.getBoolean(KEY_NEW_YEAR, false)
            set(value) = sharedPreferences.edit {
                putBoolean(KEY_NEW_YEAR, value)
            }

        var selectedLanguage: String?
            get() = sharedPreferences.getString(SELECTED_LANGUAGE, null)
            set(value) = sharedPreferences.edit {
                putString(SELECTED_LANGUAGE, value)
            }

        fun clearThermometerAddress() {
            sharedPreferences.edit(commit = true) {
                remove(KEY_THERMOMETER_ADDRESS)
            }
        }

        var thermometerAddress: String?
            get() = sharedPreferences.getString(KEY_THERMOMETER_ADDRESS, null)
            set(value) = sharedPreferences.edit(commit = true) {
                putString(KEY_THERMOMETER_ADDRESS, value)
            }

        var currentAppMode: Int
            get() = sharedPreferences.getInt(SETTINGS_APP_MODE, AppMode.CHECK_IN)
            set(value) = sharedPreferences.edit(commit = true) {
                putInt(SETTINGS_APP_MODE, value)
            }

        var currentTemperatureInputMode: Int
            get() = sharedPreferences.getInt(SETTINGS_TEMPERATURE_INPUT_MODE, AppMode.TEMPERATURE_INPUT_MODE_MANUAL)
            set(value) = sharedPreferences.edit(commit = true) {
                putInt(SETTINGS_TEMPERATURE_INPUT_MODE, value)
            }

        var alternativeCamera: Boolean
            get() = sharedPreferences.getBoolean(KEY_ALTERNATIVE_CAMERA, false)
            set(value) = sharedPreferences.edit(commit = true) {
                putBoolean(KEY_ALTERNATIVE_CAMERA, value)
            }

        var shouldPhotoBeSaveToGallery: Boolean
            get() = sharedPreferences.getBoolean(KEY_SHOULD_SAVE_PHOTO_TO_GALLERY, false)
            set(value) = sharedPreferences.edit(commit = true) {
                putBoolean(KEY_SHOULD_SAVE_PHOTO_TO_GALLERY, value)
            }

        var disableTimeAccuracy: Boolean
            get() = sharedPreferences.getBoolean(KEY_DISABLE_TIME_ACCURACY, false)
            set(value) = sharedPreferences.edit(commit = true) {
                putBoolean(KEY_DISABLE_TIME_ACCURACY, value)
            }


        /**
         * Stored as the enum name and defaults to SINGAPORE when absent; a stored string matching
         * no APICountry constant makes valueOf throw IllegalArgumentException.
         */
        var apiCountry: APICountry
            get() = APICountry.valueOf(
                sharedPreferences.getString(API_COUNTRY, APICountry.SINGAPORE.name)!!
            )
            set(value) = sharedPreferences.edit(commit = true) {
                putString(API_COUNTRY, value.name)
            }

        var didLogOut: Boolean
            get() = sharedPreferences.getBoolean(DID_LOG_OUT, false)
            set(value) {
                // Committed synchronously, so the flag is on disk before the setter returns.
                sharedPreferences.edit().putBoolean(DID_LOG_OUT, value).commit()
            }

        /**
         * A stored value overrides the default, which follows the build type: release maps to
         * production, preprod to pre-production, and any other build type to staging.
         */
        var endpointMode: Int
            get() = sharedPreferences.getInt(
                DEBUG_ENDPOINT_MODE,
                when {
                    BuildConfig.BUILD_TYPE == "release" -> ENDPOINT_MODE_PROD
                    BuildConfig.BUILD_TYPE == "preprod" -> ENDPOINT_MODE_PREPROD
                    else -> ENDPOINT_MODE_STAGING
                }
            )
            set(value) {
                sharedPreferences.edit().putInt(DEBUG_ENDPOINT_MODE, value).apply()
            }

        /**
         * Returns null only while the key has never been written. A null assignment stores false,
         * so later reads return false rather than null.
         */
        var forceChina: Boolean?
            get() {
                if (!sharedPreferences.contains(KEY_DEBUG_FORCE_CHINA)) return null
                return sharedPreferences.getBoolean(KEY_DEBUG_FORCE_CHINA, false)
            }
            set(value) {
                sharedPreferences.edit()
                    .putBoolean(KEY_DEBUG_FORCE_CHINA, value == true)
                    .commit()
                // Setting this also switches apiCountry: true selects CHINA, while false or null
                // selects SINGAPORE.
                apiCountry = if (value == true) APICountry.CHINA else APICountry.SINGAPORE
            }

        /**
         * Serialized to JSON with Gson; when nothing is stored, the getter returns a fixed default
         * token instead of null.
         */
        var aliyunToken: AliyunToken
            get() {
                val aliyunTokenJson = sharedPreferences.getString(ALIYUN_TOKEN, "")
                return if (aliyunTokenJson!!.isEmpty()) AliyunToken("A", "A", "A")
                else Gson().fromJson(aliyunTokenJson, AliyunToken::class.java)
            }
            set(value) {
                with(sharedPreferences.edit()) {
                    putString(ALIYUN_TOKEN, Gson().toJson(value))
                    commit()
                }
            }
    }
