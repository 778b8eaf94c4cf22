/*
 * Shows a list of problem strings in a RecyclerView, followed by one blank trailing row. Positions
 * below the list size use the problem row layout. The last position uses the empty layout, and its
 * holder binds nothing. Each string travels to its row through the row view's tag.
 */
package com.free.innovations.mobile.security.antivirus.wifi.result;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * wifi安全问题展示列表的Adapter
 */

public class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  // ViewHolder的类型
  private int itemType = 0;
  /**
   * Only needs to differ from itemType so that the last row can be told apart.
   */
  private int emptyType = 100;
  private Context context;
  private final LayoutInflater inflater;
  private List<String> items;

  public ResultAdapter(Context context) {
    // Starts empty, so before addItems the adapter already reports one row, the blank one.
    items = new ArrayList<>();
    this.context = context;
    inflater=LayoutInflater.from(context);
  }

  /**
   * 给adapter添加数据
   */
  public void addItems(List<String> list) {
    // Appends without removing earlier entries, so repeated calls accumulate rows;
    // notifyDataSetChanged rebinds the whole list.
    items.addAll(list);
    notifyDataSetChanged();
  }

  /**
   * 获取列表中item的数目（末尾多一个空白项）
   */
  @Override
  public int getItemCount() {
    // Example: 3 problems give 4 rows, and position 3 is the blank row.
    return items.size() + 1;
  }

  /**
   * 判断position处的元素是哪种类型、
   */
  @Override
  public int getItemViewType(int position) {
    // With 3 items getItemCount is 4, so position 3 satisfies 3 + 1 == 4 and gets emptyType.
    if (position + 1 == getItemCount()) {
      return emptyType;
    }
    return itemType;
  }

  /**
   * 针对不同类型的ViewHolder，进行绑定函数的执行
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    int type = getItemViewType(position);
    // The blank row has nothing to bind, and skipping it keeps items.get below items.size().
    if (type != emptyType) {
        WrongViewHolder wrongViewHolder=(WrongViewHolder) holder;
        String item = items.get(position);
        View itemView = holder.itemView;
        // The tag carries the string to bind(), which reads it back from the same view.
        itemView.setTag(item);
        wrongViewHolder.bind(itemView);
    }
  }

  /**
   * 为不同的类型生成相应的ViewHolder
   */
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                    int viewType) {
    if (viewType == emptyType) {
      return new EmptyViewHolder(inflater.inflate(
              R.layout.scanresult_empty_item, parent, false));
    }
    return new WrongViewHolder(inflater.inflate(
            R.layout.wifi_wrong_item, parent, false));
  }

  private class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(View itemView) {
      super(itemView);
    }
  }

  private class WrongViewHolder extends RecyclerView.ViewHolder {
    private ImageView icon;
    private TextView text;

    public WrongViewHolder(View itemView) {
      super(itemView);
      icon = itemView.findViewById(R.id.wifi_wrong_card_img);
      text = itemView.findViewById(R.id.wifi_wrong_card_tv);
    }

    void bind(View itemView) {
      // The cast relies on onBindViewHolder having set a String tag just before.
      String id = (String) itemView.getTag();
      text.setText(id);
    }
  }

}
