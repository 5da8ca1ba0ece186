/*
 * Follows targetId through vm.mUserRepository, always passing true as the first argument.
 */
package app.cylatix.syveza.mvvm.vm

import app.cylatix.syveza.entity.base.BaseResponse

suspend fun followResult(vm: VideoCallVM, targetId: String): BaseResponse {
    return vm.mUserRepository.follow(true, targetId)
}
