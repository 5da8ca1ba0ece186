/*
 * Creates a new UserRepository on every call, fitting a lazy property initializer.
 */
package app.cylatix.syveza.mvvm.vm

import app.cylatix.syveza.mvvm.repository.UserRepository

private object VideoCallVMUserRepositoryInit : () -> UserRepository {
    override fun invoke(): UserRepository = UserRepository()
}
