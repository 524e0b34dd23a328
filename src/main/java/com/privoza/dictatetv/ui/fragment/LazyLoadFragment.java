package com.privoza.dictatetv.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privoza.dictatetv.ui.common.BaseFragment;

/**
 * A ViewPager page that loads its data only when shown: initView builds the view, and initData
 * runs once, as soon as the view exists and the pager has made the page visible
 * (setUserVisibleHint), whichever of the two comes last.
 */
public abstract class LazyLoadFragment extends BaseFragment {

	protected Context mContext;
	private boolean isPrepared;
	private boolean isLoaded;

	public abstract View initView(LayoutInflater inflater);

	public abstract void initData();

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = initView(inflater);
		isPrepared = true;
		lazyLoad();
		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			lazyLoad();
		}
	}

	private void lazyLoad() {
		if (isPrepared && getUserVisibleHint() && !isLoaded) {
			isLoaded = true;
			initData();
		}
	}
}
