/*
 * Each record pairs a nullable UserBean with a nullable Call, and hasMore starts as false.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

/** A page of call records. */
class VideoCallRecordBean : BaseBean() {
    var data: Data? = null

    class Data : Serializable {
        val hasMore: Boolean = false
        val list: List<VideoCallRecordList>? = null

        class VideoCallRecordList : Serializable {
            val user: UserBean? = null
            val call: Call? = null

            class Call : Serializable {
                val id: Long = 0
                val status: Int = 0
                val type: Int = 0
                val hangUpType: Int = 0
                /**
                 * The name is in backticks because in is a Kotlin keyword; it is the only nullable
                 * number in Call, so null stays distinct from every value.
                 */
                val `in`: Int? = null
                val duration: Long = 0
                val createdTime: String? = null
            }
        }
    }
}
