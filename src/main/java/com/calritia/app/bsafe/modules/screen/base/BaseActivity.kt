/*
 * Base activity with helpers that subclasses call from their own setup: setting a data-binding
 * layout as the content view, turning a toolbar into a back-navigating action bar, and checking
 * runtime permissions one at a time.
 */
package com.calritia.app.bsafe.modules.screen.base

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.calritia.app.bsafe.R

abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    protected fun <T : ViewDataBinding> provideBinding(@LayoutRes layoutId: Int): T {
        // The cast is unchecked, so the caller must pick T as the binding class generated for
        // layoutId.
        return DataBindingUtil.setContentView<ViewDataBinding>(this, layoutId) as T
    }

    protected fun setupNavigateBackToolbar(toolbar: Toolbar) {
        // An empty title leaves only the back arrow visible.
        toolbar.title = ""
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    protected fun requestShowPermissionDialog(
            permission: Array<String>, permissionCode: Int, activity: Activity
    ):
            Boolean {
        // Below Marshmallow, permissions are granted at install time, so the method returns true
        // without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (p: String in permission) {
                val permissionCheck: Int = ContextCompat.checkSelfPermission(activity, p)
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    // Only the first missing permission is requested. For example, with [CAMERA,
                    // LOCATION] and CAMERA denied, only CAMERA is requested, so the caller has to
                    // call again after the result to reach LOCATION.
                    ActivityCompat.requestPermissions(activity, arrayOf(p), permissionCode)
                    return false
                }
            }
        }
        return true
    }
}
