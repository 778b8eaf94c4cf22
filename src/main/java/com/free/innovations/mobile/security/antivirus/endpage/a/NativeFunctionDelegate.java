/*
 * Binds the function score row, which shows three progress bars for memory, cpu and battery. For a
 * type-1 ScoreRuleCard with a non-empty rule list, it first picks one rule per mode. It then fills
 * each bar with that rule's name and score and a color chosen by isSatisfied. A tap on each
 * section reports that section's rule to the listener.
 */
package com.free.innovations.mobile.security.antivirus.endpage.a;

import android.graphics.Color;
import android.view.View;

import com.d.a.adapter.delegate.ItemViewDelegate;
import com.d.a.adapter.delegate.ItemViewHolder;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.endpage.source.model.CardBase;
import com.free.innovations.mobile.security.antivirus.endpage.source.model.ScoreRule;
import com.free.innovations.mobile.security.antivirus.endpage.source.model.ScoreRuleCard;
import com.free.innovations.mobile.security.antivirus.lock.screen.view.progressbar.RoundCornerProgressBar;

public class NativeFunctionDelegate implements ItemViewDelegate<CardBase> {

    /**
     * A bar uses ALERT_COLOR when its rule reports satisfied and SAFE_COLOR otherwise.
     */
    private static final int ALERT_COLOR = Color.parseColor("#ff425b");
    private static final int SAFE_COLOR = Color.parseColor("#5be4c2");

    private NativeFunctionClickListener listener;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.end_native_function_item;
    }

    @Override
    public boolean isForViewType(CardBase item, int position) {
        return item.getType() == 1;
    }

    @Override
    public void convert(ItemViewHolder holder, CardBase item, int position) {
        if (item != null && item instanceof ScoreRuleCard) {
            ScoreRuleCard scoreRuleCard = (ScoreRuleCard) item;
            // A null or empty rule list leaves the row unbound.
            if (scoreRuleCard.getRules() != null && !scoreRuleCard.getRules().isEmpty()) {
                ScoreRule memoryRule = null;
                ScoreRule cpuRule = null;
                ScoreRule batteryRule = null;
                // mode 0 is memory, 1 is cpu, 2 is battery
                for (ScoreRule rule : scoreRuleCard.getRules()) {
                    // A later rule with the same mode overwrites an earlier one, and modes outside
                    // 0 to 2 are skipped. For example, with rules of modes 1, 0, 2, 0 in that
                    // order, the cpu rule is the first, battery the third and memory the fourth.
                    switch (rule.getMode()) {
                        case 0:
                            memoryRule = rule;
                            break;
                        case 1:
                            cpuRule = rule;
                            break;
                        case 2:
                            batteryRule = rule;
                        default:
                    }
                }

                // These final copies exist because anonymous click handlers can only capture
                // effectively final locals, and the loop variables are reassigned.
                final ScoreRule memoryItem = memoryRule;
                RoundCornerProgressBar memoryBar = (RoundCornerProgressBar) holder.findView(R.id.end_native_function_item_memory_progressbar);
                // The three sections call each rule's methods directly, so the card must carry a
                // rule for each of the modes 0, 1 and 2 for binding to complete.
                holder.setText(R.id.end_native_function_item_memory_desc_txt, memoryRule.getName());
                // The score goes into the bar as its progress value with no scaling here.
                memoryBar.setProgress(memoryRule.getScore());
                memoryBar.setProgressColor(memoryRule.isSatisfied() ? ALERT_COLOR : SAFE_COLOR);
                holder.setOnClickListener(R.id.end_native_function_item_memory_item_view, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(memoryItem);
                        }
                    }
                });

                // The cpu section, and the battery section after it, repeat the memory steps
                // against their own views.
                final ScoreRule cpuItem = cpuRule;
                RoundCornerProgressBar cpuBar = (RoundCornerProgressBar) holder.findView(R.id.end_native_function_item_cpu_progressbar);
                holder.setText(R.id.end_native_function_item_cpu_desc_txt, cpuRule.getName());
                cpuBar.setProgress(cpuRule.getScore());
                cpuBar.setProgressColor(cpuRule.isSatisfied() ? ALERT_COLOR : SAFE_COLOR);
                holder.setOnClickListener(R.id.end_native_function_item_cpu_item_view, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(cpuItem);
                        }
                    }
                });

                final ScoreRule batteryItem = batteryRule;
                RoundCornerProgressBar batteryBar = (RoundCornerProgressBar) holder.findView(R.id.end_native_function_item_battery_progressbar);
                holder.setText(R.id.end_native_function_item_battery_desc_txt, batteryRule.getName());
                batteryBar.setProgress(batteryRule.getScore());
                batteryBar.setProgressColor(batteryRule.isSatisfied() ? ALERT_COLOR : SAFE_COLOR);
                // The listener is looked up at tap time, so with a null listener taps on any of
                // the three sections do nothing.
                holder.setOnClickListener(R.id.end_native_function_item_battery_item_view, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(batteryItem);
                        }
                    }
                });
            }
        }
    }

    public NativeFunctionDelegate setListener(NativeFunctionClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface NativeFunctionClickListener {

        void onItemClick(ScoreRule scoreRule);

    }
}
