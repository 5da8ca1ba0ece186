/*
 * Connects the app's Glide module to Glide. Options, components and the manifest setting are
 * forwarded to MyAppGlideModule, and no other module is excluded. Request managers come from a
 * factory that builds each one as an ImageManager from the same glide, lifecycle, tree node and
 * context that Glide supplies.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.example.common.base.glide.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

import app.imageload.ImageManager;

/**
 * The app's Glide module as Glide loads it (by this name): MyAppGlideModule, whose request managers are the
 * app's ImageManager, so that ImageLoader.with hands out one.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * The single MyAppGlideModule instance that receives every forwarded call.
     */
    private final MyAppGlideModule appGlideModule = new MyAppGlideModule();

    /**
     * The context is not used.
     */
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Whether modules declared in the manifest are also read is left to MyAppGlideModule.
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set, so no module is skipped.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                        @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                // Every RequestManager this factory hands out is an ImageManager, so callers may
                // cast to it.
                return new ImageManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
