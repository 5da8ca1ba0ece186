/*
 * Wraps each call-lifecycle endpoint (start, report, reject, hang up, accept, cancel, history and
 * detail) as a suspend function. Each one builds its arguments, calls the matching CallApi method,
 * and passes the result through the inherited request wrapper to return a typed response. Every
 * public method shares one service instance, which is created on first use.
 */
package app.cylatix.syveza.mvvm.repository

import api.CallApi
import app.cylatix.syveza.entity.CallEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import com.syveza.app.mvp.bean.CallDialBean
import com.syveza.app.mvp.bean.CallHangUpBean
import com.syveza.app.mvp.bean.VideoCallRecordBean

/**
 * 呼叫相关
 */
class CallRepository : RetrofitRepository() {

    /**
     * Lazy delegation means createService runs only on the first call. After that, every method
     * reuses the same CallApi instance.
     */
    private val mCallService: Lazy<CallApi> = lazy { createService(CallApi::class.java) }

    private fun getCallService() = mCallService.value

    suspend fun requestCall(fromUserId: String?, toUserId: String?, trace: String): DataResponse<CallEntity?>{
        return request {
            // The map allows null values, so null user ids are put into the request body as null
            // entries rather than being rejected here.
            getCallService().request(hashMap = HashMap<String,Any?>().apply {
                put("fromUserId",fromUserId)
                put("toUserId",toUserId)
                put("trace",trace)
            })
        }
    }

    suspend fun reportCall(callId:String): BaseResponse{
        return request {
            getCallService().report(userId = callId)
        }
    }

    suspend fun rejectCall(callId:String,userId:String,type:Int?,message:String?): BaseResponse{
        return request {
            getCallService().reject(hashMap = HashMap<String,Any?>().apply {
                put("callId",callId)
                put("userId",userId)
                // Both optType and optMessage may be null, so a rejection can carry no reason code
                // or text.
                put("optType",type)
                put("optMessage",message)
            })
        }
    }

    suspend fun hangUpCall(callId: String,userId: String): DataResponse<CallEntity?> {
        return request {
            // This map does not accept null values, so hang-up, accept and cancel need non-null
            // ids for both the call and the user.
            getCallService().hangUp(hashMap = HashMap<String,Any>().apply {
                put("callId",callId)
                put("userId",userId)
            })
        }
    }

    suspend fun acceptCall(callId: String,userId: String): DataResponse<CallEntity?> {
        return request {
            getCallService().accept(hashMap = HashMap<String,Any>().apply {
                put("callId",callId)
                put("userId",userId)
            })
        }
    }

    suspend fun cancelRequest(callId: String,userId: String): BaseResponse {
        return request {
            getCallService().cancelRequest(hashMap = HashMap<String,Any>().apply {
                put("callId",callId)
                put("userId",userId)
            })
        }
    }

    suspend fun getCallRecord(offset: Int): DataResponse<VideoCallRecordBean.Data?> {
        return request {
            // The offset is passed through unchanged, and the caller advances it to load further
            // pages of records.
            getCallService().getCallRecord(offset = offset)
        }
    }


    suspend fun getCallDetail(toUserId: String,type: Int): DataResponse<CallDialBean.DataBean?> {
        return request {
            // The type value is sent as an Int alongside the target user id.
            getCallService().getCallDetail(params = HashMap<String,Any>().apply {
                put("toUserId",toUserId)
                put("type",type)
            })
        }
    }

    private suspend fun hangUp(callId:String?) : DataResponse<CallHangUpBean.DataBean?>{
            return request {
                getCallService().hangUp(body = createFormBody("callId=$callId"))
            }
    }
}
