/*
 * Holds the web-view screen's two navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle. The header is required, and the url falls back to "0" when its key is absent.
 * Both readers apply the same rules: a missing header throws, and either key present with a null
 * value also throws. Both writers store both keys, so writing and then reading gives back an equal
 * object.
 */
package com.calritia.app.bsafe.modules.screen.webview

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WebViewFragmentArgs(
    val header: String,
    val url: String = "0"
) : NavArgs {
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        __outBundle.putString("url", this.url)
        __outBundle.putString("header", this.header)
        return __outBundle
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val __outSavedStateHandle = SavedStateHandle()
        __outSavedStateHandle["url"] = this.url
        __outSavedStateHandle["header"] = this.header
        return __outSavedStateHandle
    }

    companion object {
        @JvmStatic
        fun fromBundle(__bundle: Bundle): WebViewFragmentArgs {
            // The class loader is set before any value is read, so that values stored in the
            // bundle are unparcelled with the app's loader.
            __bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
            val __url : String?
            if (__bundle.containsKey("url")) {
                __url = __bundle.getString("url")
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                }
            } else {
                // The key is absent, so the url takes the default used in the constructor. For
                // example, a bundle holding only header "Help" yields WebViewFragmentArgs("Help",
                // "0").
                __url = "0"
            }
            val __header : String?
            if (__bundle.containsKey("header")) {
                __header = __bundle.getString("header")
                if (__header == null) {
                    throw IllegalArgumentException("Argument \"header\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Header has no fallback. A bundle that lacks it fails here, even if it holds a
                // valid url.
                throw IllegalArgumentException("Required argument \"header\" is missing and does not have an android:defaultValue")
            }
            return WebViewFragmentArgs(__header, __url)
        }

        @JvmStatic
        fun fromSavedStateHandle(__savedStateHandle: SavedStateHandle): WebViewFragmentArgs {
            // The same rules as fromBundle apply, but there is no class-loader step, because the
            // handle already holds live objects.
            val __url : String?
            if (__savedStateHandle.contains("url")) {
                __url = __savedStateHandle["url"]
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value")
                }
            } else {
                __url = "0"
            }
            val __header : String?
            if (__savedStateHandle.contains("header")) {
                __header = __savedStateHandle["header"]
                if (__header == null) {
                    throw IllegalArgumentException("Argument \"header\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"header\" is missing and does not have an android:defaultValue")
            }
            return WebViewFragmentArgs(__header, __url)
        }
    }
}
