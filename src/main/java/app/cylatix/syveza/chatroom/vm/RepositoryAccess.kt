/*
 * Internal top-level functions that give code in this module the repositories and page size held
 * by FamilyVM and ChatRoomInfoVM.
 */
package app.cylatix.syveza.chatroom.vm

/**
 * Accessors the wrapper classes and coroutine bodies of this package use to reach the repositories
 * and page size of their view models.
 */
internal fun familyRepoOf(vm: FamilyVM) = vm.familyRepository

internal fun pageSizeOf(vm: FamilyVM) = vm.pageSize

internal fun ChatRoomInfoVM.chatRoomRepositoryOf() = chatRoomRepository

internal fun ChatRoomInfoVM.chatRoomMemberRepositoryOf() = chatRoomMemberRepository
