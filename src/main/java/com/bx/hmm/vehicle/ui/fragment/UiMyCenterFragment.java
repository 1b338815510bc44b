/*
 * Shows the signed-in member's center page: a head image and seven rows, each of which opens
 * another screen. onCreateView binds the views and routes their clicks to onClick. When a member
 * exists, it also registers the fragment as that member's change listener and loads the head image
 * from the server URL joined with the stored path. After that, onEntityChange reloads the image
 * whenever the member reports a new head path. setUserVisibleHint and onDestroyView add and drop
 * that registration as the page is shown, hidden or loses its views.
 */
package com.bx.hmm.vehicle.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.hmm.service.cache.ImageCache;
import com.bx.hmm.service.entity.OnEntityChangeListener;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.entity.MemberEntity;
import com.bx.hmm.vehicle.ui.UiAuthActivity;
import com.bx.hmm.vehicle.ui.UiCommunityActivity;
import com.bx.hmm.vehicle.ui.UiInviteUserActivity;
import com.bx.hmm.vehicle.ui.UiMessageActivity;
import com.bx.hmm.vehicle.ui.UiOnlineServiceActivity;
import com.bx.hmm.vehicle.ui.UiPersonalActivity;
import com.bx.hmm.vehicle.ui.UiSetActivity;
import com.bx.hmm.vehicle.ui.UiVehicleListActivity;
import com.bx.hmm.vehicle.uitl.HmmNetworkUrl;
import com.bx.hmm.vehicle.view.CircleImageView;

@SuppressLint("ValidFragment")
public class UiMyCenterFragment extends UiBaseFragment implements OnEntityChangeListener {
	/**
	 * These fields are filled by ButterKnife.bind in onCreateView and cleared by the binder's
	 * unbind. They stay null until the view exists, which is why setUserVisibleHint checks
	 * civHead.
	 */
	@Bind(R.id.btnMyCertifications)
	RelativeLayout btnMyCertifications;
	@Bind(R.id.btnMyMessage)
	RelativeLayout btnMyMessage;
	@Bind(R.id.btnOnlineService)
	RelativeLayout btnOnlineService;
	@Bind(R.id.btnCommunity)
	RelativeLayout btnCommunity;
	@Bind(R.id.btnPostVehicle)
	RelativeLayout btnPostVehicle;
	@Bind(R.id.btnSet)
	RelativeLayout btnSet;
	@Bind(R.id.btnInvite)
	RelativeLayout btnInvite;
	@Bind(R.id.civHead)
	CircleImageView civHead;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.ui_my_center, container, false);
		// Binding has to come before the listener calls below, because until it runs every bound
		// field is still null.
		ButterKnife.bind(this, view);
		btnMyMessage.setOnClickListener(this);
		btnMyCertifications.setOnClickListener(this);
		btnOnlineService.setOnClickListener(this);
		btnCommunity.setOnClickListener(this);
		btnSet.setOnClickListener(this);
		civHead.setOnClickListener(this);
		btnPostVehicle.setOnClickListener(this);
		btnInvite.setOnClickListener(this);

        // With no member, no listener is registered and no head image is loaded.
        MemberEntity member = app.getMember();
        if(member!= null){
            member.addEntityChangeListener(this);
            // A null or empty path skips loading. Otherwise the path is appended to HmmUrl, so a
            // stored path "a.png" is requested as HmmUrl + "a.png", with the shipper_man drawable
            // passed along.
            if(!TextUtils.isEmpty(member.getHeadPortraits())){
                ImageCache ic  = app.getDataServiceCenter().getDataCache().getImageCache();
                ic.loadImage(HmmNetworkUrl.HmmUrl + member.getHeadPortraits(), R.mipmap.shipper_man,
                        civHead);
            }
        }
		return view;
	}

    /**
     * The member calls this for each changed attribute. Only "headPortraits" is acted on: its new
     * value is turned into a path with toString and loaded into civHead the same way as in
     * onCreateView.
     */
    @Override
    public void onEntityChange(String attributeName, Object attributeValue) {
        if(TextUtils.equals(attributeName,"headPortraits"))
        {
            ImageCache ic = app.getDataServiceCenter().getDataCache().getImageCache();
            ic.loadImage(HmmNetworkUrl.HmmUrl + attributeValue.toString(), R.mipmap.shipper_man, civHead);
        }
    }

    @Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
        // Hiding the page detaches this fragment from the member so it stops reloading the image;
        // becoming visible again, with its view built, registers it again.
        if (isVisibleToUser && app != null && app.getMember() != null && civHead != null) {
            app.getMember().addEntityChangeListener(this);
        }
        if (!isVisibleToUser) {
            if (app != null) {
                MemberEntity member = app.getMember();
                if (member != null) {
                    member.removeEntityChangeListener(this);
                }
            }
        }
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onDestroyView() {
		// The member outlives this page: it lets go of it with the views it loads into.
		if (app != null && app.getMember() != null) {
			app.getMember().removeEntityChangeListener(this);
		}
		super.onDestroyView();
	}

	/**
	 * Matches the clicked view by identity against the bound fields and opens the matching screen
	 * through checkStartActivity. A view that matches none of them does nothing.
	 */
	@Override
	public void onClick(View view) {
		if (view == btnMyMessage) {
			Intent intent = new Intent(getActivity(), UiMessageActivity.class);
			checkStartActivity(intent);
		} else if (view == btnMyCertifications) {
			Intent intent = new Intent(getActivity(), UiAuthActivity.class);
			checkStartActivity(intent);
		} else if (view == btnOnlineService) {
			Intent intent = new Intent(getActivity(),
					UiOnlineServiceActivity.class);
			checkStartActivity(intent);
		} else if (view == btnCommunity) {
			Intent intent = new Intent(getActivity(),
					UiCommunityActivity.class);
			checkStartActivity(intent);
		} else if (view == btnSet) {
			Intent intent = new Intent(getActivity(),
					UiSetActivity.class);
			checkStartActivity(intent);
		} else if (view == civHead) {
			Intent intent = new Intent(getActivity(),
					UiPersonalActivity.class);
			checkStartActivity(intent);
		} else if (view == btnPostVehicle) {
			Intent intent = new Intent(getActivity(),
					UiVehicleListActivity.class);
			checkStartActivity(intent);
		} else if (view == btnInvite) {
			Intent intent = new Intent(getActivity(),
					UiInviteUserActivity.class);
			checkStartActivity(intent);
		}
	}

}
