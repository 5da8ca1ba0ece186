/*
 * Builds a fresh WalletRepository each time it is invoked, for use as an initializer.
 */
package app.cylatix.syveza.mvvm.vm

import app.cylatix.syveza.mvvm.repository.WalletRepository

private object VideoCallVMWalletRepositoryInit : () -> WalletRepository {
    override fun invoke(): WalletRepository = WalletRepository()
}
