/*
 * Declares the base for a profile header binding. It holds typed references to an avatar, a
 * nickname text, two image views, a text view and a list, plus the MainViewModel and Presenter the
 * subclass binds from. Each constructor argument goes to the field its assignment names, not a
 * field matching its parameter name. For example, vipIconView is stored in actionView and
 * vipCloseView in closeView.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.common.view.base.Presenter;
import com.elrodex.pano3d.viewmodel.MainViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ProfileHeaderBinding2 extends ViewDataBinding {

    public final RoundedImageView avatarView;

    public final AppCompatImageView closeView;

    public final RecyclerView listView;

    public final AppCompatTextView nicknameView;

    public final AppCompatImageView actionView;

    public final AppCompatTextView vipTextView;
    /**
     * Set through setViewModel in the subclass. A new value there recomputes all the
     * user-dependent views.
     */
    public MainViewModel viewModel;
    public Presenter presenter;

    public ProfileHeaderBinding2(Object bindingComponent, View view, int localFieldCount, RoundedImageView avatarImageView, AppCompatTextView nameTextView, AppCompatImageView vipIconView, AppCompatTextView vipActionText, AppCompatImageView vipCloseView, RecyclerView profileItemList) {
        super(bindingComponent, view, localFieldCount);
        this.avatarView = avatarImageView;
        this.nicknameView = nameTextView;
        this.actionView = vipIconView;
        this.vipTextView = vipActionText;
        this.closeView = vipCloseView;
        this.listView = profileItemList;
    }

    public abstract void setViewModel(MainViewModel mainViewModel);
}
