/*
 * Loads plugin classes from a dex path, but sends class names with one configured prefix straight
 * to a separately set loader, so those types come from the host and match the host's copies.
 */
package com.vivo.unionsdk.client2;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import dalvik.system.DexClassLoader;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class PluginClassLoader extends DexClassLoader {

    private ClassLoader parentLoader;

    public PluginClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
        super(dexPath, optimizedDirectory, librarySearchPath, parent);
    }

    /**
     * Until this is called, the prefix rule is skipped and every name goes through the normal
     * path.
     */
    public void setParentLoader(ClassLoader parentLoader) {
        this.parentLoader = parentLoader;
    }

    @Override
    public Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        // Classes under the shared prefix always come from the host loader.
        if (parentLoader != null && !TextUtils.isEmpty(name)
                && name.startsWith(StringDecryptor.decryptString(new byte[]{}, 182))) {
            return parentLoader.loadClass(name);
        }

        // Other names try the normal dex-loader path first; any Throwable from it, errors
        // included, falls back to the set loader.
        try {
            return super.loadClass(name, resolve);
        } catch (Throwable throwable) {
            LOG.d(StringDecryptor.decryptString(new byte[]{}, 218), StringDecryptor.decryptString(new byte[]{}, 51) + name);
            return parentLoader.loadClass(name);
        }
    }
}
