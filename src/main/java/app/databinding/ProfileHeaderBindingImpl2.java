/*
 * Binds the profile header to the user held in the view model's user LiveData. The avatar,
 * nickname, VIP icon, action label and subtitle change with whether a user exists and whether that
 * user is VIP. dirtyFlags uses bit 1 for a change in the observed user, bit 2 for a new view
 * model, bit 4 for a new presenter and bit 8 for invalidateAll. Higher bits are set inside
 * executeBindings to record which branch applies. Clicks on the avatar, the close view and the
 * action view each go to the presenter through handleClick.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.common.model.data.UserInfo;
import com.elrodex.common.view.base.Presenter;
import com.elrodex.common.view.widgets.DataBindingUtils;
import com.elrodex.pano3d.viewmodel.MainViewModel;
import com.makeramen.roundedimageview.RoundedImageView;
import callback.ClickHandler;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;

public class ProfileHeaderBindingImpl2 extends ProfileHeaderBinding2 implements ClickHandler.Listener {
    /**
     * Only the list is found by id, into slot 8. Slots 0 to 7 come from binding tags in the
     * layout.
     */
    public static final SparseIntArray sViews = new SparseIntArray();

    public final AppCompatTextView actionText;

    public final AppCompatImageView vipIcon;
    public final NestedScrollView scrollView;
    public long dirtyFlags;
    public final View.OnClickListener loginClickListener;
    public final View.OnClickListener shareClickListener;

    public final View.OnClickListener avatarClickListener;

    static {
        sViews.put(R.id.rv_profile, 8);
    }

    public ProfileHeaderBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, null, sViews));
    }

    private ProfileHeaderBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One observed local field, slot 0, is used for the user LiveData. The superclass receives
        // the avatar from slot 1, the nickname from 2, the action view from 7, the subtitle from
        // 4, the close view from 5 and the list from 8.
        super(bindingComponent, view, 1, (RoundedImageView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatImageView) bindings[7], (AppCompatTextView) bindings[4], (AppCompatImageView) bindings[5], (RecyclerView) bindings[8]);
        this.dirtyFlags = -1L;
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.vipIcon = (AppCompatImageView) bindings[3];
        this.vipIcon.setTag(null);
        this.actionText = (AppCompatTextView) bindings[6];
        this.actionText.setTag(null);
        this.avatarView.setTag(null);
        this.nicknameView.setTag(null);
        this.actionView.setTag(null);
        this.vipTextView.setTag(null);
        this.closeView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Click ids are 1 for the avatar, 2 for the close view and 3 for the action view. All of
        // them end up in handleClick(int, View).
        this.shareClickListener = new ClickHandler(this, 3);
        this.avatarClickListener = new ClickHandler(this, 1);
        this.loginClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((MainViewModel) variable);
            return true;
        } else if (BR.presenter != variableId) {
            return false;
        } else {
            this.presenter = (Presenter) variable;
            synchronized (this) {
                // Bit 4 is in neither mask 11 nor bit 8, so a presenter change re-renders nothing.
                // The click listeners read the field at click time instead.
                this.dirtyFlags |= 4;
            }
            notifyPropertyChanged(BR.presenter);
            requestRebind();
            return true;
        }
    }

    @Override
    public void setViewModel(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long flags;
        boolean loggedIn = false;
        boolean isVip;
        Drawable drawable;
        UserInfo userInfo;
        String actionLabel;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MainViewModel mainViewModel = this.viewModel;
        // Mask 11 is bits 1, 2 and 8. A changed user value, a new view model or a full
        // invalidation each recompute the user-dependent views.
        if ((flags & 11) != 0) {
            LiveData<?> userData;
            if (mainViewModel != null) {
                userData = mainViewModel.getUser();
            } else {
                userData = null;
            }
            // Moves the slot 0 observer to the current LiveData, or drops it when that is null.
            // Later value changes then reach onFieldChange and set bit 1.
            updateLiveDataRegistration(0, userData);
            userInfo = userData != null ? (UserInfo) userData.getValue() : null;
            boolean hasUser = userInfo != null;
            if ((flags & 11) != 0) {
                if (hasUser) {
                    // These branch bits gate the reads below: 32 allows the nickname, 128 the
                    // avatar URL and 2048 the VIP date. For example, a VIP user adds 32, 128, 512,
                    // 2048 and 8192, so all three are read. With no user, 16, 64, 256, 1024 and
                    // 4096 are added and none of them is read.
                    flags |= 32 | 128;
                } else {
                    flags |= 16 | 64;
                }
            }
            isVip = userInfo != null && userInfo.isVIP();
            if ((flags & 11) != 0) {
                if (isVip) {
                    flags |= 512 | 2048 | 8192;
                } else {
                    flags |= 256 | 1024 | 4096;
                }
            }
            // Picks one of two drawable resources by VIP status. The action label on the next line
            // switches the same way.
            drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.vipIcon.getContext(), isVip ? 2131230878 : 2131230877);
            actionLabel = isVip ? "分享好友" : "立即开通";
            loggedIn = hasUser;
        } else {
            userInfo = null;
            isVip = false;
            drawable = null;
            actionLabel = null;
        }
        String nickname = (flags & 32) != 0 && userInfo != null ? userInfo.getNickName() : null;
        String headUrl = (flags & 128) != 0 && userInfo != null ? userInfo.getHeadUrl() : null;
        String vipValidDate = (flags & 2048) != 0 && userInfo != null ? userInfo.vipValidDate() : null;
        String vipText;
        String avatarUrl;
        if ((flags & 11) != 0) {
            // Without a user, the nickname is replaced by a fixed placeholder text. The avatar URL
            // stays null, so loadImage receives a null URL together with the default avatar
            // drawable.
            if (!loggedIn) {
                nickname = "未登录";
            }
            // Non-VIP users see a fixed line of text, while VIP users see the string returned by
            // vipValidDate.
            vipText = !isVip ? "您的出行私人导游" : vipValidDate;
            avatarUrl = loggedIn ? headUrl : null;
        } else {
            avatarUrl = null;
            vipText = null;
            nickname = null;
        }
        if ((flags & 11) != 0) {
            this.vipIcon.setImageDrawable(drawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, actionLabel);
            DataBindingUtils.loadImage(this.avatarView, avatarUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatarView.getContext(), R.drawable.img_avatar_def));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameView, nickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vipTextView, vipText);
        }
        // Listeners are attached only on a full invalidation (bit 8), which the constructor
        // triggers once.
        if ((flags & 8) != 0) {
            this.avatarView.setOnClickListener(this.avatarClickListener);
            this.actionView.setOnClickListener(this.shareClickListener);
            this.closeView.setOnClickListener(this.loginClickListener);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the user LiveData, is observed. Returning true from the handler asks the
        // library to rebind.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeUser((androidx.lifecycle.MutableLiveData) object, fieldId);
    }

    private boolean onChangeUser(androidx.lifecycle.MutableLiveData user, int fieldId) {
        // Field id 0 stands for a change of the whole observed value. Any other field id is
        // ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override // callback.ClickHandler.Listener
    public final void handleClick(int sourceId, View view) {
        // Ids 1, 2 and 3 all do the same thing, so the presenter gets only the clicked view to
        // tell them apart. A null presenter drops the click.
        if (sourceId == 1) {
            Presenter presenter = this.presenter;
            if (presenter != null) {
                presenter.onClick(view);
            }
        } else if (sourceId != 2) {
            if (sourceId == 3) {
                Presenter presenter = this.presenter;
                if (presenter != null) {
                    presenter.onClick(view);
                }
            }
        } else {
            Presenter presenter = this.presenter;
            if (presenter != null) {
                presenter.onClick(view);
            }
        }
    }
}
