/*
 * Adapts parallel arrays of names and icon resource ids into rows inflated from one layout. Each
 * row fills an icon view and a text view found by fixed ids. Optional weights resize those two
 * views when a row is first inflated. adjustItemTextSize waits for the next pre-draw pass. It then
 * gives every visible row one font size, derived from the first row's text height and shrunk if
 * the longest line would overflow that row's width.
 */
package com.pritatix.sdk.view;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritatix.sdk.constant.ResId;
import com.pritatix.sdk.util.ResUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图标加文字的列表适配器
 */
public class PresentListAdapter extends BaseAdapter {

    /**
     * Zero means no weight is applied. A new weight reaches only rows inflated after it is set.
     */
    private float mTextWeight = 0.0f;
    private float mIconWeight = 0.0f;

    public static class ViewHolder {
        public ImageView icon;
        public TextView textView;
    }

    private int mResource;
    private String[] mNameList;
    private int[] mIconIdList;
    /**
     * The row count comes from nameList, or from iconIdList when there are no names, or stays 0
     * when both are null. The other array must be at least this long.
     */
    private int mLength;
    private int mIconId;
    private int mNameId;

    public PresentListAdapter(Activity activity, int resource,
                              String[] nameList, int[] iconIdList) {
        mResource = resource;
        mNameList = nameList;
        mIconIdList = iconIdList;
        if (nameList != null) {
            mLength = nameList.length;
        } else if (iconIdList != null) {
            mLength = iconIdList.length;
        }
        mIconId = ResUtil.getResId(activity, "id", ResId.id.item_icon);
        mNameId = ResUtil.getResId(activity, "id", ResId.id.item_name);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(mResource, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(mIconId);
            holder.textView = (TextView) convertView.findViewById(mNameId);

            if (mIconWeight != 0.0f) {
                setViewWeight(holder.icon, mIconWeight);
            }

            if (mTextWeight != 0.0f) {
                setViewWeight(holder.textView, mTextWeight);
            }

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A missing view or a null array just leaves that part of the row unset.
        if ((holder.icon != null) && (mIconIdList != null)) {
            holder.icon.setImageResource(mIconIdList[position]);
        }
        if ((holder.textView != null) && (mNameList != null)) {
            holder.textView.setText(mNameList[position]);
        }

        return convertView;
    }

    /**
     * The current params are copied into LinearLayout params, so the weight only takes effect when
     * the row's parent of this view is a LinearLayout.
     */
    private void setViewWeight(View view, float weight) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(view.getLayoutParams());
        params.weight = weight;
        view.setLayoutParams(params);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the position itself, boxed, rather than the name or icon.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return mLength;
    }

    /**
     * maxRow must be nonzero, and parent must already hold at least one row built by this adapter
     * when the pre-draw pass runs.
     */
    public void adjustItemTextSize(ViewGroup parent, int maxRow) {
        parent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself so the sizing runs only once.
                parent.getViewTreeObserver().removeOnPreDrawListener(this);
                ViewHolder firstHolder = (ViewHolder)parent.getChildAt(0).getTag();
                int measureHeight = firstHolder.textView.getHeight();
                int measureWidth = firstHolder.textView.getWidth();

                // The integer division happens first. Example: a height of 100 with maxRow 3 gives
                // 33 × 0.75 = 24.75 px.
                float fontSize = (measureHeight / maxRow) * 0.75f;

                Boolean needAdjustSize = false;
                String strLongest = "";
                List<TextView> textViewArray = new ArrayList<TextView>();
                for (int i = 0; i < parent.getChildCount(); ++i) {
                    ViewHolder holder = (ViewHolder)parent.getChildAt(i).getTag();
                    String[] array = holder.textView.getText().toString().split("\n");
                    for (String str : array) {
                        if (str.length() > strLongest.length()) {
                            strLongest = str;
                        }
                    }
                    holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                    textViewArray.add(holder.textView);
                }

                // The first row's paint already carries the new size from the loop, so the width
                // is measured at that size.
                float strLongestWidth = firstHolder.textView.getPaint().measureText(strLongest);

                if (strLongestWidth > measureWidth) {
                    // This scales the size so the longest line fills 96% of the width, then
                    // truncates it. Example: 24.75 × 200 × 0.96 / 300 = 15.84, which becomes 15
                    // px.
                    fontSize = (int)(fontSize * measureWidth * 0.96f / strLongestWidth);
                    needAdjustSize = true;
                }

                if (needAdjustSize) {
                    for (TextView textView : textViewArray) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                    }
                }
                // Returning true lets the current draw go ahead.
                return true;
            }
        });
    }

    public void setIconWeight(float weight) {
        mIconWeight = weight;
    }

    public void setTextWeight(float weight) {
        mTextWeight = weight;
    }
}
