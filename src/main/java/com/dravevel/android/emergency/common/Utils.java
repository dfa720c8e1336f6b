package com.dravevel.android.emergency.common;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravevel.android.emergency.R;

public class Utils {

    public static void ShowNoticeWindow(Activity activity, View anchor, String title, String message,
                                        String cancelText, String okText, final NoticeWindowDataBack back) {
        View view = activity.getLayoutInflater().inflate(R.layout.popup_notice, null);
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ((TextView) view.findViewById(R.id.notice_title)).setText(title);
        ((TextView) view.findViewById(R.id.notice_message)).setText(message);
        final TextView ok = view.findViewById(R.id.notice_ok);
        ok.setText(okText);
        TextView cancel = view.findViewById(R.id.notice_cancel);
        cancel.setText(cancelText);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                if (v == ok) {
                    back.noticeWindowDataBack();
                }
            }
        };
        ok.setOnClickListener(click);
        cancel.setOnClickListener(click);
        window.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public interface NoticeWindowDataBack {
        void noticeWindowDataBack();
    }
}
