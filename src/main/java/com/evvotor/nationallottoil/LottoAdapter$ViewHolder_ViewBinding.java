/*
 * Connects the view fields of LottoAdapter.ViewHolder to the views of one inflated row, and later
 * releases them. The ButterKnife.bind call in the ViewHolder constructor creates an instance of
 * this class with the holder and its item view, and the constructor then fills every field by
 * resource id. unbind() sets those fields back to null. The stored target reference records
 * whether the bindings are still live, so binding must come first and unbind may run only once.
 */
package com.evvotor.nationallottoil;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LottoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The row holder whose fields are written here. It becomes null once unbind has run, and that
   * null is what the guard in unbind checks.
   */
  private LottoAdapter.ViewHolder target;

  /**
   * Each lookup is required. If the row layout lacks one of these ids, ButterKnife throws and
   * names the field in its message using the quoted description. So both list_item and
   * list_item_inner must contain all thirty-six ids. The typed lookups also check the view's
   * class, so a widget type changed in the layout but not in the field fails here instead of at
   * first use.
   */
  public LottoAdapter$ViewHolder_ViewBinding(LottoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.moreResults = Utils.findRequiredViewAsType(source, R.id.moreResults, "field 'moreResults'", Button.class);
    target.thumbnailFrame = Utils.findRequiredViewAsType(source, R.id.thumbnail_frame, "field 'thumbnailFrame'", FrameLayout.class);
    target.thumbnailLogo = Utils.findRequiredViewAsType(source, R.id.thumbnail_logo, "field 'thumbnailLogo'", ImageView.class);
    target.drawDate = Utils.findRequiredViewAsType(source, R.id.drawDate, "field 'drawDate'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    target.newsTextView = Utils.findRequiredViewAsType(source, R.id.newsTitle, "field 'newsTextView'", TextView.class);
    target.infoTextView = Utils.findRequiredViewAsType(source, R.id.newsInfo, "field 'infoTextView'", TextView.class);
    // Separators are bound as plain View with no type check; the adapter only ever changes their
    // visibility.
    target.separator_after_2 = Utils.findRequiredView(source, R.id.separator_after_2, "field 'separator_after_2'");
    target.separator_after_3 = Utils.findRequiredView(source, R.id.separator_after_3, "field 'separator_after_3'");
    target.separator_after_4 = Utils.findRequiredView(source, R.id.separator_after_4, "field 'separator_after_4'");
    target.separator_after_5 = Utils.findRequiredView(source, R.id.separator_after_5, "field 'separator_after_5'");
    target.separator_after_6 = Utils.findRequiredView(source, R.id.separator_after_6, "field 'separator_after_6'");
    // The eight ball views are later gathered, in this same order, into the holder's balls array,
    // where index i shows the i-th drawn number.
    target.ball1 = Utils.findRequiredViewAsType(source, R.id.ball1, "field 'ball1'", ImageView.class);
    target.ball2 = Utils.findRequiredViewAsType(source, R.id.ball2, "field 'ball2'", ImageView.class);
    target.ball3 = Utils.findRequiredViewAsType(source, R.id.ball3, "field 'ball3'", ImageView.class);
    target.ball4 = Utils.findRequiredViewAsType(source, R.id.ball4, "field 'ball4'", ImageView.class);
    target.ball5 = Utils.findRequiredViewAsType(source, R.id.ball5, "field 'ball5'", ImageView.class);
    target.ball6 = Utils.findRequiredViewAsType(source, R.id.ball6, "field 'ball6'", ImageView.class);
    target.ball7 = Utils.findRequiredViewAsType(source, R.id.ball7, "field 'ball7'", ImageView.class);
    target.ball8 = Utils.findRequiredViewAsType(source, R.id.ball8, "field 'ball8'", ImageView.class);
    target.ball1Frame = Utils.findRequiredViewAsType(source, R.id.ball1_frame, "field 'ball1Frame'", FrameLayout.class);
    target.ball2Frame = Utils.findRequiredViewAsType(source, R.id.ball2_frame, "field 'ball2Frame'", FrameLayout.class);
    target.ball3Frame = Utils.findRequiredViewAsType(source, R.id.ball3_frame, "field 'ball3Frame'", FrameLayout.class);
    target.ball4Frame = Utils.findRequiredViewAsType(source, R.id.ball4_frame, "field 'ball4Frame'", FrameLayout.class);
    target.ball5Frame = Utils.findRequiredViewAsType(source, R.id.ball5_frame, "field 'ball5Frame'", FrameLayout.class);
    target.ball6Frame = Utils.findRequiredViewAsType(source, R.id.ball6_frame, "field 'ball6Frame'", FrameLayout.class);
    target.ball7Frame = Utils.findRequiredViewAsType(source, R.id.ball7_frame, "field 'ball7Frame'", FrameLayout.class);
    target.ball8Frame = Utils.findRequiredViewAsType(source, R.id.ball8_frame, "field 'ball8Frame'", FrameLayout.class);
    // Template images get the per-game ball colouring from setBallColor, apart from the number
    // drawables that onBind sets on ball1 to ball8.
    target.ball1Template = Utils.findRequiredViewAsType(source, R.id.ball1_template, "field 'ball1Template'", ImageView.class);
    target.ball2Template = Utils.findRequiredViewAsType(source, R.id.ball2_template, "field 'ball2Template'", ImageView.class);
    target.ball3Template = Utils.findRequiredViewAsType(source, R.id.ball3_template, "field 'ball3Template'", ImageView.class);
    target.ball4Template = Utils.findRequiredViewAsType(source, R.id.ball4_template, "field 'ball4Template'", ImageView.class);
    target.ball5Template = Utils.findRequiredViewAsType(source, R.id.ball5_template, "field 'ball5Template'", ImageView.class);
    target.ball6Template = Utils.findRequiredViewAsType(source, R.id.ball6_template, "field 'ball6Template'", ImageView.class);
    target.ball7Template = Utils.findRequiredViewAsType(source, R.id.ball7_template, "field 'ball7Template'", ImageView.class);
    target.ball8Template = Utils.findRequiredViewAsType(source, R.id.ball8_template, "field 'ball8Template'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared before any view is nulled, so a second unbind
    // call fails at the guard instead of repeating.
    LottoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to this row's views; any use of these
    // fields afterwards throws a NullPointerException.
    target.moreResults = null;
    target.thumbnailFrame = null;
    target.thumbnailLogo = null;
    target.drawDate = null;
    target.titleTextView = null;
    target.newsTextView = null;
    target.infoTextView = null;
    target.separator_after_2 = null;
    target.separator_after_3 = null;
    target.separator_after_4 = null;
    target.separator_after_5 = null;
    target.separator_after_6 = null;
    target.ball1 = null;
    target.ball2 = null;
    target.ball3 = null;
    target.ball4 = null;
    target.ball5 = null;
    target.ball6 = null;
    target.ball7 = null;
    target.ball8 = null;
    target.ball1Frame = null;
    target.ball2Frame = null;
    target.ball3Frame = null;
    target.ball4Frame = null;
    target.ball5Frame = null;
    target.ball6Frame = null;
    target.ball7Frame = null;
    target.ball8Frame = null;
    target.ball1Template = null;
    target.ball2Template = null;
    target.ball3Template = null;
    target.ball4Template = null;
    target.ball5Template = null;
    target.ball6Template = null;
    target.ball7Template = null;
    target.ball8Template = null;
  }
}
