/*
 * Turns a list of AdItem entries into ListView rows, building each row's views in code and reusing
 * them through a ViewHolder stored as the row's tag. Callers load data with updateItems, which
 * also sets the display mode that decides whether a hidden icon keeps its space, and call
 * setHasMore to turn the last row into a footer. Each getView call runs buildItemView, which binds
 * title, subtitle, arrow, divider and icon. The icon bitmap loads asynchronously, and the icon
 * view's tag holds the URL it expects so that a late result does not land on a recycled row.
 */
package com.vivo.ad.dislike;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.ColorUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdUtils;
import com.vivo.mobilead.util.ImageUtils;
import com.vivo.mobilead.util.image.loader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;

import java.util.ArrayList;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

/**
 * AdList Adapter
 */
public class AdListAdapter extends BaseAdapter {

    /**
     * Holds the child views of one row so that a recycled row is rebound without building or
     * searching its views again; it is attached to the row root with setTag.
     */
    public static class ViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public ImageView arrowView;
        public ImageView dividerView;
        public ImageView iconView;
        public View rootView;
    }

    /**
     * Owned by the adapter; updateItems copies the caller's elements into it, so later changes to
     * the caller's list do not show until the next update.
     */
    private ArrayList<AdItem> items = new ArrayList<AdItem>();
    private Context context;
    /**
     * 0 hides a missing icon with INVISIBLE so it keeps its 20dp slot; any other value uses GONE
     * so the slot is freed.
     */
    private int displayMode;
    /**
     * When true, the last row shows footer content instead of its item's content; the row count
     * stays the same.
     */
    private boolean hasMore;

    public AdListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return buildItemView(position, convertView);
    }

    /**
     * 得到子项内容
     *
     * @param position 位置
     * @return 内容
     */
    @Override
    public AdItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list is updated.
        return position;
    }

    /**
     * 刷新List列表
     *
     * @param itemList 新的列表数据
     */
    public void updateItems(ArrayList<AdItem> itemList, int displayMode) {
        // The mode is stored even when the list below is rejected, and it shows on the next bind.
        this.displayMode = displayMode;
        // A null or empty list leaves the old rows in place and sends no change notice, so this
        // method cannot clear the list.
        if (itemList != null && itemList.size() > 0) {
            items.clear();
            items.addAll(itemList);
            notifyDataSetChanged();
        }
    }

    private View buildItemView(int position, View convertView) {

        ViewHolder holder = null;
        // Views are built only for a new row; a recycled convertView goes to the else branch and
        // keeps its holder.
        if (convertView == null) {
            convertView = new RelativeLayout(context);
            convertView.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    DensityUtils.dp2px(context, 67.6f)));

            // 构造向右箭头
            ImageView arrowImageView = new ImageView(context);
            arrowImageView.setId(IdUtils.generateViewId());
            arrowImageView.setImageDrawable(ImageUtils
                    .getDrawable(context, StringDecryptor.decryptString(new byte[]{}, 77)));
            RelativeLayout.LayoutParams arrowImageViewLayoutParams = new RelativeLayout
                    .LayoutParams(DensityUtils.dp2px(context, 7.67f), DensityUtils
                    .dp2px(context, 13.27f));
            arrowImageViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            arrowImageViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            // The arrow takes 7.67 + 20.53 + 20.53 = 48.73dp at the right edge, centred in the
            // 67.6dp row height.
            arrowImageViewLayoutParams.leftMargin = DensityUtils.dp2px(context, 20.53f);
            arrowImageViewLayoutParams.rightMargin = DensityUtils.dp2px(context, 20.53f);
            ((RelativeLayout) convertView).addView(arrowImageView, arrowImageViewLayoutParams);

            // 构造图片
            ImageView iconImageView = new ImageView(context);
            iconImageView.setId(IdUtils.generateViewId());
            RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams
                    (DensityUtils.dp2px(context, 20f), DensityUtils.dp2px(context, 20f));
            iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            iconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            iconLayoutParams.leftMargin = DensityUtils.dp2px(context, 19f);
            // The icon stays invisible until its bitmap arrives; the load callback is what makes
            // it visible.
            iconImageView.setVisibility(View.INVISIBLE);
            ((RelativeLayout) convertView).addView(iconImageView, iconLayoutParams);

            // 文本
            LinearLayout textLayout = new LinearLayout(context);
            textLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            textLayout.setLayoutParams(textLayoutParams);
            textLayout.setGravity(Gravity.CENTER_VERTICAL);

            TextView titleView = new TextView(context);
            titleView.setId(IdUtils.generateViewId());
            titleView.setTextColor(Color.BLACK);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            //  设置单行
            titleView.setSingleLine(true);

            textLayout.addView(titleView);

            TextView subtitleView = new TextView(context);

            subtitleView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 70)));
            subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            // 设置单行
            subtitleView.setSingleLine(true);
            // 尾部省略
            subtitleView.setEllipsize(TextUtils.TruncateAt.END);

            textLayout.addView(subtitleView);

            // Copies the MATCH_PARENT sizes into RelativeLayout params, and RIGHT_OF needs the
            // icon's generated id so the text starts after the icon.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    textLayout.getLayoutParams());
            layoutParams.addRule(RelativeLayout.RIGHT_OF, iconImageView.getId());
            layoutParams.leftMargin = DensityUtils.dip2px(context, 17f);
            layoutParams.rightMargin = DensityUtils.dip2px(context, 46f);
            ((RelativeLayout) convertView).addView(textLayout, layoutParams);

            //  分割线
            ImageView dividerImageView = new ImageView(context);
            dividerImageView.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 18)));

            RelativeLayout.LayoutParams dividerLayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    DensityUtils.dp2px(context, 0.5f));
            dividerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ((RelativeLayout) convertView).addView(dividerImageView, dividerLayoutParams);

            holder = new ViewHolder();

            holder.titleView = titleView;
            holder.subtitleView = subtitleView;
            holder.dividerView = dividerImageView;
            holder.arrowView = arrowImageView;
            holder.rootView = convertView;
            holder.iconView = iconImageView;
            convertView.setTag(holder);
        } else {
            // Assumes every convertView was built by this method; one without a ViewHolder tag
            // would fail the cast or give a null holder.
            holder = (ViewHolder) convertView.getTag();
        }
        // The item is read even for the footer row, whose title and subtitle are then overwritten
        // further down.
        final AdItem item = getItem(position);

        // 图片设置
        if (displayMode == 0) {
            holder.iconView.setVisibility(View.INVISIBLE);
        } else {
            holder.iconView.setVisibility(View.GONE);
        }

        holder.titleView.setText(item.getTitle());
        // The colour is reset on each bind because a recycled footer row may still carry the
        // footer colour.
        holder.titleView.setTextColor(Color.BLACK);

        // An empty or null subtitle collapses the second line, so the title alone is centred
        // vertically.
        if (!TextUtils.isEmpty(item.getSubtitle())) {
            holder.subtitleView.setText(item.getSubtitle());
            holder.subtitleView.setVisibility(View.VISIBLE);
        } else {
            holder.subtitleView.setVisibility(View.GONE);
        }

        final String imageUrl = item.getIconUrl();
        final ViewHolder finalHolder = holder;
        if (!TextUtils.isEmpty(imageUrl)) {
            // The URL stored as the tag marks which request this row is waiting for; the callbacks
            // compare against it.
            finalHolder.iconView.setTag(imageUrl);
            finalHolder.iconView.setVisibility(View.INVISIBLE);

            ImageLoader.getInstance().loadImage(imageUrl, new ImageLoadCallback() {
                @Override
                public void onBitmapLoaded(String url, Bitmap drawable) {
                    Object iconObj = finalHolder.iconView.getTag();
                    // If the row was rebound to another URL or cleared before the load finished,
                    // the tag no longer matches and the bitmap is dropped.
                    if (iconObj instanceof String && TextUtils.equals((String) iconObj, imageUrl)) {
                        finalHolder.iconView.setVisibility(View.VISIBLE);
                        finalHolder.iconView.setImageBitmap(drawable);
                    }
                }

                @Override
                public void onError(VivoAdError error) {
                    Object iconObj = finalHolder.iconView.getTag();
                    if (iconObj instanceof String && TextUtils.equals((String) iconObj, imageUrl)) {
                        // A failed load hides the icon using the same INVISIBLE or GONE rule as
                        // the mode check above.
                        if (displayMode == 0) {
                            finalHolder.iconView.setVisibility(View.INVISIBLE);
                        } else {
                            finalHolder.iconView.setVisibility(View.GONE);
                        }
                    }
                }
            });
        } else {
            // Clearing the tag makes any pending callback from the row's earlier URL fail its
            // match check.
            finalHolder.iconView.setTag(null);
        }

        // The arrow shows only for items with sub-reasons; INVISIBLE keeps the text width the same
        // on every row.
        if (item.getSubReasons() != null && item.getSubReasons().size() > 0) {
            holder.arrowView.setVisibility(View.VISIBLE);
        } else {
            holder.arrowView.setVisibility(View.INVISIBLE);
        }

        // 分割线
        if (position == getCount() - 1) {
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        // Reset on each bind so that a recycled footer row does not leave its clickable state on
        // an ordinary row.
        holder.rootView.setClickable(false);

        // The footer replaces the last item's content: tinted icon, fixed title text and colour
        // from decrypted strings, no subtitle, arrow or divider.
        if (position == getCount() - 1 && hasMore) {
            holder.rootView.setClickable(true);
            holder.iconView.setColorFilter(ColorUtils.parseColor(StringDecryptor.decryptString(new byte[]{}, 83)));
            holder.titleView.setText(StringDecryptor.decryptString(new byte[]{}, 161));
            holder.titleView.setTextColor(Color.parseColor(StringDecoder.decryptString(new byte[]{}, 54)));
            holder.subtitleView.setVisibility(View.GONE);
            holder.arrowView.setVisibility(View.INVISIBLE);
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            // Clears the footer tint for ordinary rows by setting a black filter, which also tints
            // loaded icons black.
            holder.iconView.setColorFilter(Color.BLACK);
        }

        return convertView;

    }


    /**
     * Does not call notifyDataSetChanged, so the footer appears or disappears only when rows are
     * next bound.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
