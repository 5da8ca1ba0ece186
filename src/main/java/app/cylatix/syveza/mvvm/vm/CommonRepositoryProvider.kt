package app.cylatix.syveza.mvvm.vm

import app.cylatix.syveza.mvvm.repository.CommonRepository

/**
 * Each invocation returns CommonRepository.instance, so all callers share one repository object.
 */
val commonRepositoryProvider: () -> CommonRepository = { CommonRepository.instance }
