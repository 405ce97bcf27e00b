/*
 * Supplies the rows of the dislike-reason list, building every row in code instead of inflating a
 * layout. getItemViewType picks one of four row kinds from the current mode and the item's data,
 * and getView routes each kind to its builder. Each builder either creates a new row and caches
 * its child views in a ViewHolder tag, or reuses a tagged convertView, and then binds the item's
 * title and subtitle. The items list and the subMode flag are shared state that setItems and
 * showSubItems always replace together, followed by notifyDataSetChanged so the hosting ListView
 * redraws.
 */
package com.vivo.ad.dislike;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdUtils;
import com.vivo.mobilead.util.ImageUtils;

import java.util.ArrayList;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class DislikeAdapter extends BaseAdapter {

    /**
     * Used to create every child view and to convert dp sizes to pixels.
     */
    private Context context;
    /**
     * Never reassigned, only cleared and refilled. addAll copies the caller's references into it,
     * so later changes to the caller's list do not reach the adapter.
     */
    private ArrayList<AdItem> items = new ArrayList<>();
    /**
     * True while the list shows one reason's sub-reasons. It forces view type 1 for every row and
     * makes getTitleView use tighter vertical padding.
     */
    private boolean subMode = false;

    public DislikeAdapter(Context context) {
        this.context = context;
    }

    /**含有title、subtitle文本
     * 列表项间有分割线*/
    private View getTitleSubtitleView(int position, View convertView) {
        ViewHolder viewHolder;
        // A null convertView means the ListView has no row to recycle, so the row is built once
        // and its views are cached in the tag. On reuse, only the text is rebound further down.
        if(convertView == null) {
            LinearLayout container = new LinearLayout(context);
            container.setOrientation(LinearLayout.VERTICAL);
            // The same 20.33 dp side padding is used by all three row builders, so text and
            // dividers line up across row kinds.
            container.setPadding(DensityUtils.dp2px(context, 20.33f), 0, DensityUtils.dp2px(context, 20.33f), 0);
            // titleView
            TextView titleView = new TextView(context);
            titleView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 173)));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.67f);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setSingleLine();
            // The container has no vertical padding. Spacing comes from 10.33 dp above the title
            // and 9.33 dp below the subtitle.
            titleView.setPadding(0, DensityUtils.dp2px(context, 10.33f), 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            container.addView(titleView, params);
            // subtitle
            TextView subtitleView = new TextView(context);
            subtitleView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 27)));
            subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.33f);
            subtitleView.setSingleLine();
            subtitleView.setEllipsize(TextUtils.TruncateAt.END);
            subtitleView.setPadding(0, DensityUtils.dp2px(context, 2.33f), 0, DensityUtils.dp2px(context, 9.33f));
            container.addView(subtitleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // 分割线
            ImageView dividerView = new ImageView(context);
            dividerView.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 246)));
            // The divider is a 0.5 dp tall ImageView with a solid background at the bottom of the
            // row. getView switches its visibility for each position.
            container.addView(dividerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 0.5f)));
            viewHolder = new ViewHolder();
            viewHolder.titleView = titleView;
            viewHolder.subtitleView = subtitleView;
            viewHolder.dividerView = dividerView;
            convertView = container;
            // The tag is the only link from a recycled row back to its child views. getView also
            // reads it to reach dividerView.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AdItem item = getItem(position);
        viewHolder.titleView.setText(item.getTitle());
        viewHolder.subtitleView.setText(item.getSubtitle());
        return convertView;
    }
    @Override
    public AdItem getItem(int position) {
        // Throws IndexOutOfBoundsException outside 0 to getCount()-1. The ListView only asks for
        // positions inside that range.
        return items.get(position);
    }

    /**
     * Enters sub-reason mode and replaces the rows with the given entries. Null or empty input is
     * ignored completely: for example, showSubItems(new ArrayList<>()) after setItems keeps the
     * old rows and leaves subMode false.
     */
    public void showSubItems(ArrayList<AdItem> items) {
        if(items != null && items.size() > 0) {
            subMode = true;
            this.items.clear();
            this.items.addAll(items);
            // Must come after both the mode flip and the list swap, because getItemViewType reads
            // subMode while the ListView rebuilds.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so the same id points to a different reason after the list
        // is replaced.
        return position;
    }

    /**4种样式的view：
     * 0、仅含有title
     * 1、下一级列表项，仅含有title
     * 2、含有title、subtitle
     * 3、含有下一级icon、title、subtitle*/
    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns, which is 0 to 3. The ListView keeps one
        // recycle pool per type, so a row is only handed back to a position of the same kind.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        AdItem item = getItem(position);
        // subMode is checked before the item's data, so in sub-reason mode even an item with a
        // subtitle or nested reasons is drawn as a plain title row, and its subtitle is not shown.
        if (subMode) {
            return 1;
        }
        // Nested reasons win over a subtitle. An item with both gets type 3, the icon row, and
        // tapping it in the dialog opens the nested list.
        if(item.getSubReasons() != null && item.getSubReasons().size() > 0) {
            return 3;
        } else if(!TextUtils.isEmpty(item.getSubtitle())) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // Types 0 and 1 both fall through to getTitleView, which reads subMode to choose its
        // padding.
        if(getItemViewType(position) == 3) {
            view = getIconTitleView(position, convertView);
        } else if(getItemViewType(position) == 2) {
            view = getTitleSubtitleView(position, convertView);
        } else {
            view = getTitleView(position, convertView);
        }
        // Whichever builder made the view also set this tag, so the cast holds for every row type.
        ViewHolder holder = (ViewHolder) view.getTag();
        // Only the last row hides its divider. INVISIBLE keeps the 0.5 dp space instead of
        // collapsing it. The else branch is needed because a recycled row that was last before may
        // now sit in the middle.
        if(position == getCount() - 1) {
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Returns to top-level mode with the given reasons. As with showSubItems, null or empty input
     * changes neither the rows nor the mode.
     */
    public void setItems(ArrayList<AdItem> items) {
        if(items != null && items.size() > 0) {
            subMode = false;
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**title view
     * 仅含有title一行文本
     * 列表项间有分割线*/
    private View getTitleView(int position, View convertView) {
        ViewHolder viewHolder;
        // Serves both type 0 and type 1. The recycled row keeps its structure, and only text and
        // padding are rebound.
        if(convertView == null) {
            LinearLayout container = new LinearLayout(context);
            container.setOrientation(LinearLayout.VERTICAL);
            container.setPadding(DensityUtils.dp2px(context, 20.33f), 0, DensityUtils.dp2px(context, 20.33f), 0);
            // titleView
            TextView titleView = new TextView(context);
            titleView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 175)));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.67f);
            titleView.setSingleLine();
            titleView.setGravity(Gravity.LEFT);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            container.addView(titleView, params);
            // 分割线
            ImageView dividerView = new ImageView(context);
            dividerView.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 201)));
            container.addView(dividerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 0.5f)));
            viewHolder = new ViewHolder();
            viewHolder.titleView = titleView;
            viewHolder.dividerView = dividerView;
            convertView = container;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Rows from this builder leave subtitleView null in their holder, so only titleView and
        // dividerView may be touched for types 0 and 1.
        AdItem item = getItem(position);
        viewHolder.titleView.setText(item.getTitle());
        // Padding is applied on every bind from the current mode: 14.33 dp above and below for
        // sub-reasons, and 19.33 dp above and 20.33 dp below for top-level rows.
        if (subMode) {
            viewHolder.titleView.setPadding(0, DensityUtils.dp2px(context, 14.33f), 0, DensityUtils.dp2px(context, 14.33f));
        } else {
            viewHolder.titleView.setPadding(0, DensityUtils.dp2px(context, 19.33f), 0, DensityUtils.dp2px(context, 20.33f));
        }
        return convertView;
    }

    /**含有右侧icon、title、subtitle文本
     * 列表项间含分割线
     * */
    private View getIconTitleView(int position, View convertView) {
        ViewHolder viewHolder;
        if(convertView == null) {
            RelativeLayout container = new RelativeLayout(context);
            container.setPadding(DensityUtils.dp2px(context, 20.33f), 0, DensityUtils.dp2px(context, 20.33f), 0);
            // iconView
            ImageView iconView = new ImageView(context);
            // The generated ids let the RelativeLayout rules below point at the icon and the
            // title. The icon needs its id before titleParams and subtitleParams refer to it.
            iconView.setId(IdUtils.generateViewId());
            iconView.setImageDrawable(ImageUtils.getDrawable(context, StringDecoder.decode(new byte[]{}, 192)));
            RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(context, 7.67f), DensityUtils.dp2px(context, 13.27f));
            rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // These margins plus the icon make a 25.67 + 13.27 + 29.73 = 68.67 dp column. Because
            // the divider is placed below the icon, this column sets where the row ends.
            rightParams.topMargin = DensityUtils.dp2px(context, 25.67f);
            rightParams.bottomMargin = DensityUtils.dp2px(context, 29.73f);
            rightParams.leftMargin = DensityUtils.dp2px(context, 20.53f);
            container.addView(iconView, rightParams);
            // titleView
            TextView titleView = new TextView(context);
            titleView.setId(IdUtils.generateViewId());
            titleView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 181)));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.67f);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setSingleLine();
            titleView.setPadding(0, DensityUtils.dp2px(context, 14.0f), 0, 0);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // Keeping the title left of the icon stops long text from running under it. The single
            // line and end ellipsis then cut it short instead.
            titleParams.addRule(RelativeLayout.LEFT_OF, iconView.getId());
            container.addView(titleView, titleParams);
            // subtitle
            TextView subtitleView = new TextView(context);
            subtitleView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 202)));
            subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.33f);
            subtitleView.setSingleLine();
            subtitleView.setEllipsize(TextUtils.TruncateAt.END);
            subtitleView.setPadding(0, DensityUtils.dp2px(context, 2.33f), 0, DensityUtils.dp2px(context, 14.67f));
            RelativeLayout.LayoutParams subtitleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            subtitleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            subtitleParams.addRule(RelativeLayout.LEFT_OF, iconView.getId());
            // Stacks the subtitle under the title, again bounded on the right by the icon.
            subtitleParams.addRule(RelativeLayout.BELOW, titleView.getId());
            container.addView(subtitleView, subtitleParams);
            // 分割线
            ImageView dividerView = new ImageView(context);
            dividerView.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 150)));
            RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 0.5f));
            bottomParams.addRule(RelativeLayout.BELOW, iconView.getId());
            container.addView(dividerView, bottomParams);
            // 设置数据
            viewHolder = new ViewHolder();
            viewHolder.titleView = titleView;
            viewHolder.subtitleView = subtitleView;
            viewHolder.dividerView = dividerView;
            convertView = container;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Binding runs for both new and recycled rows. Any item reaching here has nested reasons,
        // although only its title and subtitle are shown.
        AdItem item = getItem(position);
        viewHolder.titleView.setText(item.getTitle());
        viewHolder.subtitleView.setText(item.getSubtitle());
        return convertView;
    }

    /**
     * Cache of a row's child views, stored as the row's tag. subtitleView stays null for rows
     * built by getTitleView.
     */
    public static class ViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public ImageView dividerView;
    }

}
