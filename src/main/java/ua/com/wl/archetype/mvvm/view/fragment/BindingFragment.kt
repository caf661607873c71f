/*
 * Base fragment that inflates a data binding layout once, creates its view model from that binding
 * and sets it as the viewModel variable. Later onCreateView calls reuse the kept binding and only
 * reattach the lifecycle owner and variables.
 */
package ua.com.wl.archetype.mvvm.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import ua.com.wl.BR
import ua.com.wl.archetype.mvvm.ObservableViewModel

/** Keeps its binding across view recreation: [isViewRestored] tells a kept view from a new one. */
abstract class BindingFragment<B : ViewDataBinding, VM : ObservableViewModel> : Fragment() {

    var binding: B? = null

    var viewModel: VM? = null

    var isViewRestored = false

    abstract fun getLayoutId(): Int

    abstract fun createViewModel(binding: B): VM

    abstract fun initBindingVariables()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Checked before inflating: this is true only when an earlier call already stored a
        // binding.
        isViewRestored = binding != null
        val binding = binding ?: DataBindingUtil.inflate<B>(inflater, getLayoutId(), container, false).also {
            this.binding = it
            viewModel = createViewModel(it)
            it.setVariable(BR.viewModel, viewModel)
        }
        // Set on every call, because each newly created view has a new view lifecycle owner.
        binding.lifecycleOwner = viewLifecycleOwner
        // Runs after the view model exists and again on each recreation, so subclasses must
        // tolerate repeated calls.
        initBindingVariables()
        return binding.root
    }
}
