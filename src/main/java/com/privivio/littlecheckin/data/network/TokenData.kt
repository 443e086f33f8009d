package com.privivio.littlecheckin.data.network

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.privivio.littlecheckin.data.app.AppSettingsData

/**
 * The API's access token for one country, kept in the app's preferences under a key per country.
 */
class TokenData(
    private val appSettingsData: AppSettingsData,
    private val apiCountry: APICountry,
    private val sharedPreferences: SharedPreferences
) {
    private val key: String
        get() = "token_${apiCountry.name}_${appSettingsData.endpointMode}"

    var token: Token?
        get() = Gson().fromJson(sharedPreferences.getString(key, null), Token::class.java)
        set(value) = sharedPreferences.edit { putString(key, Gson().toJson(value)) }
}
