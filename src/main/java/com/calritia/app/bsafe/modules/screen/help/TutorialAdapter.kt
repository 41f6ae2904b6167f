/*
 * Declares a ViewPager PagerAdapter for tutorial pages, overriding the two members PagerAdapter
 * requires: page count and matching a page view to its key object.
 */
package com.calritia.app.bsafe.modules.screen.help

import android.view.View
import androidx.viewpager.widget.PagerAdapter

class TutorialAdapter : PagerAdapter() {

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        TODO("Not yet implemented")
    }

    override fun getCount(): Int {
        TODO("Not yet implemented")
    }

}
