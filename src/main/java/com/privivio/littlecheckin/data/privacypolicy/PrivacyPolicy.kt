package com.privivio.littlecheckin.data.privacypolicy

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "privacyPolicies"
)
/**
 * Cached policy text; an id left at 0 lets Room generate one.
 */
class PrivacyPolicy(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,

    var content: String,

    var created: String
)
