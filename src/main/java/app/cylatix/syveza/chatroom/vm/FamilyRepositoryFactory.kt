/*
 * Builds a new FamilyRepository every time it is invoked, as a zero-argument function.
 */
package app.cylatix.syveza.chatroom.vm

import app.cylatix.syveza.chatroom.FamilyRepository

internal object FamilyRepositoryFactory :  Function0<FamilyRepository> { override fun invoke() = FamilyRepository() }
