/*
 * Binds one scanned app row in the boost list, for every position except 0, which
 * TitleItemDelegate takes. Each bind fills in the name, the optional memory size, the icon and the
 * checkbox from the AppItem. The checkbox writes back to the item's checked flag and notifies the
 * CheckListener, while a tap on the row body reports the item to the ItemClickListener. The
 * listeners, icon cache and size flag are set through chained setters before the adapter binds.
 */
package com.free.innovations.mobile.security.antivirus.boost.list;

import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.d.a.adapter.delegate.ItemViewDelegate;
import com.d.a.adapter.delegate.ItemViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fast.android.boostlibrary.model.AppItem;
import com.fast.android.boostlibrary.util.SizeFormatter;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.util.icon.AppIconCache;

import java.io.File;

public class BoostItemDelegate implements ItemViewDelegate<AppItem> {

        private ItemClickListener itemClickListener;
        private CheckListener checkListener;

        private AppIconCache pathResolver;

        private boolean showSize;

        @Override
        public int getItemViewLayoutId() {
            return R.layout.boost_list_item;
        }

        @Override
        public boolean isForViewType(AppItem item, int position) {
            // The list's first entry therefore goes to the title delegate, and its AppItem content
            // is never shown as an app.
            return position != 0;
        }

        @Override
        public void convert(ItemViewHolder holder, final AppItem item, int position) {
            holder.setText(R.id.boost_list_title_textview,item.getAppName());

            // showSize is fixed per delegate, so either every row shows its size or no row touches
            // the size view.
            if(showSize) {
                TextView sizeTextView =(TextView)holder.findView(R.id.boost_list_size_textview);
                sizeTextView.setVisibility(View.VISIBLE);

                sizeTextView.setText(SizeFormatter.format(item.getMemorySize()));
            }

            // A cached icon file wins. Otherwise the app's drawable is used, and with neither the
            // view's image is cleared.
            String iconPath = pathResolver.getIconPath(item.getPackageName());

            SimpleDraweeView simpleDraweeView = (SimpleDraweeView)holder.findView(R.id.boost_list_title_img);
            // pathResolver must be set and getIconPath must return non-null, since new File(null)
            // throws NullPointerException.
            File file = new File(iconPath);
            if(file.isFile() && file.exists()) {
                simpleDraweeView.setImageURI(Uri.fromFile(file));
            }else{
                if(item.getIcon()!=null)
                    simpleDraweeView.setImageDrawable(item.getIcon());
                else
                    simpleDraweeView.setImageDrawable(null);
            }
            View view = holder.findView(R.id.boost_list_item_layout);

            final CheckBox checkBox = (CheckBox)holder.findView(R.id.boost_list_item_checkbox);

            // The listener is removed before setChecked, so restoring a reused row's state does
            // not fire the previous item's listener and write the value into that item.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(item.isChecked());
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.setChecked(isChecked);

                    if(checkListener!=null) {
                        checkListener.onChanged();
                    }
                }

            });

            holder.setOnClickListener(R.id.boost_list_item_checkbox_container_layout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling goes through the checkbox listener, so a tap on the container
                    // updates the item and notifies exactly like a direct tap.
                    checkBox.setChecked(!checkBox.isChecked());
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener!=null)
                        itemClickListener.onItemClick(item);
                }
            });

            // Rows whose state is 3 are drawn at half opacity and all others fully opaque. Alpha
            // is set on every bind because rows are reused.
            if(item.getState()!=3) {
                view.setAlpha(1.f);
            }else{
                view.setAlpha(0.5f);
            }

        }

        /**
         * Each setter returns this so the adapter can chain them.
         */
        public BoostItemDelegate setItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            return this;
        }

        public BoostItemDelegate setCheckListener(CheckListener checkListener) {
            this.checkListener = checkListener;
            return this;
        }
        public BoostItemDelegate setPathResolver(AppIconCache pathResolver) {
            this.pathResolver = pathResolver;
            return this;
        }

        public BoostItemDelegate setShowSize(boolean showSize) {
            this.showSize=showSize;
            return this;
        }

    public interface ItemClickListener {
        void onItemClick(AppItem item);
    }

    public interface CheckListener {
        void onChanged();
    }
}
