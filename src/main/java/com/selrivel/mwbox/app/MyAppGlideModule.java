package com.selrivel.mwbox.app;

import com.bumptech.glide.annotation.GlideModule;

import imageload.BaseAppGlideModule;

@GlideModule
public class MyAppGlideModule extends BaseAppGlideModule {

    /**
     * Returning false stops Glide from scanning the manifest for modules, so only annotated
     * modules are used.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

}
