/*
 * Backs a phone-prefix spinner. The closed spinner shows a flag image looked up by name, and the
 * dropdown lists "(prefix) name" rows. addSupportedCountries fills the list and puts a placeholder
 * with prefix "-1" at position 0, before the countries. The find methods map between dialing
 * prefixes, codes and positions, add a missing leading "+", and return "us", "+1" or -1 when
 * nothing matches.
 */
package com.calritia.app.bsafe.modules.screen.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import android.widget.ImageView
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.models.domain.Country
import java.util.Locale

class PrefixAdapter(context: Context) : BaseAdapter() {

    class PhonePrefix(val prefix: String?, val code: String?, val name: String?) {
        /**
         * True only for the placeholder made by buildDefaultPrefix.
         */
        val isDefault: Boolean
            get() = prefix != null && prefix.equals("-1", ignoreCase = true)

        override fun toString(): String {
            return java.lang.String.format("prefix = %s, code = %s, name = %s", prefix, code, name)
        }
    }

    private val mInflater = LayoutInflater.from(context)
    private val phonePrefixes = mutableListOf<PhonePrefix>()
    private val defaultPrefixString = context.getString(R.string.prefixadapter_default_prefix)

    override fun getCount(): Int = phonePrefixes.size
    override fun getItemId(position: Int): Long = position.toLong()
    override fun getItem(position: Int): PhonePrefix = phonePrefixes[position]

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view: View? = convertView
        if (view == null) {
            view = mInflater.inflate(R.layout.simple_spinner_item, parent, false)
        }
        // The view is cast directly, so the root of the item layout must be an ImageView.
        val img = view as ImageView
        val item = getItem(position)
        if (!item.isDefault) {
            // The flag drawable for the "do" code is named "dom"
            var prefix = if (item.name!!.lowercase(Locale.getDefault()) == "do") "dom" else item.name.lowercase(Locale.getDefault())
            // The drawable is found at runtime from the lowercased name; getIdentifier returns 0
            // when no drawable has that name.
            val drawableRes = img.resources.getIdentifier(prefix, "drawable", img.context.packageName)
            img.setImageResource(drawableRes)
        } else {
            img.setImageResource(R.drawable.us)
        }
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        // The view is inflated with a null parent, so no layout params from the dropdown are
        // applied.
        if (view == null) view = mInflater.inflate(android.R.layout.simple_spinner_dropdown_item, null)
        val tv = view as CheckedTextView
        // Removes the check mark so each row shows only text.
        tv.setCheckMarkDrawable(null)
        val phonePrefix = getItem(position)
        if (phonePrefix.prefix.equals("-1", ignoreCase = true)) {
            tv.text = defaultPrefixString
        } else {
            tv.text = java.lang.String.format("(%s) %s", phonePrefix.prefix, phonePrefix.name)
        }
        return view
    }

    fun findPositionByPrefix(pfx: String): Int {
        var pfx = pfx
        // "44" becomes "+44" before the comparison, so both forms find the same row.
        if (!pfx.startsWith("+")) pfx = "+$pfx"
        for (i in phonePrefixes.indices) if (phonePrefixes[i].prefix.equals(pfx, ignoreCase = true)) return i
        return -1
    }

    fun findCodeByPrefix(prefix: String): String? {
        var prefix = prefix
        if (!prefix.startsWith("+")) prefix = "+$prefix"
        for (i in phonePrefixes.indices) if (phonePrefixes[i].prefix.equals(prefix, ignoreCase = true)) return phonePrefixes[i].code
        // An unknown prefix gives "us", the same country whose flag the placeholder row shows.
        return "us"
    }

    fun findPrefixByCode(code: String): String {
        for (phonePrefix in phonePrefixes) if (phonePrefix.code.equals(code, ignoreCase = true)) return phonePrefix.prefix!!
        // An unknown code gives "+1"; the code is compared as given, with no normalising.
        return "+1"
    }

    fun findPositionByCode(code: String): Int {
        // The placeholder's empty code matches only an empty input.
        for (i in phonePrefixes.indices) if (phonePrefixes[i].code!!.lowercase(Locale.getDefault()) == code.lowercase(Locale.getDefault())) return i
        return -1
    }

    fun getPrefix(index: Int): String {
        val pfx = phonePrefixes[index]
        return if (pfx != null) pfx.prefix!! else ""
    }

    fun getPrefixObject(index: Int): PhonePrefix? {
        return phonePrefixes[index]
    }

    fun addSupportedCountries(supported: List<Country>?) {
        // A null or empty list keeps the current entries instead of clearing them.
        if (supported.isNullOrEmpty()) return
        phonePrefixes.clear()
        phonePrefixes.add(buildDefaultPrefix())
        // Each Country is destructured in order as name, prefix, code, then passed to PhonePrefix
        // in its own prefix, code, name order.
        for ((name, prefix, code) in supported) {
            phonePrefixes.add(PhonePrefix(prefix, code, name))
        }

        notifyDataSetChanged()
    }

    private fun buildDefaultPrefix(): PhonePrefix = PhonePrefix("-1", "", "Select")
}
