/*
 * Remark list row preset to the input type code, otherwise the same as RemarksModel.
 */
package com.privivio.littlecheckin.data.remarks

class RemarksInputModel(englishTitle: String, title: String, imageResource: Int) :
    RemarksModel(englishTitle, title, imageResource, RemarksConstants.TYPE_INPUT)
