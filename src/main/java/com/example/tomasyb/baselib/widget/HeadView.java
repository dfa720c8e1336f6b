package com.example.tomasyb.baselib.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HeadView extends LinearLayout implements View.OnClickListener {
    private final TextView back = addText("返回");
    private final TextView title = addText("");
    private final TextView menu = addText("");
    private OnMenuListener menuListener;

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(25, 118, 210));
        title.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        back.setVisibility(GONE);
        menu.setVisibility(GONE);
        back.setOnClickListener(this);
        menu.setOnClickListener(this);
    }

    private TextView addText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(24, 24, 24, 24);
        addView(view);
        return view;
    }

    @Override
    public void onClick(View view) {
        if (view == back) {
            ((Activity) getContext()).finish();
        } else if (menuListener != null) {
            menuListener.onClickMenu(view);
        }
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
