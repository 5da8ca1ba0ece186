/*
 * Fetches one family's details by familyId from the family repository, returned as a
 * FamilyListEntity inside a DataResponse.
 */
package app.cylatix.syveza.chatroom.vm

import app.cylatix.syveza.chatroom.entity.FamilyListEntity
import app.cylatix.syveza.entity.base.DataResponse

class GetFamilyDetailsResult(private val vm: FamilyVM, private val familyId: Long) {
    suspend operator fun invoke(): DataResponse<FamilyListEntity> = familyRepoOf(vm).getFamilyDetails(familyId)
}
