/*
 * Holds a recycled list row that shows a native ad template, looking up the template view once so
 * the adapter can fill it.
 */
package com.evvotor.nationallottoil;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;

// The holder for the AdMob Template view.
class AdTemplateViewHolder extends RecyclerView.ViewHolder {

  private final TemplateView adView;

  AdTemplateViewHolder(View view) {
    super(view);
    // If the inflated layout has no view with this id, findViewById returns null and getAdView
    // hands back null.
    adView = view.findViewById(R.id.my_template);
  }

  public TemplateView getAdView() {
    return adView;
  }
}
