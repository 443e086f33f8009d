/*
 * Remark list row preset to the header type code, with no extra state.
 */
package com.privivio.littlecheckin.data.remarks

class RemarksHeaderModel(englishTitle: String, title: String, imageResource: Int) :
    RemarksModel(englishTitle, title, imageResource, RemarksConstants.TYPE_HEADER)
