/*
 * Binds one row layout as either a file row or an ad row, hiding the other half of item_clean. A
 * file row shows its checked state from the CleanFile and reports each tap with the row's current
 * position and the box's new state. The adapter never writes that state back, so the listener must
 * call setCheck. An ad row loads an info-flow ad through the helper shared by its context.
 * Subclasses change only how the file part is drawn, through bindFile.
 */
package com.dradelin.zc.sybpjhcleaner.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradelin.zc.sybpjhcleaner.R;
import com.dradelin.zc.sybpjhcleaner.ad.entity.AdType;
import com.dradelin.zc.sybpjhcleaner.ad.helper.InformationFlowHelper;
import com.dradelin.zc.sybpjhcleaner.ad.util.Tool;
import com.dradelin.zc.sybpjhcleaner.entity.CleanFile;

import java.util.List;

/**
 * Rows of the cleaning screens: a file row shows its name, size and a checkbox that reports each
 * change through the listener; an ad row (an AdType, or an entry of type 1 or 2) shows an info-flow
 * ad.
 */
public class CleanFileAdapter extends RecyclerView.Adapter<CleanFileAdapter.ViewHolder> {

    public interface OnClickListener {
        void onClick(int position, boolean isCheck);
    }

    protected Context context;
    /**
     * A wildcard list, so that mixed Album and AdType lists and typed CleanFile lists both fit.
     * Each entry must be an AdType or a CleanFile, or the cast in onBindViewHolder throws.
     */
    private List<?> list;
    private OnClickListener listener;

    public CleanFileAdapter(Context context, List<?> list) {
        this.context = context;
        this.list = list;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_clean, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        Object item = list.get(position);
        // A row is an ad when it is an AdType or a CleanFile whose type is not 0, such as
        // VideoActivity's type-2 rows.
        boolean isAd = item instanceof AdType || ((CleanFile) item).getType() != 0;
        holder.mItemLayout.setVisibility(isAd ? View.GONE : View.VISIBLE);
        holder.mADLayout.setVisibility(isAd ? View.VISIBLE : View.GONE);
        if (isAd) {
            // Each bind of an ad row requests a new ad, as wide as the screen in dp and with
            // height 0, which replaces the frame's content when it arrives. The helper keeps every
            // loaded ad until its destroy.
            InformationFlowHelper.create(context).showInfoAd(holder.mADLayout, Tool.px2dip(context, Tool.getScreenWidth(context)), 0, null);
            return;
        }
        CleanFile cleanFile = (CleanFile) item;
        holder.mCheckBox.setChecked(cleanFile.isCheck());
        holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time, so the index is right even after rows
                    // have shifted. Without a listener, a tap changes only the box.
                    listener.onClick(holder.getAdapterPosition(), holder.mCheckBox.isChecked());
                }
            }
        });
        // Runs after the checkbox is wired, so subclasses can override it to change the name, size
        // or icon without touching check handling.
        bindFile(holder, cleanFile);
    }

    /**
     * Shows the file's name and size with a file icon.
     */
    protected void bindFile(ViewHolder holder, CleanFile cleanFile) {
        // Requires a non-null file; only ad rows may lack one.
        holder.mName.setText(cleanFile.getFile().getName());
        holder.mSize.setText(com.dradelin.zc.sybpjhcleaner.util.Tool.getFormatSize(cleanFile.getFile().length()));
        holder.mIcon.setImageResource(R.drawable.ic_file);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Every holder has both the file half and the ad frame, and binding chooses which one is
     * visible.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIcon;
        TextView mName;
        TextView mSize;
        CheckBox mCheckBox;
        LinearLayout mItemLayout;
        FrameLayout mADLayout;

        ViewHolder(View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(R.id.iv_icon);
            mName = itemView.findViewById(R.id.tv_name);
            mSize = itemView.findViewById(R.id.tv_file_size);
            mCheckBox = itemView.findViewById(R.id.checkbox);
            mItemLayout = itemView.findViewById(R.id.ll_item);
            mADLayout = itemView.findViewById(R.id.frame_ad);
        }
    }
}
