/*
 * Loads a page of families from offset, using the page size from pageSizeOf(vm), wrapped in a
 * ListResponse inside a DataResponse.
 */
package app.cylatix.syveza.chatroom.vm

import app.cylatix.syveza.chatroom.entity.FamilyListEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse

class GetFamilyListResult(private val vm: FamilyVM, private val offset: Int) {
    suspend operator fun invoke(): DataResponse<ListResponse<FamilyListEntity>> =
        familyRepoOf(vm).getFamilyList(offset, pageSizeOf(vm))
}
