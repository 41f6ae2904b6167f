package com.calritia.app.bsafe.databinding

import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calritia.app.bsafe.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Layouts of the current version inflate through the hand-written generated code: a data-binding
 * layout through DataBindingUtil (androidx.databinding.DataBinderMapperImpl → the app's mapper →
 * its *BindingImpl), and a view-binding layout through its binding class.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class BindingInflateTest {

    private val inflater: LayoutInflater
        get() = LayoutInflater.from(
            ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        )

    @Test
    fun dataBindingLayoutInflatesThroughTheAppMapperAndBindsItsVariable() {
        val binding = DataBindingUtil.inflate<FragmentFakeCallIncallBinding>(
            inflater, R.layout.fragment_fake_call_incall, null, false
        )

        assertTrue(binding is FragmentFakeCallIncallBindingImpl)
        // the root is found again from its view, as fragments do after inflating
        assertSame(binding, DataBindingUtil.getBinding<FragmentFakeCallIncallBinding>(binding.root))

        binding.callerName = "Alice"
        binding.executePendingBindings()

        assertEquals("Alice", binding.nameCall.text.toString())
        assertEquals(R.id.answer_layout, binding.answerLayout.id)
    }

    @Test
    fun viewBindingLayoutFindsItsViews() {
        val binding = ItemConnectionContactBinding.inflate(inflater)

        binding.name.text = "Bob"

        assertEquals("Bob", (binding.root.findViewById<TextView>(R.id.name)).text.toString())
        assertSame(binding.phoneNumber, binding.root.findViewById(R.id.phone_number))
    }
}
