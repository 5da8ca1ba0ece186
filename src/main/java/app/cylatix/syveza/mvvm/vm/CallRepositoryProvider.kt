/*
 * Each invocation constructs a new CallRepository rather than reusing one.
 */
package app.cylatix.syveza.mvvm.vm

import app.cylatix.syveza.mvvm.repository.CallRepository

val callRepositoryProvider: () -> CallRepository = { CallRepository() }
