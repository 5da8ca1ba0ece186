/*
 * Invoking it calls applyFamily on the view model's family repository for familyId.
 */
package app.cylatix.syveza.chatroom.vm

import app.cylatix.syveza.entity.base.BaseResponse

class ApplyFamilyResult(private val vm: FamilyVM, private val familyId: Long) {
    suspend operator fun invoke(): BaseResponse = familyRepoOf(vm).applyFamily(familyId)
}
