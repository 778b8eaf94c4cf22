/*
 * Shows a junk scan result with two selectable items, cache and memory, and one clean button; each
 * item has a count, a check image and a title row. Two boolean flags hold the selection, and both
 * start true in initView. Once bindCacheToggle and bindMemoryToggle have been called, a tap on a
 * title row flips its flag and swaps its image between the yes and no icons. The tap then calls
 * updateCleanButton, which picks the button label from the two flags. Show and hide are guarded by
 * DialogUtils.isContextAlive.
 */
package com.free.innovations.mobile.security.antivirus.view.views;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.util.DialogUtils;

public class JunkResultDialog {
    private Dialog dialog;
    private TextView title, cacheNum, memoryNum, cleanButton;
    private ImageView cacheImage, memoryImage;
    private  RelativeLayout memoryTitleLayout, cacheTitleLayout;
    private Context context;
    private boolean memoryChecked, cacheChecked;

    public JunkResultDialog(Context context) {
        this.context = context;
        initView();
    }

    public void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.scanresult_junk_dialog,null);
        dialog = DialogUtils.createDialog(context,view);
        title = (TextView)view.findViewById( R.id.junk_all_title_tv);
        cacheImage = (ImageView) view.findViewById( R.id.junk_all_cache_img);
        memoryImage = (ImageView) view.findViewById( R.id.junk_all_memory_img);
        cacheNum = (TextView) view.findViewById( R.id.junk_all_cache_num_tv);
        memoryNum = (TextView) view.findViewById( R.id.junk_all_memory_num_tv);
        memoryTitleLayout = (RelativeLayout)view.findViewById( R.id.junk_all_memory_tittle_rl);
        cacheTitleLayout = (RelativeLayout)view.findViewById( R.id.junk_all_cache_tittle_rl);
        cleanButton = (TextView)view.findViewById( R.id.junk_all_clean_tv);
        // Both items start selected, but the images and button label are not set here, so they
        // come from the layout until a toggle or setter changes them.
        cacheChecked = true;
        memoryChecked = true;
    }

    public void setTitle(String titleIn){
        // Only the exact empty string is skipped; null is not filtered and goes on to setText.
        if (! "".equals(titleIn)) {
            title.setText(titleIn);
        }
    }

    public void updateCleanButton(){
        // The label is the clean text while at least one item is selected and the next text
        // otherwise. For example, cache false and memory true still gives the clean text; only
        // both false gives the next text.
        if (isCacheChecked() || isMemoryChecked()){
            setCleanText(R.string.scan_result_clean);
        }else{
            setCleanText(R.string.scan_result_clean_next);
        }
    }

    public void setCacheNum(String num){
        if (!"".equals(num)) {
            cacheNum.setText(num);
        }
    }

    public void setCacheImage(int res){
        // -1 works as a "no image" value and leaves the current image unchanged.
        if (res != -1) {
            cacheImage.setImageResource(res);
        }
    }

    public void setMemoryNum(String num){
        if (!"".equals(num)) {
            memoryNum.setText(num);
        }
    }

    public void setMemoryImage(int res){
        if (res != -1) {
            memoryImage.setImageResource(res);
        }
    }

    /**
     * Takes a string resource id, not literal text.
     */
    public void setCleanText(int res){
        cleanButton.setText(res);
    }

    public void setCleanListener(View.OnClickListener listener){
        if (listener != null) {
            cleanButton.setOnClickListener(listener);
        }
    }

    /**
     * Must be called for the cache row to respond to taps, since initView sets no listener on it.
     */
    public void bindCacheToggle(){
        cacheTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first so the image and the button label below read the new
                // state. For example, starting from true, one tap gives false and the no icon.
                boolean newChecked = !isCacheChecked();
                setCacheChecked(newChecked);
                int image = isCacheChecked() ? R.mipmap.common_yes : R.mipmap.common_no;
                setCacheImage(image);
                updateCleanButton();
            }
        });
    }

    public void bindMemoryToggle(){
        memoryTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as the cache toggle: flip the flag, then set the image, then update
                // the label. With cache already false, turning memory off switches the button to
                // the next text.
                boolean newChecked = !isMemoryChecked();
                setMemoryChecked(newChecked);
                int image = isMemoryChecked() ? R.mipmap.common_yes : R.mipmap.common_no;
                setMemoryImage(image);
                updateCleanButton();
            }
        });
    }

    public void hide(){
        // Dismissal is skipped when DialogUtils.isContextAlive reports the stored context as not
        // alive; show uses the same check.
        if (DialogUtils.isContextAlive(context)) {
            dialog.dismiss();
        }
    }

    public void show(){
        if (DialogUtils.isContextAlive(context)) {
            dialog.show();
        }
    }

    public boolean isMemoryChecked() {
        return memoryChecked;
    }

    public void setMemoryChecked(boolean memoryChecked) {
        this.memoryChecked = memoryChecked;
    }

    public boolean isCacheChecked() {
        return cacheChecked;
    }

    public void setCacheChecked(boolean cacheChecked) {
        this.cacheChecked = cacheChecked;
    }

}
