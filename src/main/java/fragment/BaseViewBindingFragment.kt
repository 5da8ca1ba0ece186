/*
 * Fragment base whose content view is its ViewBinding root, inflated by reflection from the
 * class's generic argument, so getLayoutId need not be overridden.
 */
package fragment

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * @param T ViewBinding 类型约束
 */
open class BaseViewBindingFragment<T : ViewBinding> : BaseFragment() {
    /**
     * 视图绑定实例
     */
    lateinit var mViewBinding: T
    val binding: T get() = mViewBinding

    @Suppress("UNCHECKED_CAST")
    override fun createContentView(): View? {
        // 通过泛型参数反射调用 ViewBinding 类的静态 inflate 方法
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        // The direct superclass must carry the binding class as its first type argument, or the
        // cast above throws.
        val method = (type as Class<*>).getDeclaredMethod("inflate", LayoutInflater::class.java)

        val binding = method.invoke(null, layoutInflater)
        mViewBinding = binding as T
        return mViewBinding.root
    }
}
