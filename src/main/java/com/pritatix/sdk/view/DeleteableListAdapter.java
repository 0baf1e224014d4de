/*
 * Backs a list of strings in which each row shows its text and a delete image. Tapping that image
 * removes the row's string from the adapter, either at once or after the user agrees in a
 * CustomAlertDialog, depending on setNeedConfirm. After the removal, the OnDeleteListener is told
 * which string went away. Rows reuse views through a ViewHolder kept in each row's tag.
 */
package com.pritatix.sdk.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritatix.sdk.constant.ResId;
import com.pritatix.sdk.util.ResUtil;

import java.util.List;

/**
 * 动态数组视图插入,并添加条目删除按钮
 */
public class DeleteableListAdapter extends ArrayAdapter<String> {

    private int mResource;
    private int textViewId;
    /**
     * Looked up by the resource name "user_del" in the activity's package, so every row layout
     * must contain a view with that id.
     */
    private int delButtonId;
    private List<String> mList;
    private Activity mActivity;
    private OnDeleteListener mOnDeleteListener;
    private boolean mNeedConfirm = false; // 是否需要提示再删除


    /**
     * Receives the removed string after the adapter has already dropped it.
     */
    public interface OnDeleteListener {
        void delete(String id);
    }

    public DeleteableListAdapter(Activity activity, int resource,
                                 int textViewResourceId, List<String> listData) {
        super(activity, resource, textViewResourceId, listData);

        delButtonId = activity.getResources().getIdentifier("user_del", "id",
                activity.getPackageName());
        mActivity = activity;
        textViewId = textViewResourceId;
        mResource = resource;
        mList = listData;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Inflating with no parent means the layout's root LayoutParams from the XML are not
            // applied.
            view = mActivity.getLayoutInflater().inflate(mResource, null);
            holder.textView = (TextView) view.findViewById(textViewId);
            holder.delBtn = (ImageView) view.findViewById(delButtonId);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.textView.setText(mList.get(position));

        // The listener is set again on every bind, so a recycled row always deletes the item now
        // at its position.
        holder.delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read when the button is clicked, and the confirm callback uses that
                // captured string even if positions shift while the dialog is open.
                final String item = mList.get(position);
                if (mNeedConfirm) {
                    CustomAlertDialog dialog = new CustomAlertDialog(mActivity);
                    dialog.setTitle(ResUtil.getString(mActivity, ResId.string.lt_hint_text));
                    dialog.setMessage(ResUtil.getString(mActivity, ResId.string.lt_delete_msg));
                    dialog.setPositiveButton(ResUtil.getString(mActivity, ResId.string.lt_delete_text), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface d, int i) {
                            deleteItem(item);
                            if (mOnDeleteListener != null) {
                                mOnDeleteListener.delete(item);
                            }
                        }
                    });
                    // Cancel does nothing, so the dialog just closes and the item stays.
                    dialog.setNegativeButton(ResUtil.getString(mActivity, ResId.string.lt_cancel_text), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    dialog.create().show();
                } else {
                    deleteItem(item);
                    if (mOnDeleteListener != null) {
                        mOnDeleteListener.delete(item);
                    }
                }
            }
        });

        return view;
    }

    /**
     * ArrayAdapter.remove drops the first entry equal to data, so among duplicate strings the
     * earliest one goes, not necessarily the tapped row.
     */
    public void deleteItem(String data) {
        remove(data);
        notifyDataSetChanged();
    }

    public void setDeleteListener(OnDeleteListener l) {
        mOnDeleteListener = l;
    }

    public void setNeedConfirm(boolean needConfirm) {
        mNeedConfirm = needConfirm;
    }

    private static class ViewHolder {
        public TextView textView;
        public ImageView delBtn;
    }
}
