package com.example.common.base.mvvm

/** The base of the app's data repositories. */
open class BaseRepository
