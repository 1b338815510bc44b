package com.bx.hmm.utility.listener;

import com.bx.hmm.utility.dialog.IDialog;

/**
 * 具有自定义对话框 点击事件监听
 */
public interface OnDialogClickListener {
    /**
     * 对话框点击事件监听
     * @param dialog 当前对话框事件
     */
    void onClick(IDialog dialog);
    /**
     * 对话框取消点击事件监听
     * @param dialog 当前对话框事件
     */
    void onCancleClick(IDialog dialog);
}
