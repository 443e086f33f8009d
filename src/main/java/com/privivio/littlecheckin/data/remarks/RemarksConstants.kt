/*
 * Fixed English remark names, list row type codes and per-category title and drawable tables for
 * building remark pickers and matching stored remark strings. Each titles array pairs by index
 * with its images array and, in the helper, with a localized string-array resource, so all three
 * must keep the same order and length. Late pick-up names come in two wordings: parenthesized ones
 * listed in miscTitles, and dashed request ones grouped in latePickupTitles.
 */
package com.privivio.littlecheckin.data.remarks

import com.privivio.littlecheckin.R

object RemarksConstants {
    /**
     * The parenthesized wording is the one miscTitles holds, so only this form is matched and
     * localized by the helper.
     */
    const val LATE_PICK_UP_SLIGHTLY = "Late Pick Up (Slightly)"

    const val LATE_PICK_UP_MODERATE = "Late Pick Up (Moderate)"

    const val LATE_PICK_UP_EXTREMELY = "Late Pick Up (Extremely)"

    /**
     * The dashed request wording differs from the parenthesized form, so these strings are not
     * found by miscTitles lookups.
     */
    const val LATE_PICK_UP_SLIGHTLY_REQUEST = "Late Pick Up - Slightly"

    const val LATE_PICK_UP_MODERATE_REQUEST = "Late Pick Up - Moderate"

    const val LATE_PICK_UP_EXTREMELY_REQUEST = "Late Pick Up - Extremely"

    const val MISC_STATUS = "Misc Status"

    const val VISUAL_HEALTH_CHECK = "Visual Health Check"

    const val ILLNESS = "Illness"

    const val OTHER_FINDINGS = "Other Findings"

    const val GRID_COLUMN_COUNT = 3

    /**
     * Row type codes stored in RemarksModel.type; TYPE_REMARK is the default for plain entries.
     */
    const val TYPE_HEADER = 0

    const val TYPE_INPUT = 1

    const val TYPE_REMARK = 2

    /**
     * Index i here pairs with visualHealthCheckImages[i] and
     * R.array.visual_health_check_titles[i]; for example, Cough at index 3 pairs with icn_cough.
     */
    val visualHealthCheckTitles = arrayOf(
        "Redness",
        "Discharge",
        "Swollen",
        "Cough",
        "Runny Nose",
        "Breathing Difficulty",
        "Visible Ulcer",
        "Red Spots Tongue",
        "Red Spots Throat",
        "Red Spots Palms",
        "Red Spots Arms",
        "Rashes Arms",
        "Red Spots Soles",
        "Red Spots Legs",
        "Rashes Legs"
    )

    val visualHealthCheckImages = intArrayOf(
        R.drawable.icn_redness,
        R.drawable.icn_discharge,
        R.drawable.icn_swollen,
        R.drawable.icn_cough,
        R.drawable.icn_runny_nose,
        R.drawable.icn_breathing_difficulty,
        R.drawable.icn_visible_ulcer,
        R.drawable.icn_red_spots_tongue,
        R.drawable.icn_red_spots_throat,
        R.drawable.icn_red_spots_palms,
        R.drawable.icn_red_spots_arms,
        R.drawable.icn_rashes_arms,
        R.drawable.icn_red_spots_soles,
        R.drawable.icn_red_spots_legs,
        R.drawable.icn_rashes_legs
    )

    val illnessTitles = arrayOf(
        "Slight Fever",
        "Sick with High Fever",
        "Red Eyes",
        "Blisters",
        "Stomach Flu",
        "Chicken Pox",
        "Dengue",
        "HFMD"
    )

    val illnessImages = intArrayOf(
        R.drawable.icn_slight_fever,
        R.drawable.icn_high_fever,
        R.drawable.icn_red_eyes,
        R.drawable.icn_blister,
        R.drawable.icn_stomach_flu,
        R.drawable.icn_chicken_pox,
        R.drawable.icn_dengue,
        R.drawable.icn_hfmd
    )

    /**
     * Indexes 8 to 10 hold the late pick-up constants, lining up with the three late pick-up
     * drawables at the same positions in miscImages.
     */
    val miscTitles = arrayOf(
        "Late Arrival",
        "Vacation",
        "Sent Home",
        "Medical Leave",
        "Meal Refund",
        "Breakfast Refund",
        "Saturday Refund",
        "Extracurricular Refund",
        LATE_PICK_UP_SLIGHTLY,
        LATE_PICK_UP_MODERATE,
        LATE_PICK_UP_EXTREMELY,
        "Saturday Class",
        "Dinner"
    )

    val miscImages = intArrayOf(
        R.drawable.icn_late2,
        R.drawable.icn_vacation,
        R.drawable.ic_sent_home,
        R.drawable.icn_medical_leave,
        R.drawable.ic_meal_refund,
        R.drawable.ic_breakfast_refund,
        R.drawable.ic_saturday_refund,
        R.drawable.ic_extracurricular_refund,
        R.drawable.ic_late_pickup_slightly,
        R.drawable.ic_late_pickup_moderate,
        R.drawable.ic_late_pickup_extremely,
        R.drawable.ic_saturday_class,
        R.drawable.ic_dinner
    )

    val latePickupTitles = arrayOf(
        LATE_PICK_UP_SLIGHTLY_REQUEST,
        LATE_PICK_UP_MODERATE_REQUEST,
        LATE_PICK_UP_EXTREMELY_REQUEST
    )
}
