package com.privivio.littlecheckin.data.country

import java.util.Locale
import java.util.TimeZone

object CountryGuesser {
    /**
     * Returns true when the device's default time zone is China Standard Time.
     */
    fun isChina(): Boolean {
        // Locale.US keeps the display name in English, so the match does not depend on the device
        // language.
        return TimeZone.getDefault().getDisplayName(Locale.US) == "China Standard Time"
    }
}
