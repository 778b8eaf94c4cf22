/*
 * Turns a ScanResult into a list of result cards shown in a RecyclerView, with one extra blank row
 * at the end. buildItems flattens the result into ScanItem cards whose getCount() value acts as
 * the card kind. getItemViewType maps that kind to a holder class, and onBindViewHolder stores
 * each card as the row tag so the holder's bind reads it back. Taps on card buttons go to
 * listeners set by the host, and the remove methods keep two placeholder flags in step with the
 * list so getDataCount can leave placeholder cards out.
 */
package com.free.innovations.mobile.security.antivirus.scan;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.scan.result.ScanItem;
import com.free.innovations.mobile.security.antivirus.scan.result.ScanResult;
import com.free.innovations.mobile.security.antivirus.service.source.Security;
import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;
import com.free.innovations.mobile.security.antivirus.util.DialogUtils;
import com.free.innovations.mobile.security.antivirus.util.ShortcutUtil;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.util.ArrayList;
import java.util.List;

public class ScanResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = ScanResultAdapter.class.getSimpleName();
    private final LayoutInflater inflater;
    /**
     * The cards are built from this result; unselectAll and findUncheckedSecurity read its virus
     * list directly, and junk cards read its junk list at bind time.
     */
    private ScanResult resultSource;
    /**
     * Cards in display order, filled by buildItems and shrunk by the remove methods; its size does
     * not include the blank footer row.
     */
    private List<ScanItem> items;
    private EnableListener enableListener;
    private DetailClickListener detailClickListener;
    private RetryListener retryListener;
    private Context context;
    private VirusListener virusListener;
    private WhiteListListener whiteListListener;
    private BatteryLockListener batteryLockListener;
    /**
     * True while buildItems has placed a cloud-fail (8) or no-virus (2) card; getDataCount
     * subtracts one for it.
     */
    private boolean isCloudEmpty;
    /**
     * True while the zero-size search card (kind 4) that buildItems adds for an empty search
     * history is in the list.
     */
    private boolean isSearchEmpty;

    public ScanResultAdapter(Context context, ScanResult data) {
        this.items = new ArrayList<>();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.resultSource = data;
        // Cards exist before the first layout; a later buildItems call does not notify, so its
        // caller must.
        buildItems();
    }

    @Override
    public int getItemCount() {
        // The last position is the blank footer, so an empty card list still gives one row.
        return (items.size() + 1);// extra empty item at the end
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer, type 100. Other cards map by kind: 1 to type 2
        // (real-time), 3 to type 3 (virus), 9 to type 4 (battery lock), 8 to type 1 (no network),
        // and any other kind to type 0 (data card). With three cards, position 3 returns 100.
        if (position + 1 == getItemCount()) {
            return 100;
        } else {
            switch (items.get(position).getCount()) {
                case 1:
                    return 2;
                case 3:
                    return 3;
                case 9:
                    return 4;
                case 8:
                    return 1;
                default:
                    return 0;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        // The footer has no card, and items.get(pos) would be out of range there.
        if (getItemViewType(pos) == 100)
            return;
        ScanItem item = items.get(pos);
        View view = viewHolder.itemView;
        // Each holder's bind reads the card back from this tag, so it must be set before the bind
        // calls below.
        view.setTag(item);
        if (viewHolder instanceof NoNetworkHolder)
            ((NoNetworkHolder) viewHolder).bind(view);
        else if (viewHolder instanceof RealTimeHolder)
            ((RealTimeHolder) viewHolder).bind(view);
        else if (viewHolder instanceof VirusHolder)
            ((VirusHolder) viewHolder).bind(view);
        else if (viewHolder instanceof BatteryLockHolder)
            ((BatteryLockHolder) viewHolder).bind(view);
        else
            ((AllDataHolder) viewHolder).bind(view);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // The cases mirror the values returned by getItemViewType; type 0 and any unknown type get
        // the data card.
        switch (viewType) {
            case 1:
                viewHolder = new NoNetworkHolder(inflater.inflate(R.layout.scanresult_no_network_item, parent, false));
                break;
            case 2:
                viewHolder = new RealTimeHolder(inflater.inflate(R.layout.scanresult_real_time_item, parent, false));
                break;
            case 3:
                viewHolder = new VirusHolder(inflater.inflate(R.layout.scanresult_virus_des_item, parent, false));
                break;
            case 4:
                viewHolder = new BatteryLockHolder(inflater.inflate(R.layout.scanresult_batter_lock_item, parent, false));
                break;
            case 100:
                viewHolder = new EmptyHolder(inflater.inflate(R.layout.scanresult_empty_item, parent, false));
                break;
            default:
                viewHolder = new AllDataHolder(inflater.inflate(R.layout.scanresult_alldata_item, parent, false));
        }
        return viewHolder;
    }

    public int indexOfType(int type) {
        // Walks the whole list and keeps the last match, so with kinds [3, 3, 1] a request for 3
        // gives 1; -1 means no card of that kind.
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            ScanItem item = items.get(i);
            if (item.getCount() == type)
                index = i;
        }
        return index;
    }

    public void showProgress(RecyclerView recyclerView, int type) {
        // The argument is used as an adapter position, not a kind. The row there must be an
        // attached AllDataHolder, because the cast and the spinner call rely on it.
        int index = type;
        items.get(index).setSelected(true);
        AllDataHolder dataHolder = (AllDataHolder) recyclerView.findViewHolderForAdapterPosition(index);
        dataHolder.progress.setVisibility(View.VISIBLE);
    }

    private void removeItem(int index) {
        // Removes and notifies only that position, so later rows shift up and the footer stays
        // last.
        items.remove(index);
        notifyItemRemoved(index);
    }

    public void removeItemByType(int type) {
        // Only the last card of the kind is removed. Removing kind 4 clears isSearchEmpty, and
        // removing 2 or 8 clears isCloudEmpty, even when the card was not a placeholder, so
        // getDataCount stops subtracting for them.
        int index = indexOfType(type);
        if (index >= 0) {
            if (type == 4)
                isSearchEmpty = false;
            if (type == 2 || type == 8)
                isCloudEmpty = false;
            removeItem(index);
        }
    }

    public void removeVirusByPath(String p) {
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            ScanItem item = items.get(i);
            // Only virus cards (kind 3) match, by the package name that buildItems stored as the
            // description. p must be non-null because equals is called on it, and with duplicate
            // package names the last card is removed.
            if (item.getCount() == 3 && p.equals(item.getDescription())) {
                index = i;
            }
        }
        if (index >= 0)
            removeItem(index);
    }


    public int getDataCount() {
        // Counts cards minus placeholders: with [no-virus card, browser card, empty search card]
        // both flags are set, so 3 - 2 gives 1.
        int count = items.size();
        if (isCloudEmpty)
            count--;
        if (isSearchEmpty)
            count--;
        return count;
    }

    public void unselectAll() {
        // Changes the ScanResult's virus entries only; the cards and shown rows stay as they are.
        List<Security> vList = resultSource.getVirusApps();
        for (Security security : vList) {
            security.setIgnore(false);
        }
    }

    public Security findUncheckedSecurity() {
        // Returns the first virus app whose ignore flag is off, or null when every one is ignored
        // or the list is empty.
        List<Security> vList = resultSource.getVirusApps();
        for (Security security : vList) {
            if (!security.isIgnore())
                return security;
        }
        return null;
    }

    public void setDetailClickListener(DetailClickListener detailClickListener) {
        this.detailClickListener = detailClickListener;
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public void setEnableListener(EnableListener enableListener) {
        this.enableListener = enableListener;
    }

    public void setVirusListener(VirusListener virusListener) {
        this.virusListener = virusListener;
    }

    public void setWhiteListListener(WhiteListListener whiteListListener) {
        this.whiteListListener = whiteListListener;
    }

    public void setBatteryLockListener(BatteryLockListener batteryLockListener) {
        this.batteryLockListener = batteryLockListener;
    }

    public List<ScanItem> buildItems() {
        // Starts from nothing: the list and both flags are reset, so a repeated call does not
        // duplicate cards.
        items.clear();
        isCloudEmpty = false;
        isSearchEmpty = false;
        List<Security> vList = resultSource.getVirusApps();
        List<Security> aList = resultSource.getAllApps();
        // One card per virus app, in list order and ahead of the other cards. The description
        // holds the package name used by removeVirusByPath and the virus listeners, and iconUrl
        // holds the cloud virus name.
        if (vList != null && !vList.isEmpty()) {
            for (Security security : vList) {
                ScanItem item = new ScanItem();
                item.setCount(3);
                item.setDescription(security.getPackageName());
                item.setSummary(security.getVirusDes());
                item.setIconUrl(security.getVirusNameInCloud());
                items.add(item);
            }
        }
        // Kind 1 asks the user to turn on real-time protection and is added only while it is off.
        if (!resultSource.isRealTime()) {
            ScanItem item = new ScanItem();
            item.setCount(1);
            items.add(item);
        }

        if (resultSource.isBatteryLock()) {
            ScanItem item = new ScanItem();
            item.setCount(9);
            items.add(item);
        }

        // Internet Records
        List<Security> security = resultSource.getInternetHistories();
        // The card's size is the number of browser history entries, and the data card shows it as
        // its number.
        if (security != null && !security.isEmpty()) {
            ScanItem item = new ScanItem();
            item.setCount(5);
            item.setSize(security.size());
            item.setName(context.getString(R.string.scan_result_type_browser));
            item.setPath(context.getString(R.string.scan_result_type_browser_hint));
            items.add(item);
        }

        List<Security> enginList = resultSource.getSearchHistories();
        if (enginList != null && !enginList.isEmpty()) {
            ScanItem item = new ScanItem();
            item.setCount(4);
            item.setSize(enginList.size());
            item.setName(context.getString(R.string.scan_result_type_search));
            item.setPath(context.getString(R.string.scan_result_type_search_hint));
            items.add(item);
        }


        List<Security> clipList = resultSource.getClipContents();
        if (clipList != null && clipList.size() > 0) {
            ScanItem item = new ScanItem();
            item.setCount(6);
            item.setSize(clipList.size());
            item.setName(context.getString(R.string.scan_result_type_clip));
            item.setPath(context.getString(R.string.scan_result_type_clip_hint));
            items.add(item);
        }

        List<Security> junkList = resultSource.getAllJunks();
        // A null junk list counts as zero, so no junk card is added.
        int junkCount = (junkList != null) ? junkList.size() : 0;
        if (junkCount > 0) {
            ScanItem item = new ScanItem();
            item.setCount(7);
            item.setSize(junkCount);
            item.setName(context.getString(R.string.scan_result_type_junk));
            List<String> applicationInfoList = new ArrayList<>();
            // The hint counts distinct non-empty package names: entries from packages a, a and b,
            // plus one with an empty name, give 2.
            for (Security infoList : junkList) {
                String flag = infoList.getPackageName();
                if (!applicationInfoList.contains(flag) && !TextUtils.isEmpty(flag))
                    applicationInfoList.add(infoList.getPackageName());
            }
            int junkNum = applicationInfoList.size();
            item.setPath(context.getString(R.string.scan_result_type_junk_hint, junkNum));
            items.add(item);
        }

        // The virus-status cards appear only when no virus was found.
        if (vList == null || vList.size() == 0) {
            // With no network the cloud-fail card goes to index 0, ahead of every other card, and
            // two analytics events fire on each build that reaches here.
            if (resultSource.isNetWork() == false) {
                ScanItem item = new ScanItem();
                item.setCount(8);
                item.setSize(0);
                item.setName(context.getString(R.string.scan_result_type_cloud_fail));
                item.setPath(context.getString(R.string.scan_result_type_cloud_fail_hint));
                Analytics.umeng().onEvent("cloud_scan_fail");
                Analytics.appsFlyer().onEvent("云查杀扫描失败");
                items.add(0, item);
            } else {
                // This check passes whenever the all-apps list is non-null, and the hint is
                // formatted with that list's size.
                if (aList != null && aList.size() >= 0) {
                    ScanItem item = new ScanItem();
                    item.setCount(2);
                    item.setSize(0);
                    item.setName(context.getString(R.string.scan_result_type_virus));
                    item.setPath(context.getString(R.string.scan_result_type_virus_hint, aList.size()));
                    items.add(item);
                }
            }
            // Set only when one of the two cards was added. Both flags are cleared on each rebuild.
            isCloudEmpty = indexOfType(8) >= 0 || indexOfType(2) >= 0;
        }


        // An empty or null search history still gets a kind 4 card with size 0, added last, and
        // isSearchEmpty marks it as a placeholder.
        if (enginList == null || enginList.size() == 0) {
            ScanItem item = new ScanItem();
            item.setCount(4);
            item.setSize(0);
            item.setName(context.getString(R.string.scan_result_type_search));
            item.setPath(context.getString(R.string.scan_result_type_search_hint));
            items.add(item);
            isSearchEmpty = true;
        }
        // Returns the field itself, so a caller's edits change what the adapter shows.
        return items;
    }

    private class RealTimeHolder extends RecyclerView.ViewHolder {
        private TextView enableView;

        public RealTimeHolder(View itemView) {
            super(itemView);
            enableView = (TextView) itemView.findViewById(R.id.scanresult_enable_tv);
        }

        void bind(View view) {
            final ScanItem item = (ScanItem) view.getTag();
            enableView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at tap time, so a listener set after binding
                    // still receives the tap.
                    if (enableListener != null) {
                        enableListener.onEnableClicked();
                    }
                }
            });
        }
    }

    private class BatteryLockHolder extends RecyclerView.ViewHolder {
        private TextView enableView;
        private ImageView ignoreIcon;

        public BatteryLockHolder(View itemView) {
            super(itemView);
            enableView = (TextView) itemView.findViewById(R.id.scanresult_enable_tv);
            ignoreIcon = (ImageView) itemView.findViewById(R.id.scanresult_ignore_batter_lock_img);
        }

        void bind(View view) {
            final ScanItem item = (ScanItem) view.getTag();
            enableView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (batteryLockListener != null) {
                        // true reports the enable button; the ignore popup below reports false.
                        batteryLockListener.onBatteryLockToggled(true);
                    }
                }
            });
            ignoreIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap inflates a new popup anchored to the ignore icon, and tapping the
                    // popup's body reports false and closes it.
                    View view = inflater.inflate(R.layout.common_popwindow_text_view, null);
                    TextView ignoreView = (TextView) view.findViewById(R.id.commom_popwindow_text);
                    ignoreView.setText(R.string.scan_result_ignore);
                    final PopupWindow popup = DialogUtils.showPopup(view, ignoreIcon);
                    View layout = view.findViewById(R.id.common_popwindow_rlyt);
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            batteryLockListener.onBatteryLockToggled(false);
                            if (popup != null) {
                                popup.dismiss();
                            }
                        }
                    });
                }
            });
        }
    }


    private class NoNetworkHolder extends RecyclerView.ViewHolder {
        private TextView retryView;

        public NoNetworkHolder(View itemView) {
            super(itemView);
            retryView = (TextView) itemView.findViewById(R.id.scanresult_retry_tv);
        }

        void bind(View view) {
            final ScanItem item = (ScanItem) view.getTag();
            retryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (retryListener != null) {
                        // Passes the bound cloud-fail card to the listener.
                        retryListener.onRetry(item);
                    }
                }
            });
        }
    }

    private class VirusHolder extends RecyclerView.ViewHolder {
        private ImageView icon;

        private TextView title;

        private TextView content;

        private final ColorStateList contentColors;

        private final CharSequence contentText;

        private TextView description;

        private TextView containing;

        private TextView uninstallButton;

        private TextView cancelButton;

        private ImageView addTrustButton;

        public VirusHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.scanresult_virus_icon_img);
            title = (TextView) itemView.findViewById(R.id.scanresult_virus_title_img);
            content = (TextView) itemView.findViewById(R.id.sacnresult_content_tv);
            // The layout's own color and text are saved so that bind can restore them on a
            // recycled row that last showed the advice text.
            contentColors = content.getTextColors();
            contentText = content.getText();
            description = (TextView) itemView.findViewById(R.id.sacnresult_content_des_tv);
            containing = (TextView) itemView.findViewById(R.id.sacnresult_content_containing_tv);
            uninstallButton = (TextView) itemView.findViewById(R.id.sacnresult_uninstall_tv);
            cancelButton = (TextView) itemView.findViewById(R.id.sacnresult_cancel_tv);
            addTrustButton = (ImageView) itemView.findViewById(R.id.scanresult_add_trustlist_img);
        }

        void bind(View view) {
            final ScanItem item = (ScanItem) view.getTag();
            // Icon and app name are looked up from the package name stored as the card's
            // description.
            icon.setImageDrawable(AppIconHelper.getAppIcon(item.getDescription()));
            title.setText(AppIconHelper.getAppName(item.getDescription()));
            // With no summary, the content line shows the advice text in the risk color and the
            // description is hidden. Both branches set color, text and visibility, because a
            // reused holder keeps whatever the previous card set.
            if (TextUtils.isEmpty(item.getSummary())) {
                content.setTextColor(ContextCompat.getColor(context, R.color.common_risk_color));
                content.setText(R.string.virus_dialog_advice);
                description.setVisibility(View.GONE);
            } else {
                content.setTextColor(contentColors);
                content.setText(contentText);
                description.setVisibility(View.VISIBLE);
                description.setText(item.getSummary());
            }
            // The cloud virus name, stored in iconUrl by buildItems, fills the containing text.
            containing.setText(context.getString(R.string.virus_dialog_containing, item.getIconUrl()));
            uninstallButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (virusListener != null) {
                        // true asks for uninstall of the package named by the description.
                        virusListener.onVirusAction(item.getDescription(), true);
                    }
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (virusListener != null) {
                        // The analytics events fire only when a listener is set; the listener then
                        // gets false for the ignore choice.
                        Analytics.umeng().onEvent("cloud_scan_ignore");
                        Analytics.appsFlyer().onEvent("扫描到病毒点击忽略");
                        virusListener.onVirusAction(item.getDescription(), false);
                    }
                }
            });
            addTrustButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Each tap inflates a new popup; tapping its row fires two analytics events,
                    // sends the package name to whiteListListener and closes the popup.
                    View view = inflater.inflate(R.layout.scanresult_add_trust_list_view, null);
                    final PopupWindow window = DialogUtils.showPopup(view, addTrustButton);
                    view.findViewById(R.id.scanresult_add_whitelist_rlyt).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Analytics.umeng().onEvent("cloud_scan_trust");
                            Analytics.appsFlyer().onEvent("扫描到病毒点击信任");
                            whiteListListener.onWhiteListed(item.getDescription());
                            if (window != null) {
                                window.dismiss();
                            }
                        }
                    });
                }
            });

        }
    }

    private class AllDataHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView type;
        private TextView content;
        private CircularProgressView progress;
        private TextView number;

        public AllDataHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.scan_result_card_img); // 图标
            number = (TextView) itemView.findViewById(R.id.tv_tittle_num); // 数目
            type = (TextView) itemView.findViewById(R.id.tv_tittle_type); // 类型
            content = (TextView) itemView.findViewById(R.id.tv_tittle_content); // 说明
            progress = (CircularProgressView) itemView.findViewById(R.id.scan_result_card_pgb);
        }

        /**
         * Sets the number's color and the card icon; the callers in bind choose both by kind.
         */
        private void applyStyle(int color, int icon) {
            number.setTextColor(ContextCompat.getColor(context, color));
            this.icon.setImageResource(icon);
        }

        void bind(View view) {
            final ScanItem item = (ScanItem) view.getTag();
            // Color and icon depend on the kind: 2 is safe, 4 is risk when it has entries and safe
            // for the size-0 placeholder, 5 and 6 are risk, and 7 is danger.
            if (item.getCount() == 2) {
                applyStyle(R.color.common_safe_color, R.mipmap.scanresult_vrius_blue);
            } else if (item.getCount() == 4) {
                if (item.getSize() > 0) {
                    applyStyle(R.color.common_risk_color, R.mipmap.search_records);
                } else {
                    applyStyle(R.color.common_safe_color, R.mipmap.search_records_blue);
                }
            } else if (item.getCount() == 5) {
                applyStyle(R.color.common_risk_color, R.mipmap.browser_records);
            } else if (item.getCount() == 6) {
                applyStyle(R.color.common_risk_color, R.mipmap.scanresult_cipboard);
            } else if (item.getCount() == 7) {
                applyStyle(R.color.common_danger_color, R.mipmap.scanresult_junk_found);
                if (resultSource != null) {
                    // Junk cards show the formatted total size of every junk entry instead of a
                    // count.
                    number.setText(ShortcutUtil.formatTotalSize(resultSource.getAllJunks()));
                }
            }
            // Every other kind shows its size, which is 0 for the no-virus card and for the search
            // placeholder.
            if (item.getCount() != 7)
                number.setText(String.valueOf(item.getSize()));
            type.setText(item.getName());
            content.setText(item.getPath());
            // Each bind sets a new row listener that holds this card, so a recycled row reports
            // the card it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (detailClickListener != null) {
                        detailClickListener.onItemClicked(item);
                    }
                }
            });
        }
    }


    /**
     * Footer row with nothing to bind; onBindViewHolder returns before any holder code runs for
     * it.
     */
    private class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }

    public interface EnableListener {
        void onEnableClicked();
    }

    public interface DetailClickListener {
        void onItemClicked(ScanItem item);
    }

    public interface RetryListener {
        void onRetry(ScanItem security);
    }

    /**
     * path receives the card's package name; toUninstall is true from the uninstall button and
     * false from ignore.
     */
    public interface VirusListener {
        void onVirusAction(String path, boolean toUninstall);
    }

    public interface WhiteListListener {
        /**
         * path receives the package name of the virus card whose trust popup was tapped.
         */
        void onWhiteListed(String path);
    }

    public interface BatteryLockListener {

        /**
         * isOpen is true from the enable button and false from the ignore popup.
         */
        void onBatteryLockToggled(boolean isOpen);
    }
}
