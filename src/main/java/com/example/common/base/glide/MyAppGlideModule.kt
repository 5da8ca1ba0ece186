package com.example.common.base.glide

import com.bumptech.glide.module.AppGlideModule

/**
 * Subclasses AppGlideModule with no members, so all behaviour comes from that base class.
 */
class MyAppGlideModule : AppGlideModule()
