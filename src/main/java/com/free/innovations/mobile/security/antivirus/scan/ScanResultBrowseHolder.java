/*
 * Holds one row of the browse list; the constructor binds the icon and text fields from itemView,
 * so they are ready as soon as the holder exists.
 */
package com.free.innovations.mobile.security.antivirus.scan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.free.innovations.mobile.security.antivirus.R;

public class ScanResultBrowseHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.img_network_icon)
    public ImageView mResultImg;
    @BindView(R.id.tv_network_text)
    public TextView mResultText;

    public ScanResultBrowseHolder(final View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

}
