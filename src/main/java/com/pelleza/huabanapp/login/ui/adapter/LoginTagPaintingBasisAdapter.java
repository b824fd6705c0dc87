/*
 * Shows a list of strings where at most one row is marked selected. mBooleanArray holds the
 * selected flag per position, and onBindViewHolder copies it onto the TextView's selected state.
 * Clicks only report the position to the listener; the listener has to call setItemChecked for the
 * selection to move.
 */
package com.pelleza.huabanapp.login.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelleza.huabanapp.R;

import java.util.List;

/**
 * 绘画基础
 */
public class LoginTagPaintingBasisAdapter extends RecyclerView.Adapter<LoginTagPaintingBasisAdapter.ViewHolder> {
    private Context mContext;
    private OnItemClickListener listener;
    private LayoutInflater mLayoutInflater;
    private List<String> list;
    /**
     * -1 means no row has been checked yet.
     */
    private int mLastCheckedPosition = -1;
    /**
     * Maps position to selected flag; positions never put read as false.
     */
    private SparseBooleanArray mBooleanArray;

    public LoginTagPaintingBasisAdapter(Context context, List<String> list) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.list = list;
        // list must be non-null; its size is only the initial capacity, and the array grows if
        // later positions are put.
        mBooleanArray = new SparseBooleanArray(list.size());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_painting_basis_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        String item = list.get(position);
        if (!TextUtils.isEmpty(item)) {
            holder.paintingBasisTV.setText(item);
        } else {
            holder.paintingBasisTV.setText("");
        }

        // Both branches set the state explicitly because recycled holders keep the selection of
        // the row they showed before.
        if (!mBooleanArray.get(position)) {
            holder.paintingBasisTV.setSelected(false);
        } else {
            holder.paintingBasisTV.setSelected(true);
        }

        // The listener must be set before rows are bound; rows bound earlier get no click handler
        // until they are rebound.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at bind time, not re-read when the click
                    // happens.
                    listener.onItemClickListener(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setItemChecked(int position) {//传值进来
        mBooleanArray.put(position, true);
        // Example: with row 2 checked, setItemChecked(5) stores 5 as true and 2 as false. Checking
        // the same row again skips the clearing step.
        if (mLastCheckedPosition > -1 && mLastCheckedPosition != position) {
            mBooleanArray.put(mLastCheckedPosition, false);
            notifyItemChanged(mLastCheckedPosition);
        }
        // This full refresh redraws every row, including the old one already notified above.
        notifyDataSetChanged();
        mLastCheckedPosition = position;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        listener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_painting_basis_tv)
        TextView paintingBasisTV;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
