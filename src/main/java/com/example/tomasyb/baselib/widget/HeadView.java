package com.example.tomasyb.baselib.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HeadView extends LinearLayout {
    private final TextView back;
    private final TextView title;
    private final TextView menu;
    private OnMenuListener menuListener;

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.rgb(25, 118, 210));
        back = addText("返回", 0);
        title = addText("", 1);
        title.setGravity(Gravity.CENTER);
        menu = addText("", 0);
        back.setVisibility(GONE);
        menu.setVisibility(GONE);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
        menu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuListener != null) {
                    menuListener.onClickMenu(v);
                }
            }
        });
    }

    private TextView addText(String text, int weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(18);
        view.setPadding(24, 24, 24, 24);
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /**
     * @param shown 为true时显示菜单
     */
    public void setMenuHidden(boolean shown) {
        menu.setVisibility(shown ? VISIBLE : GONE);
    }

    public void setMenuTextDrawableLeft(int resId) {
        menu.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    /**
     * @param shown 为true时显示返回
     */
    public void setBackHidden(boolean shown) {
        back.setVisibility(shown ? VISIBLE : GONE);
    }

    public void setMenuListener(OnMenuListener listener) {
        menuListener = listener;
    }

    public interface OnMenuListener {
        void onClickMenu(View view);
    }
}
