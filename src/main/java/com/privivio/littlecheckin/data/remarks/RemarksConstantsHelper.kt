/*
 * Turns a stored comma-separated remark string into a localized, comma-joined string, keeping
 * entries that match no known title as they are.
 */
package com.privivio.littlecheckin.data.remarks

import android.content.Context
import com.privivio.littlecheckin.R
import unnamed.arrange
import java.util.Arrays

object RemarksConstantsHelper {
    fun localizedRemarks(context: Context, remarks: String?): String? {
        // Null input is returned as null without any lookup.
        if (remarks == null)
            return remarks

        // The split trims spaces around each comma and drops trailing empty pieces, so "Cough ,
        // Dengue," becomes [Cough, Dengue].
        val remarksList: MutableList<String> =
            Arrays.asList(*remarks.split(Regex("\\s*,\\s*")).dropLastWhile { it.isEmpty() }.toTypedArray())
                .toMutableList()

        remarksList.arrange()

        val builder = arrayListOf<String>()
        remarksList.forEach {
            run {
                // Categories are tried in order visual, illness, misc; a match is replaced by the
                // resource array item at the same index, for example Dengue at index 6 maps to
                // illness_titles[6].
                val visualHealthCheckIndex = RemarksConstants.visualHealthCheckTitles.indexOf(it)
                if (visualHealthCheckIndex != -1) {
                    builder.add(context.resources.getStringArray(R.array.visual_health_check_titles)[visualHealthCheckIndex])
                    return@run
                }
                val illnessIndex = RemarksConstants.illnessTitles.indexOf(it)
                if (illnessIndex != -1) {
                    builder.add(context.resources.getStringArray(R.array.illness_titles)[illnessIndex])
                    return@run
                }

                val miscIndex = RemarksConstants.miscTitles.indexOf(it)
                if (miscIndex != -1) {
                    builder.add(context.resources.getStringArray(R.array.misc_titles)[miscIndex])
                    return@run
                }

                builder.add(it)
            }
        }

        return builder.joinToString(", ")
    }
}
