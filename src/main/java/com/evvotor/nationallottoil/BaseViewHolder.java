package com.evvotor.nationallottoil;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// The base RecyclerView.ViewHolder.
abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    BaseViewHolder(View itemView) {
        super(itemView);
    }

    // Called when a View associated with this ViewHolder is bound.
    public void onBind(int position) {
        // Clearing first means a recycled holder never shows leftovers from its previous position.
        clear();
    }

    // Views should be cleared of their resources before being bound again.
    protected abstract void clear();
}
