package com.bx.hmm.vehicle.ui;

/**
 * 普通活动基类,与UiFragmentBaseActivity共用同一实现
 */
public class UiBaseActivity extends UiFragmentBaseActivity {
}
