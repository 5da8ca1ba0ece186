/*
 * Invoking it asks the family repository, through exitFamily, to remove userId from family
 * familyId.
 */
package app.cylatix.syveza.chatroom.vm

import app.cylatix.syveza.entity.base.BaseResponse

class ExitFamilyResult(private val vm: FamilyVM, private val familyId: Long, private val userId: Long) {
    suspend operator fun invoke(): BaseResponse = familyRepoOf(vm).exitFamily(familyId, userId)
}
