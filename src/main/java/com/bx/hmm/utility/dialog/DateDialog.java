/*
 * Lets the user pick a day with a DatePicker, starting from the stored yyyy-MM-dd string or from
 * today, and on OK writes the picked day back into that string for getDateString().
 */
package com.bx.hmm.utility.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.widget.DatePicker;

import com.bx.hmm.utility.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择对话框,日期以 yyyy-MM-dd 字符串存取;未设置日期时显示当天。
 */
public class DateDialog extends BaseDialog {

    private DatePicker datePicker;
    private String dateString;
    private SimpleDateFormat format;

    public DateDialog(Context context) {
        super(context);
        this.layoutRid = R.layout.ui_date_dialog;
        this.title = "请选择日期";
        this.format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    @Override
    public void show() {
        super.show();
        if (dialog != null) {
            Window window = dialog.getWindow();
            datePicker = (DatePicker) window.findViewById(R.id.datePicker);
            Calendar calendar = Calendar.getInstance();
            // 无法解析的日期同样显示当天
            if (!TextUtils.isEmpty(dateString)) {
                try {
                    calendar.setTime(format.parse(dateString));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Calendar and DatePicker both count months from 0, so the month passes through
            // unchanged; the null listener means changes are read only on OK.
            datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH), null);
        }
    }

    @Override
    protected void dialogOk() {
        Calendar calendar = Calendar.getInstance();
        // datePicker is assigned in show(), so this runs only after the dialog was shown; the time
        // of day from getInstance() is dropped by the date-only format.
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        this.dateString = format.format(calendar.getTime());
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }
}
