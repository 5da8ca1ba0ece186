/*
 * Invoking it calls disbandFamily on the view model's family repository for the given id.
 */
package app.cylatix.syveza.chatroom.vm

import app.cylatix.syveza.entity.base.BaseResponse

class DisbandFamilyResult(private val vm: FamilyVM, private val id: Long) {
    suspend operator fun invoke(): BaseResponse = familyRepoOf(vm).disbandFamily(id)
}
