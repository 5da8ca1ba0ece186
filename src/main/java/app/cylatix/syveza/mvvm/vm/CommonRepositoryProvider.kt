package app.cylatix.syveza.mvvm.vm

import app.cylatix.syveza.mvvm.repository.CommonRepository

/**
 * Each invocation returns CommonRepository.getInstance(), so all callers share one repository object.
 */
val commonRepositoryProvider: () -> CommonRepository = { CommonRepository.getInstance() }
