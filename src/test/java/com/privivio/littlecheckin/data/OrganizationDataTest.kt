/*
 * Checks OrganizationData on its own, built directly on the settings preferences and a plain Gson.
 * It reports a saved school only after one is stored, reads the stored fields back, and treats a
 * stored empty JSON object as no school.
 */
package com.privivio.littlecheckin.data

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.GsonBuilder
import com.privivio.littlecheckin.data.app.AppSettingsData
import com.privivio.littlecheckin.data.organization.Organization
import com.privivio.littlecheckin.data.organization.OrganizationData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Running with a plain Application instead of App means none of App's own setup runs, so the class
 * is tested without the graph.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrganizationDataTest {
    private val preferences = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences(AppSettingsData.SETTINGS_PREFERENCES, Context.MODE_PRIVATE)
    private val gson = GsonBuilder().create()
    private val organizationData = OrganizationData(preferences, gson)

    @Test
    fun savedSchoolIsLoadedBack() {
        assertFalse(organizationData.hasSavedSchool())
        // The organization is parsed from JSON that has only an id and a name, so hasSavedSchool
        // needs no more fields than these.
        organizationData.save(gson.fromJson("""{"id":"org-1","name":"Demo School"}""", Organization::class.java))
        assertTrue(organizationData.hasSavedSchool())
        assertEquals("Demo School", organizationData.load().name)
    }

    @Test
    fun emptyJsonIsNoSavedSchool() {
        // The saved organization is kept under the key "user" (the login screen test reads the
        // same key). An object with no fields still counts as no saved school.
        preferences.edit().putString("user", "{}").commit()
        assertFalse(organizationData.hasSavedSchool())
    }
}
