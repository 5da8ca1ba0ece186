/*
 * Serializable post record: hasVideo, likeCount and postTranslate are writable, and createdTime
 * reformats createdAt through DateFormatter on each read.
 */
package com.syveza.app.mvp.bean

import app.syveza.core.DateFormatter
import java.io.Serializable

class PostBean: Serializable {
    var id:Long=0
        private set
    var city:String?=null
        private set
    var content:String?=null
        private set
    var createdAt:String?=null
        private set
    var hasVideo=0
    var likeCount=0
    var postTranslate:String?=null
    val createdTime:String
        get()=DateFormatter.getInstance().formatDateTime(createdAt)
}
