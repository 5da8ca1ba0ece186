/*
 * Fetches the family configuration from the view model's family repository, wrapped in a
 * DataResponse.
 */
package app.cylatix.syveza.chatroom.vm

import app.cylatix.syveza.chatroom.entity.FamilyConfig
import app.cylatix.syveza.entity.base.DataResponse

class GetFamilyConfigResult(private val vm: FamilyVM) {
    suspend operator fun invoke(): DataResponse<FamilyConfig> = familyRepoOf(vm).getFamilyConfig()
}
