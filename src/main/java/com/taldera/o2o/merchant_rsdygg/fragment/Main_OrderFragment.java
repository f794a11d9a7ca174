/*
 * Order screen with four tabs in a ViewPager, each backed by its own child fragment: unconfirmed,
 * undone, done and exchanged orders. Tab clicks and page swipes both end in MyPageChange, which
 * marks the selected tab by disabling it. It also slides an indicator line, one quarter of the
 * screen wide, to that tab's slot. onResume can jump to a tab requested through MCApplication, and
 * onEventMainThread updates two count badges. The field position holds the last selected index and
 * is the start point of the next animation, so it must stay in step with the pager.
 */
package com.taldera.o2o.merchant_rsdygg.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.e.a.a_2;
import com.taldera.o2o.merchant_rsdygg.R;
import com.taldera.o2o.merchant_rsdygg.application.MCApplication;
import com.taldera.o2o.merchant_rsdygg.constant.Constant;

import java.util.ArrayList;
import java.util.List;

public class Main_OrderFragment extends MCBaseFragment{
	
	ViewPager vp_content;
	private List<Fragment> list;
	private MyFragmentPagerAdapter adapter;
	/**
	 * Must match both the number of pages in list and the number of children in ll_tab. The
	 * indicator width and the slot offsets are computed from it.
	 */
	private final int TAB_COUNT = 4;
	int position = 0;
	ImageView iv_line;
	LinearLayout ll_tab;
	TranslateAnimation ta;
	DisplayMetrics dm;
	private View rootView;
	private TextView unconfirmedBadge,exchangedBadge;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_main_order,container, false);
		initView();
		return rootView;
	}

	private void initView() {
		vp_content = (ViewPager) rootView.findViewById(R.id.vp_fragment_order);
		vp_content.setOffscreenPageLimit(0);
		iv_line = (ImageView) rootView.findViewById(R.id.iv_fragment_oder_line);
		ll_tab = (LinearLayout) rootView.findViewById(R.id.ll_fragment_oder_tab);
		unconfirmedBadge = (TextView) rootView.findViewById(R.id.unconfirmed_badge);
		exchangedBadge = (TextView) rootView.findViewById(R.id.exchanged_badge);
		dm = new DisplayMetrics(); 
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The indicator is one tab wide and 2 dp tall, rounded. On a 1080 px wide screen with
		// density 3 that is 270 px by (int)(6.5) = 6 px.
		LayoutParams params = new LayoutParams(dm.widthPixels/TAB_COUNT, (int)(2*dm.density + 0.5f));
		iv_line.setLayoutParams(params);
		
		for(int i=0; i<ll_tab.getChildCount(); i++){
			// Tabs 0 and 3 are containers whose first child takes the click, while tabs 1 and 2
			// take it on the container itself. The same split recurs in onPageSelected.
			if(i==0){
				ViewGroup vg_child = (ViewGroup) ll_tab.getChildAt(0);
				View tv= vg_child.getChildAt(0);
				tv.setOnClickListener(new MyOnClick(i));
			}else if(i == 3){
				ViewGroup vg_child = (ViewGroup) ll_tab.getChildAt(3);
				View tv= vg_child.getChildAt(0);
				tv.setOnClickListener(new MyOnClick(i));
			}else{
				ll_tab.getChildAt(i).setOnClickListener(new MyOnClick(i));
			}
		}

		// The order of this list fixes the page index of each order kind. It must agree with the
		// tab order and with the indexes stored through setOrderItem.
		list = new ArrayList<Fragment>();
		list.add(new Main_Order_UnconfirmedFragment());
		list.add(new Main_Order_UndoneFragment());
		list.add(new Main_Order_DoneFragment());
		list.add(new Main_Order_ExchangedFragment());
		
		adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), list);
		vp_content.setAdapter(adapter);
		vp_content.setOnPageChangeListener(new MyPageChange());
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// A requested tab index is honored only when it lies in 0..3 and the notification flag is
		// set. Both values are then reset to false and -1, so the jump happens once.
		int mode=MCApplication.getInstance().getOrderItem();
		if(mode>=0&&mode<TAB_COUNT){
			if(MCApplication.getInstance().isNotification()){
				 vp_content.setCurrentItem(mode);
				 MCApplication.getInstance().setNotification(false);
				 MCApplication.getInstance().setOrderItem(-1);
			}
		}
	}
	
	class MyFragmentPagerAdapter extends FragmentPagerAdapter{

		private List<Fragment> list;
		public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
			super(fm);
			this.list = list;
		}
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Fragment getItem(int index) {
			return list.get(index);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}
	}
	
	class MyOnClick implements OnClickListener{
		private int position;
		public MyOnClick(int i){
			this.position = i;
		}
		
		@Override
		public void onClick(View v) {
			vp_content.setCurrentItem(position);
		}
	}
	
	class MyPageChange implements ViewPager.OnPageChangeListener{
		@Override
		public void onPageScrollStateChanged(int state) {}

		@Override
		public void onPageScrolled(int index, float offset, int offsetPixels) {}

		@Override
		public void onPageSelected(int selected) {
			// Indexes outside the four tabs are ignored, leaving the indicator and the tab states
			// unchanged.
			if(selected>=TAB_COUNT||selected<0){
				return;
			}
			// All tabs are enabled first and then only the selected one is disabled, so exactly
			// one tab stays disabled after each change.
			for(int i=0; i<ll_tab.getChildCount(); i++){
				if(i==0){
					ViewGroup vg_child = (ViewGroup) ll_tab.getChildAt(0);
					vg_child.getChildAt(0).setEnabled(true);
				}else if(i == 3){
					ViewGroup vg_child = (ViewGroup) ll_tab.getChildAt(3);
					vg_child.getChildAt(0).setEnabled(true);
				}else{
					ll_tab.getChildAt(i).setEnabled(true);
				}
			}
			if(selected==0){
				ViewGroup vg_child = (ViewGroup) ll_tab.getChildAt(0);
				vg_child.getChildAt(0).setEnabled(false);
			}else if(selected == 3){
				ViewGroup vg_child = (ViewGroup) ll_tab.getChildAt(3);
				vg_child.getChildAt(0).setEnabled(false);
			}else{
				ll_tab.getChildAt(selected).setEnabled(false);
			}

			// The line slides from the old slot to the new one over 200 ms. Going from tab 1 to
			// tab 3 on a 1080 px screen moves it from x = 270 to x = 810, and fillAfter keeps it
			// at the end point.
			ta = new TranslateAnimation(dm.widthPixels*position/TAB_COUNT, dm.widthPixels*selected/TAB_COUNT, 0, 0);   
			ta.setFillAfter(true);
			ta.setDuration(200);
			iv_line.startAnimation(ta);
			position = selected;
		}
	}

	@Override
	public void onEventMainThread(a_2 event) {
		int number=(Integer)event.b();
		// Only the two badge constants are handled. Any other value leaves both badges as they
		// are.
		if(event.a()==Constant.UNCONFIRMED_BADGE){
			// A count of zero or less hides the badge while still setting its text; a positive
			// count shows it.
			if(number<=0){
				unconfirmedBadge.setText(String.valueOf(number));
				unconfirmedBadge.setVisibility(View.GONE);
			}else {
				unconfirmedBadge.setText(String.valueOf(number));
				unconfirmedBadge.setVisibility(View.VISIBLE);
			}
		}else if(event.a()==Constant.EXCHANGED_BADGE){
			if(number<=0){
				exchangedBadge.setText(String.valueOf(number));
				exchangedBadge.setVisibility(View.GONE);
			}else {
				exchangedBadge.setText(String.valueOf(number));
				exchangedBadge.setVisibility(View.VISIBLE);
			}
		}
		 
	}


}
