/*
 * Lists intruder photos grouped by date in a RecyclerView, alongside a loading indicator and an
 * empty-state view whose visibility the presenter toggles. Tapping a group opens
 * IntrudersDetailsActivity and remembers the tapped position, which scrollToPosition later
 * smooth-scrolls to. A photo becomes viewed either when it is selected in the list or when its
 * IntruderPhoto event arrives from the details pager. In both cases the new flag is cleared
 * locally and the presenter is told.
 */
package com.free.innovations.mobile.security.antivirus.applocker.intruders;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.adapter.DatePhotoDelegate;
import com.free.innovations.mobile.security.antivirus.applocker.adapter.IntruderDateAdapter;
import com.free.innovations.mobile.security.antivirus.applocker.settings.model.IntruderDateGroup;
import com.free.innovations.mobile.security.antivirus.applocker.settings.model.IntruderPhoto;
import com.free.innovations.mobile.security.antivirus.applocker.settings.model.PhotoSelection;
import com.free.innovations.mobile.security.antivirus.base.BaseFragment;
import com.free.innovations.mobile.security.antivirus.util.ViewUtils;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 描述:显示入侵者照片列表界面
 * <p/>
 */
public class IntrudersFragment extends BaseFragment implements IntrudersContract.IntrudersView, DatePhotoDelegate.OnPhotoGroupClickListener, DatePhotoDelegate.OnPhotoSelectedListener {
    /**
     * Supplied by onResult and used from initViews on, so it must be set before the views are
     * initialised.
     */
    private IntrudersContract.IntrudersPresenter presenter;
    @BindView(R.id.app_lock_intruders_rv)
    RecyclerView mIntrudersRv;

    @BindView(R.id.common_loading_center_pgb)
    CircularProgressView mLoadAppPb;

    @BindView(R.id.common_no_info_layout)
    View mNoInfoView;

    private IntruderDateAdapter adapter;

    public static IntrudersFragment newInstance() {
        return new IntrudersFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.applock_intruders_fragment;
    }

    @Override
    public void onResult(IntrudersContract.IntrudersPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initViews(View view) {
        // Starts with an empty list, and setPhotos later replaces its items. The fragment itself
        // serves as both the group-click and the photo-selected listener.
        adapter = new IntruderDateAdapter(getContext().getApplicationContext(), new ArrayList<IntruderDateGroup>(), this, this);
        mIntrudersRv.setAdapter(adapter);
        mIntrudersRv.setLayoutManager(new LinearLayoutManager(getContext()));
        TextView noInfoText = (TextView) ButterKnife.findById(mNoInfoView, R.id.common_no_info_tv);
        noInfoText.setText(R.string.applock_intruders_shot_intruders_rule);
        ViewUtils.setCompoundDrawable(getContext(), noInfoText, R.mipmap.app_lock_no_photo_icon, 1);
        // Initialising the views records the current time as the last check time and sets the
        // presenter's scroll position to 0.
        presenter.setLastCheckTime(System.currentTimeMillis());
        presenter.setScrollPosition(0);

    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onShow();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onHide();
    }


    @Override
    public void setPhotos(List<IntruderDateGroup> models) {
        adapter.replaceItems(models);
    }


    @Override
    public void onGroupClick(PhotoSelection data, int position) {
        IntrudersDetailsActivity.start(getContext(), data);
        // Stored after launching the details screen and later read by scrollToPosition.
        this.position = position;
    }


    @Override
    public void setListVisible(boolean visible) {
        mIntrudersRv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        mLoadAppPb.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEmptyVisible(boolean visible) {
        mNoInfoView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Stays 0 until a group is clicked, so scrollToPosition goes to the top before that.
     */
    private int position;

    @Override
    public void scrollToPosition() {
        mIntrudersRv.smoothScrollToPosition(position);
    }

    @Override
    public void onPhotoSelected(IntruderPhoto model) {
        // The isNew check keeps an already viewed photo from reaching the presenter again.
        if (model.isNew()) {
            model.setNew(false);
            presenter.markPhotoViewed(model);
        }
    }

    @Subscribe
    public void onEvent(IntruderPhoto photo) {
        if (photo.isNew()) {
            photo.setNew(false);
            presenter.markPhotoViewed(photo);
        }
    }
}
