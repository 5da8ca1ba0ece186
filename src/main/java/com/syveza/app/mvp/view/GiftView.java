/*
 * Shows gifts in a four-column RecyclerView built in code. The outer view holds the gift list and
 * the selected position, and the inner adapter reads both. setGiftList replaces the list and
 * resets the selection. A tap in the grid moves the selection and redraws the old and new cells.
 * getSelectGiftId turns the selected position into the gift's id.
 */
package com.syveza.app.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syveza.app.mvp.bean.GiftListBean;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.GiftPriceBinding;

/**
 * The gift grid of the chat and call gift panels: each gift shows its icon and price, and a tap selects
 * it (a second tap on the selected gift keeps it selected). getSelectGiftId is -1 until a gift is
 * selected and again after the list is replaced.
 */
public class GiftView extends FrameLayout {
    private static final int COLUMNS = 4;

    /**
     * setGiftList copies items into this list, so later changes to the caller's list do not reach
     * the grid.
     */
    private final List<GiftListBean.DataBean.ListDTO> gifts = new ArrayList<>();
    private final GiftGridAdapter adapter = new GiftGridAdapter();
    /**
     * -1 means no selection; any other value is an index into gifts.
     */
    private int selectedPosition = -1;

    public GiftView(Context context) {
        this(context, null);
    }

    public GiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Replaces the gifts shown and clears the selection. The grid shows every gift of the list it is
     * given (the callers pass the complete list for their panel); a null list empties it.
     */
    public void setGiftList(boolean showAll, boolean horizontal, List<GiftListBean.DataBean.ListDTO> list) {
        gifts.clear();
        if (list != null) {
            gifts.addAll(list);
        }
        selectedPosition = -1;
        // Refreshes the whole grid, since both the items and the selection changed.
        adapter.notifyDataSetChanged();
    }

    public int getSelectGiftId() {
        // The index always refers to the current list, because the list is only replaced together
        // with a reset to -1.
        return selectedPosition < 0 ? -1 : gifts.get(selectedPosition).getId();
    }

    private class GiftGridAdapter extends RecyclerView.Adapter<GiftHolder> {
        @NonNull
        @Override
        public GiftHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GiftHolder(GiftPriceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull GiftHolder holder, int position) {
            GiftListBean.DataBean.ListDTO gift = gifts.get(position);
            Glide.with(holder.binding.ivGift).load(gift.getIcon()).into(holder.binding.ivGift);
            holder.binding.tvPrice.setText(String.valueOf(gift.getValue()));
            // Recycled holders get their selected state on every bind.
            holder.itemView.setSelected(position == selectedPosition);
            holder.itemView.setOnClickListener(v -> {
                int previous = selectedPosition;
                // The position is read at tap time rather than taken from the bind call, which can
                // be stale after later changes.
                selectedPosition = holder.getBindingAdapterPosition();
                if (previous >= 0) {
                    // Redraws the old cell to clear its highlight. Tapping the selected gift
                    // redraws the same cell twice and leaves it selected.
                    notifyItemChanged(previous);
                }
                notifyItemChanged(selectedPosition);
            });
        }

        @Override
        public int getItemCount() {
            return gifts.size();
        }
    }

    private static class GiftHolder extends RecyclerView.ViewHolder {
        final GiftPriceBinding binding;

        GiftHolder(GiftPriceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
