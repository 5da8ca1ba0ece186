/*
 * Returns CommonRepository.getInstance() whenever invoked, as a zero-argument function.
 */
package app.cylatix.syveza.chatroom.vm

import app.cylatix.syveza.mvvm.repository.CommonRepository

internal object CommonRepositoryFactory :  Function0<CommonRepository> { override fun invoke() = CommonRepository.getInstance() }
