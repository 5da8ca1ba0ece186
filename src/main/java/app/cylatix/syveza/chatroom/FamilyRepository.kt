/*
 * Exposes family operations as suspend functions that each run one FamilyApi call through the
 * inherited request wrapper. The API service is built once, on first use, and shared by every
 * call. Calls that change data send their arguments as a string-keyed map body, while calls that
 * read data pass ids and paging values as separate arguments.
 */
package app.cylatix.syveza.chatroom

import app.cylatix.syveza.mvvm.repository.RetrofitRepository

class FamilyRepository: RetrofitRepository() {
    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still create only one
     * service instance.
     */
    private val familyServiceLazy = lazy { createService(FamilyApi::class.java) }
    private fun serviceOf() = familyServiceLazy.value
    suspend fun createFamily(name: String, type: Int, icon: String, intro: String, announcement: String, orderId: String) =
        request { serviceOf().createFamily(body = hashMapOf<String, Any?>("name" to name, "type" to type, "icon" to icon, "intro" to intro, "announcement" to announcement, "orderId" to orderId)) }
    /**
     * Announcement defaults to null, and any of these fields may be null. Each one is still placed
     * in the body map, with a null value.
     */
    suspend fun modifyFamilySetting(name: String?, type: Int?, icon: String?, intro: String?, announcement: String? = null) =
        request { serviceOf().modifyFamilySetting(body = hashMapOf<String, Any?>("name" to name, "type" to type, "icon" to icon, "intro" to intro, "announcement" to announcement)) }
    suspend fun getFamilyList(offset: Int, limit: Int) =
        request { serviceOf().getFamilyList(offset = offset, limit = limit) }
    suspend fun getFamilyDetails(familyId:Long) =
        request { serviceOf().getFamilyDetails(familyId = familyId) }
    suspend fun getFamilyConfig() =
        request { serviceOf().getFamilyConfig() }
    suspend fun applyFamily(familyId: Long) =
        request { serviceOf().applyFamily(body = hashMapOf<String, Any?>("familyId" to familyId)) }
    /**
     * This sends reviewStatus along with the id to acceptApplication, so that one endpoint
     * receives every review outcome.
     */
    suspend fun reviewApplication(id: Long, reviewStatus:Int) =
        request { serviceOf().acceptApplication(body = hashMapOf<String, Any?>("id" to id, "reviewStatus" to reviewStatus)) }
    /**
     * Offset and limit are passed through unchanged, so callers own the paging arithmetic.
     */
    suspend fun getFamilyMemberRequestList(familyId: Long,offset: Int, limit: Int, ) =
        request { serviceOf().getFamilyMemberRequestList(familyId = familyId,offset = offset, limit = limit) }
    suspend fun exitFamily(familyId: Long, userId: Long) =
        request { serviceOf().exitFamily(body = hashMapOf<String, Any?>("familyId" to familyId, "userId" to userId)) }
    suspend fun getMyFamilyList() =
        request { serviceOf().getMyFamilyList() }
    suspend fun disbandFamily(id: Long) =
        request { serviceOf().disbandFamily(body = hashMapOf<String, Any?>("userId" to id)) }
    suspend fun getFamilyMemberList(familyId: Long, offset: Int, limit: Int, ) =
        request { serviceOf().getFamilyMemberList(familyId = familyId,offset = offset, limit = limit) }

}
