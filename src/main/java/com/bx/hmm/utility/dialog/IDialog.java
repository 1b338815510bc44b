/*
 * Contract for dialogs: showing, a title with getter and setter, a click listener and an adapter.
 */
package com.bx.hmm.utility.dialog;

import android.widget.Adapter;

import com.bx.hmm.utility.listener.OnDialogClickListener;

public interface IDialog {
    void show();

    void setTitle(String title);

    String getTitle();

    void setOnDialogClickListener(OnDialogClickListener listener);

    void setAdapter(Adapter adapter);
}
