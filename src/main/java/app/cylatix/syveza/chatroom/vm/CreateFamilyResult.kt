/*
 * Invoking it creates a family by passing the form fields and a generated external id to the
 * family repository.
 */
package app.cylatix.syveza.chatroom.vm

import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.util.IdGenerator

class CreateFamilyResult(
    private val vm: FamilyVM,
    private val name: String,
    private val type: Int,
    private val icon: String,
    private val intro: String,
    private val announcement: String,
) {
    suspend operator fun invoke(): BaseResponse {
        // The external id comes from IdGenerator, and if that throws, the current time in
        // milliseconds is used as a string instead.
        val externalId: String = try {
            "" + IdGenerator(1, 1).nextId()
        } catch (ex: Exception) {
            "" + System.currentTimeMillis()
        }
        return familyRepoOf(vm).createFamily(
            name,
            type,
            icon,
            intro,
            announcement,
            externalId,
        )
    }
}
