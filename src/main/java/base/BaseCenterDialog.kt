/*
 * Builds its content by reflection in onCreate. It reads the type argument, calls that binding
 * class's static inflate and sets the root as content. It then sizes the window to full width and
 * positions it by gravity before running the two hooks.
 */
package base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.duoyo.bolo.R
import java.lang.reflect.ParameterizedType

/**
 * A plain dialog whose content is the binding named by the subclass's type argument, placed by gravity (centre by
 * default) across the screen width. onInitView and then bindListeners run once the binding exists.
 */
open class BaseCenterDialog<VB : ViewBinding>(context: Context) : Dialog(context, R.style.MyDialog) {

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    open val gravity: Int get() = Gravity.CENTER

    open fun onInitView() {}

    open fun bindListeners() {}

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The direct superclass of the dialog must name a concrete binding with a static inflate(LayoutInflater).
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        // invoke with a null receiver works only because inflate is static. A binding class
        // without inflate(LayoutInflater) throws NoSuchMethodException.
        binding = type.getDeclaredMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
        setContentView(binding.root)
        window?.run {
            // The transparent window background lets the binding's own background and corners
            // show.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(this@BaseCenterDialog.gravity)
        }
        onInitView()
        bindListeners()
    }
}
