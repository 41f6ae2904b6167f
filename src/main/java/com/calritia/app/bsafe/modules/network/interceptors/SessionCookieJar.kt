/*
 * Backs OkHttp's cookie handling with the Android WebView CookieManager singleton, so cookies
 * received by HTTP calls are stored where WebViews read them, and WebView cookies are sent with
 * requests.
 */
package com.calritia.app.bsafe.modules.network.interceptors

import android.webkit.CookieManager
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import timber.log.Timber

class SessionCookieJar() : CookieJar {
  private val webviewCookieManager: CookieManager

  init {
    webviewCookieManager = CookieManager.getInstance()
  }

  override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
    val strUrl = url.toString()
    Timber.d("Saving from response = ${cookies.map { it.name }}")
    // Each cookie is written separately as its Set-Cookie style string, keyed by the full request
    // URL.
    cookies.forEach { webviewCookieManager.setCookie(strUrl, it.toString()) }
  }
  override fun loadForRequest(url: HttpUrl): List<Cookie> {
	val strUrl = url.toString()
	val cookies = webviewCookieManager.getCookie(strUrl)

	cookies?.let {
	  if (cookies.isNotEmpty()) {
		// getCookie returns one header string like "a=1; b=2", so it is split on semicolons and
		// each pair is parsed against the request URL.
		return cookies.split(";")
		  .map { Cookie.parse(url, it)!! }
		  .also { Timber.d("Sending in the request = ${it.map { cookie -> cookie.name }}") }
	  }
	}


	// Covers both a null result and an empty string.
	return emptyList()
  }

}
