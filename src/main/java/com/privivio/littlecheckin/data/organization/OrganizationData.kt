/*
 * Stores one Organization and one TravelDeclarationQuestions as Gson JSON strings in
 * SharedPreferences, each under its own key, and reads them back. hasSavedSchool tells callers
 * whether a usable organization string is stored before they call load.
 */
package com.privivio.littlecheckin.data.organization

import android.content.SharedPreferences

import androidx.core.content.edit

import org.json.JSONObject

import com.google.gson.Gson

class OrganizationData(private val sharedPreferences: SharedPreferences, private val gson: Gson) {

  companion object {
    private const val ORGANIZATION_DATA_KEY = "user"
    private const val TRAVEL_DECLARATION_DATA_KEY = "travel_declaration_questions"
  }

  fun hasSavedSchool(): Boolean {
    val organization = sharedPreferences.getString(ORGANIZATION_DATA_KEY, "")
    // True only when the key exists and holds a JSON object with at least one entry. "{}" gives
    // false, and text that is not an object makes JSONObject throw, which runCatching turns into
    // false.
    return sharedPreferences.contains(ORGANIZATION_DATA_KEY) && !organization.isNullOrBlank() && organization.isJsonObjectNotEmpty()
  }

  private fun String.isJsonObjectNotEmpty(): Boolean {
    return kotlin.runCatching { JSONObject(this).length() > 0 }.getOrDefault(false)
  }

  fun load(): Organization {
    val organizationJsonString = sharedPreferences.getString(ORGANIZATION_DATA_KEY, "")
    return gson.fromJson(organizationJsonString, Organization::class.java)
  }

  fun save(organization: Organization) {
    // commit = true writes synchronously before returning, while the questions save below uses the
    // asynchronous apply.
    sharedPreferences.edit(commit = true) {
      putString(ORGANIZATION_DATA_KEY, gson.toJson(organization))
    }
  }

  fun loadQuestions(): TravelDeclarationQuestions? {
    val travelDeclarationJsonString = sharedPreferences.getString(TRAVEL_DECLARATION_DATA_KEY, "")
    // When nothing is stored, the empty default string is parsed, and Gson returns null for empty
    // input, hence the nullable result.
    return gson.fromJson(travelDeclarationJsonString, TravelDeclarationQuestions::class.java)
  }

  fun save(travelDeclarationQuestions: TravelDeclarationQuestions) {
    sharedPreferences.edit {
      putString(TRAVEL_DECLARATION_DATA_KEY, gson.toJson(travelDeclarationQuestions))
    }
  }

}
