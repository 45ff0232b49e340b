package com.daltavio.cn.ui.base;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.daltavio.cn.FBSMarket.R;

/**
 * Base of the fragments shown as pages of the market's tab pagers. Where a fragment's view holds a
 * progress_container (shown while loading) and a content_container, setContentView fills the latter.
 */
public class BaseFragment extends Fragment {

    /** Puts the view into the content_container of this fragment's view. */
    public void setContentView(View view) {
        ViewGroup container = (ViewGroup) getView().findViewById(R.id.content_container);
        container.removeAllViews();
        container.addView(view);
    }

    /** false shows the progress and hides the content; true the other way round. */
    public void showLoading(boolean contentShown) {
        View progress = getView().findViewById(R.id.progress_container);
        View content = getView().findViewById(R.id.content_container);
        if (contentShown) {
            progress.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
            progress.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
        } else {
            progress.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
        }
    }

    public void setTitle(int resId) {
        getActivity().setTitle(resId);
    }
}
