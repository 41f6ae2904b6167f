/*
 * Extension helpers that the rest of the app calls on Android and library types: connectivity,
 * OkHttp bodies, analytics loggers, LiveData, views and data binding, preferences, fragments and
 * navigation. None holds state of its own; each acts only on its receiver and arguments. The
 * JvmName annotation exposes them to Java as static methods of ExtensionsKt.
 */
@file:JvmName("ExtensionsKt")

package com.calritia.app.bsafe.modules.utils

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.screen.base.BindableAdapter
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.picasso.Picasso

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * The content type for both body builders below. If it failed to parse, toMediaTypeOrNull would
 * return null and the bodies would carry no type.
 */
const val MEDIA_TYPE = "application/json;charset=UTF-8"

const val FIRST_LAUNCH_EVENT = "first_launch"

fun Context.isInternetAvailable(): Boolean {
    val cm =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // On API 23 and up, a device counts as online only if the active network has a cellular, Wi-Fi
    // or Ethernet transport. With no active network, capabilities is null and the result is false.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val network = cm.activeNetwork
        val capabilities = cm.getNetworkCapabilities(network)
        return capabilities != null && (
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
    } else {
        // Before API 23 it falls back to NetworkInfo, which is null when there is no default
        // network.
        val activeNetwork = cm.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected
    }
}

fun ResponseBody.Companion.create(content: String): ResponseBody {
    return content.toResponseBody(MEDIA_TYPE.toMediaTypeOrNull())
}

fun RequestBody.Companion.create(content: String): RequestBody {
    return content.toRequestBody(MEDIA_TYPE.toMediaTypeOrNull())
}

/**
 * Sends first_launch with an empty bundle, with no isProd check, unlike the methods of
 * AnalyticsUtils.
 */
fun FirebaseAnalytics.sendFirstLaunch() {
    logEvent(FIRST_LAUNCH_EVENT, Bundle())
}

fun AppEventsLogger.sendFirstLaunch() {
    logEvent(FIRST_LAUNCH_EVENT, Bundle())
}

/**
 * Null emissions are skipped, so the callback only ever sees non-null values. The observer stays
 * registered for the owner's lifecycle.
 */
fun <T : Any> LiveData<T>.observeNonNull(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(owner, object : Observer<T?> {
        override fun onChanged(data: T?) {
            if (data != null) {
                observer.invoke(data)
            }
        }
    })
}

/**
 * Only exactly 1 takes the singular string; 0, 5 and -1 all use the plural one.
 */
fun Int.addSecondsText(context: Context) = if (this == 1) {
    "$this ${context.getString(R.string.second)}"
} else {
    "$this ${context.getString(R.string.seconds)}"
}

inline var EditText.value: String
    get() = this.text.toString()
    set(value) {
        this.setText(value)
    }

/**
 * false sets GONE rather than INVISIBLE, so the hidden view takes no layout space.
 */
fun View.toggleView(toggle: Boolean) {
    if (toggle) {
        visible()
    } else {
        gone()
    }
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

/**
 * Both INVISIBLE and GONE return false.
 */
fun View.isVisible(): Boolean {
    return visibility == View.VISIBLE
}

fun View.gone() {
    this.visibility = View.GONE
}

/**
 * The reified type picks the typed getter. For example, get<Int>("count", 0) calls getInt. For the
 * five listed types the default is cast to a non-null type, so it must not be null. Any other type
 * reads a string set when the default is a Set, and otherwise returns the default without reading.
 */
inline operator fun <reified T : Any> SharedPreferences.get(
    key: String,
    defaultValue: T?
): T? {
    return when (T::class) {
        Boolean::class -> getBoolean(key, defaultValue as Boolean) as T?
        Float::class -> getFloat(key, defaultValue as Float) as T?
        Int::class -> getInt(key, defaultValue as Int) as T?
        Long::class -> getLong(key, defaultValue as Long) as T?
        String::class -> getString(key, defaultValue as String) as T?
        else -> {
            if (defaultValue is Set<*>) {
                return getStringSet(key, defaultValue as Set<String>) as T
            }
            defaultValue
        }
    }
}

/**
 * Writes through commit, which is synchronous on the calling thread; its result is ignored. A
 * value of another type that is not a Set writes nothing, but the empty edit still commits.
 */
inline fun <reified T : Any> SharedPreferences.put(key: String, value: T?) {
    edit().apply {
        when (T::class) {
            Boolean::class -> putBoolean(key, value as Boolean)
            Float::class -> putFloat(key, value as Float)
            Int::class -> putInt(key, value as Int)
            Long::class -> putLong(key, value as Long)
            String::class -> putString(key, value as String)
            else -> {
                if (value is Set<*>) {
                    putStringSet(key, value as Set<String>)
                }
            }
        }
    }.commit()
}

inline fun Context.longToast(message: CharSequence) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

inline fun Context.shortToast(message: CharSequence) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}


/**
 * Both keep-screen-on helpers act on the host activity's window and do nothing while the fragment
 * has no activity.
 */
fun Fragment.preventScreenSleep() {
    activity?.run {
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}

fun Fragment.allowScreenSleep() {
    activity?.run {
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}

/**
 * Layouts bind the data attribute here. Data is passed on only if the adapter is a
 * BindableAdapter; a null or other adapter ignores it.
 */
@BindingAdapter("data")
fun <T> setRecyclerViewData(recyclerView: RecyclerView, data: List<T>?) {
    if (recyclerView.adapter is BindableAdapter<*>) {
        (recyclerView.adapter as BindableAdapter<T>).setData(data)
    }
}

/**
 * Lets layouts drive visibility through the same VISIBLE/GONE rule as toggleView.
 */
@BindingAdapter("android:bindVisibility")
fun View.bindVisibility(toggle: Boolean) {
    this.toggleView(toggle)
}

/**
 * Get MutableLiveData from savedStateHandle
 * */
fun Fragment.getNavigationResult(key: String = "result") =
    findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>(key)

/**
 * Store data to savedStateHandle
 * */

fun Fragment.setNavigationResult(result: Any, key: String = "result") {
    // Writes into the previous back stack entry, which is the entry getNavigationResult reads when
    // that earlier fragment is current again. Both sides must use the same key, "result" by
    // default. With no previous entry nothing is stored.
    findNavController().previousBackStackEntry?.savedStateHandle?.set(key, result)
}

/**
 * A null or empty path shows the resource at once; any other path is loaded by Picasso into this
 * view.
 */
fun ImageView.setImage(path: String?, resId: Int) {
    if (!path.isNullOrEmpty()) {
        Picasso.get().load(path).into(this)
    } else {
        setImageResource(resId)
    }
}

fun ContextCompat.getColor() {

}
