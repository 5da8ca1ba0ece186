package com.example.common.base.glide

import j4.aasdds_2

/**
 * Subclasses aasdds_2 with no members, so all behaviour comes from that base class.
 */
class MyAppGlideModule : aasdds_2()
