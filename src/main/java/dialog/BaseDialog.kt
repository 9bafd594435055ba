/*
 * Gives dialogs one step that inflates a data-binding layout as their content and hands it the
 * presenter. It also sizes the window, then returns the binding so callers can reach its views.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.elrodex.common.view.base.Presenter
import com.elrodex.pano3d.BR

open class BaseDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    /**
     * Makes layoutId the content, with presenter taking its clicks, 90 % of the screen wide.
     */
    fun <VB : ViewDataBinding> bind(layoutId: Int, presenter: Presenter): VB {
        val binding = DataBindingUtil.inflate<VB>(LayoutInflater.from(context), layoutId, null, false)
        setContentView(binding.root)
        binding.setVariable(BR.presenter, presenter)
        // For example, a 1080-pixel-wide screen gives a 972-pixel dialog, and the height follows
        // the content.
        window?.setLayout((context.resources.displayMetrics.widthPixels * 0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        return binding
    }
}
