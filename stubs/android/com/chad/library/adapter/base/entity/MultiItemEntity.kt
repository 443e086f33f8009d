/*
 * Stand-in for BRVAH's MultiItemEntity (BaseRecyclerViewAdapterHelper, JitPack only, not served on
 * Maven Central): an item of a BaseMultiItemQuickAdapter names its view type. Kotlin, because the app's
 * items override it as a property (`override val itemType`).
 */
package com.chad.library.adapter.base.entity

interface MultiItemEntity {
    val itemType: Int
}
