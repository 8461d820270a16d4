// Stand-in for Glide's OkHttp integration module (the type a configured GlideModule class must have).
package com.bumptech.glide.integration.okhttp3;

/**
 * Registers nothing, unlike Glide's module, which plugs OkHttp into URL loading.
 */
public class OkHttpGlideModule {
}
