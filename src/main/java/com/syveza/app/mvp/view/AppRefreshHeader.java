/*
 * Uses SmartRefreshLayout's ClassicsHeader unchanged; the subclass only gives it one app-wide type
 * built from a Context.
 */
package com.syveza.app.mvp.view;

import android.content.Context;

import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * The pull-to-refresh header that every SmartRefreshLayout in the app gets by default (set in
 * MyApplication): the classic arrow, text and progress header.
 */
public class AppRefreshHeader extends ClassicsHeader {
    public AppRefreshHeader(Context context) {
        super(context);
    }
}
