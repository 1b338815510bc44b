/*
 * Assembles a dialog from an optional title header, a subclass-supplied content layout and an
 * OK/Cancel footer, then routes button clicks. On OK it first lets the subclass save its data
 * through dialogOk(), then dismisses and notifies the listener; Cancel skips dialogOk().
 * Subclasses override show() by calling super.show() first, since their views exist only in the
 * window that call creates.
 */
package com.bx.hmm.utility.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bx.hmm.utility.R;
import com.bx.hmm.utility.listener.OnDialogClickListener;

/**
 * 自定义对话框基类:子类在构造中设置 layoutRid/title/isTitle,在 show() 之后从窗口中查找自己的控件,
 * 并重写 dialogOk() 在确定时保存数据。每次 show() 都会新建一个对话框窗口。
 */
public class BaseDialog implements IDialog, View.OnClickListener {

    protected Context context;
    protected Dialog dialog;
    /**
     * 对话框内容布局资源,标题和确定/取消按钮由基类加上
     */
    protected int layoutRid;
    protected String title;
    /**
     * 是否显示标题(ui_head_dialog)
     */
    protected boolean isTitle;
    protected OnDialogClickListener listener;
    /**
     * When null, the OK button keeps the text from the footer layout.
     */
    protected String okLable;
    protected Object tag;

    public BaseDialog(Context context) {
        this.context = context;
        this.title = "";
        this.isTitle = true;
    }

    @Override
    public void show() {
        // 对话框由 标题(ui_head_dialog) + 内容(layoutRid) + 确定取消按钮(ui_foot_dialog) 组成
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (isTitle) {
            inflater.inflate(R.layout.ui_head_dialog, root, true);
        }
        // Inflated with root as parent so its layout params resolve, but not attached, because
        // addView below attaches it with weight 1 to fill the space left by the header and footer.
        View content = inflater.inflate(layoutRid, root, false);
        root.addView(content, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        inflater.inflate(R.layout.ui_foot_dialog, root, true);

        // A fresh Dialog is built on every call; the field then points only at the newest one,
        // which is the one dismiss() acts on.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.show();
        // Views are looked up through the window after setContentView, so the header and footer
        // layouts must contain tvDialogTitle, btnOk and btnCancel.
        Window window = dialog.getWindow();
        if (isTitle) {
            TextView tvTitle = (TextView) window.findViewById(R.id.tvDialogTitle);
            tvTitle.setText(title);
        }
        if (okLable != null) {
            ((TextView) window.findViewById(R.id.btnOk)).setText(okLable);
        }
        window.findViewById(R.id.btnOk).setOnClickListener(this);
        window.findViewById(R.id.btnCancel).setOnClickListener(this);
    }

    /**
     * 确定按钮点击时保存对话框数据,在通知监听之前调用
     */
    protected void dialogOk() {
    }

    /**
     * 关闭对话框
     */
    protected void dismiss() {
        // Null before the first show(), so dismissing a dialog that was never shown does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnOk) {
            // Data is saved before the listener runs, so the listener's onClick can read the
            // result.
            dialogOk();
            dismiss();
            if (listener != null) {
                listener.onClick(this);
            }
        } else if (view.getId() == R.id.btnCancel) {
            dismiss();
            if (listener != null) {
                listener.onCancleClick(this);
            }
        }
    }

    public void setOkLable(String okLable) {
        this.okLable = okLable;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return this.tag;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
    }
}
