/*
 * Base remark row holding English and displayed titles, a drawable id and a type code that
 * defaults to TYPE_REMARK.
 */
package com.privivio.littlecheckin.data.remarks

open class RemarksModel(
    val englishTitle: String,
    val title: String,
    val imageResource: Int,
    val type: Int = RemarksConstants.TYPE_REMARK
)
