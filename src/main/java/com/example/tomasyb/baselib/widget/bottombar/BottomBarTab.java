package com.example.tomasyb.baselib.widget.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomBarTab extends LinearLayout {
    private static final int SELECTED_COLOR = Color.rgb(25, 118, 210);
    private static final int NORMAL_COLOR = Color.rgb(117, 117, 117);
    private final ImageView icon;
    private final TextView title;

    public BottomBarTab(Context context, int icon, String title) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        this.icon = new ImageView(context);
        this.icon.setImageResource(icon);
        this.title = new TextView(context);
        this.title.setText(title);
        this.title.setGravity(Gravity.CENTER);
        addView(this.icon, new LayoutParams(64, 64));
        addView(this.title);
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        int color = selected ? SELECTED_COLOR : NORMAL_COLOR;
        title.setTextColor(color);
        icon.setColorFilter(color);
    }
}
