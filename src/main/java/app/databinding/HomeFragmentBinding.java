/*
 * Declares the home screen's view handles and the two variables, a MainViewModel and a Presenter,
 * that HomeFragmentBindingImpl reads when it refreshes the views. The constructor only stores the
 * views it is handed. The setters are left to the subclass, which marks its dirty bits and
 * schedules a rebind.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.common.view.base.Presenter;
import com.elrodex.pano3d.viewmodel.HomeFragmentViewModel;
import com.elrodex.pano3d.viewmodel.MainViewModel;

import pl.droidsonroids.gif.GifImageView;

/**
 * 首页
 */
public abstract class HomeFragmentBinding extends ViewDataBinding {
	/**
	 * The view fields are final and set once by the constructor, from the array the subclass maps
	 * out of the inflated root view.
	 */
	public final AppCompatTextView searchText;
	public final GifImageView gifView;
	public final WebView webView;
	public final AppCompatTextView cityText;
	public final AppCompatTextView addressText;
	public final AppCompatImageView backButton;
	public final RecyclerView recyclerView;
	public final LinearLayoutCompat locationRow;
	/**
	 * Null until setModel assigns it, so any code reading it must allow for null.
	 */
	public MainViewModel model;
	/**
	 * Read at click time by the subclass's handleClick, which does nothing while it is null.
	 */
	public Presenter presenter;

	/**
	 * localFieldCount goes to the base class and caps how many observables the binding can watch
	 * at once; HomeFragmentBindingImpl passes 1.
	 */
	public HomeFragmentBinding(Object component, View root, int localFieldCount, AppCompatTextView searchText, GifImageView gifView, ConstraintLayout webLayout, WebView webView, AppCompatTextView cityText, AppCompatTextView addressText, AppCompatImageView closeButton, AppCompatImageView backButton, RecyclerView recyclerView, LinearLayoutCompat locationRow) {
		super(component, root, localFieldCount);
		this.searchText = searchText;
		this.gifView = gifView;
		this.webView = webView;
		this.cityText = cityText;
		this.addressText = addressText;
		this.backButton = backButton;
		this.recyclerView = recyclerView;
		this.locationRow = locationRow;
	}

	public abstract void setHomeModel(HomeFragmentViewModel viewModel);

	/**
	 * Implementations store the model and mark it dirty so the next binding pass re-reads the
	 * address from it.
	 */
	public abstract void setModel(MainViewModel viewModel);

}
