/*
 * Feeds a RecyclerView with a mixed list of lottery draw results and native ads, choosing each
 * row's layout by the runtime type of its item. Callers append items with addItems and register a
 * Callback. RecyclerView then calls onCreateViewHolder, which inflates a draw row (inner or
 * regular layout) or an ad template row. It then calls onBindViewHolder, which either fills a draw
 * row through ViewHolder.onBind or hands the ad object to the template view. Draw rows share
 * adapter state: the parent captured at creation, the Resources captured on each bind, and, in
 * inner mode, the title and id that decide which row shows the game header. Clicking a draw row or
 * its more-results button reports the draw's game id to the callback.
 */
package com.evvotor.nationallottoil;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

public class LottoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds only Draw and UnifiedNativeAd objects. getItemViewType treats anything that is not an
     * ad as a draw, and onBind casts it to Draw, so any other type fails with ClassCastException
     * when bound. Items are only ever appended here.
     */
    private final List<Object> mDrawList = new ArrayList<>();

    /**
     * When true, draw rows use list_item_inner and onBind shows the thumbnail and title only on
     * the row matching the tracked newest draw. When false, rows use list_item and header
     * visibility is never touched.
     */
    private final Boolean mInner;
    /**
     * Compared only against AD_TEMPLATE_MEDIUM; every other value selects the small ad layout.
     */
    private final int mAdTemplate;

    private static final int DRAW_VIEW_TYPE = 0;
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;

    private static final int AD_TEMPLATE_MEDIUM = 1;

    /**
     * Inner-mode state shared by all holders: the title of the game last tracked and the largest
     * id seen for it, kept as the string from Draw.getId(). It follows the order in which rows are
     * bound, not list position.
     */
    private String mDrawFirst;
    private String mDrawFirstTitle;

    private Callback mCallback;
    /**
     * Captured in onCreateViewHolder and used by onBind for its context when building the
     * draw-number text; RecyclerView creates a holder before binding it, so this is set by then.
     */
    private ViewGroup mParent;

    /**
     * Refreshed from the row's context in onBindViewHolder before the holder's onBind runs, which
     * reads it for the more-results label.
     */
    Resources res;

    public LottoAdapter(boolean inner, int adTemplate) {
        super();
        mInner = inner;
        mAdTemplate = adTemplate;
    }

    /**
     * Must be set before the first click. The row and button listeners read mCallback at click
     * time, so a null callback throws then, not at bind.
     */
    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Assigned before onBind because onBind reads res; reversing the order would leave it null
        // on the very first bind.
        res = holder.itemView.getContext().getResources();
        if (getItemViewType(position) != UNIFIED_NATIVE_AD_VIEW_TYPE) {
            BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
            baseViewHolder.onBind(position);
            setFadeAnimation(holder.itemView);
        } else {
            // The list item itself is the ad, and the holder's TemplateView renders it; ad rows
            // get no fade animation.
            UnifiedNativeAd nativeAd = (UnifiedNativeAd) mDrawList.get(position);
            AdTemplateViewHolder adTemplateViewHolder = (AdTemplateViewHolder) holder;
            populateNativeAdView(nativeAd, adTemplateViewHolder.getAdView());
        }
    }

    private void populateNativeAdView(UnifiedNativeAd nativeAd, TemplateView adTemplateView) {
        adTemplateView.setNativeAd(nativeAd);
    }

    /**
     * Fades the row from half to full opacity over 500 ms. It runs on every bind of a draw row,
     * including rebinds after scrolling.
     */
    private void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.5f, 1.0f);
        anim.setDuration(500);
        view.startAnimation(anim);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each call overwrites this with the parent it receives.
        mParent = parent;
        // Rows are inflated with attachToRoot false because RecyclerView attaches them itself.
        // Both draw layouts must contain every id ViewHolder binds, or the required bindings
        // throw.
        if (viewType != UNIFIED_NATIVE_AD_VIEW_TYPE) {
            if (mInner) {
                return new ViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_inner, parent, false));
            }
            return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false));
        } else {
            if (mAdTemplate == AD_TEMPLATE_MEDIUM) {
                return new AdTemplateViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_ad_medium, parent, false));
            }
            return new AdTemplateViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_ad_small, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The runtime type of the list element alone decides the row kind; position must lie in 0
        // to getItemCount()-1 or List.get throws.
        final Object currentObject = mDrawList.get(position);

        if (currentObject instanceof UnifiedNativeAd) {
            return UNIFIED_NATIVE_AD_VIEW_TYPE;
        }
        return DRAW_VIEW_TYPE;
    }

    @Override
    public int getItemCount() {
        return mDrawList.size();
    }

    /**
     * Appends after the existing items and redraws the whole list. Duplicates are kept, and
     * nothing in this adapter removes items.
     */
    public void addItems(List<Object> items) {
        mDrawList.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Draw row holder. Its bound fields are filled in the constructor, and onBind writes a Draw's
     * balls, texts, thumbnail and listeners into them.
     */
    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.newsTitle)
        TextView newsTextView;

        @BindView(R.id.newsInfo)
        TextView infoTextView;

        @BindView(R.id.title)
        TextView titleTextView;
        @BindView(R.id.thumbnail_logo)
        ImageView thumbnailLogo;
        @BindView(R.id.thumbnail_frame)
        FrameLayout thumbnailFrame;

        @BindView(R.id.separator_after_2)
        View separator_after_2;
        @BindView(R.id.separator_after_3)
        View separator_after_3;
        @BindView(R.id.separator_after_4)
        View separator_after_4;
        @BindView(R.id.separator_after_5)
        View separator_after_5;
        @BindView(R.id.separator_after_6)
        View separator_after_6;

        @BindView(R.id.drawDate)
        TextView drawDate;

        @BindView(R.id.ball1)
        ImageView ball1;
        @BindView(R.id.ball2)
        ImageView ball2;
        @BindView(R.id.ball3)
        ImageView ball3;
        @BindView(R.id.ball4)
        ImageView ball4;
        @BindView(R.id.ball5)
        ImageView ball5;
        @BindView(R.id.ball6)
        ImageView ball6;
        @BindView(R.id.ball7)
        ImageView ball7;
        @BindView(R.id.ball8)
        ImageView ball8;

        @BindView(R.id.ball1_frame)
        FrameLayout ball1Frame;
        @BindView(R.id.ball2_frame)
        FrameLayout ball2Frame;
        @BindView(R.id.ball3_frame)
        FrameLayout ball3Frame;
        @BindView(R.id.ball4_frame)
        FrameLayout ball4Frame;
        @BindView(R.id.ball5_frame)
        FrameLayout ball5Frame;
        @BindView(R.id.ball6_frame)
        FrameLayout ball6Frame;
        @BindView(R.id.ball7_frame)
        FrameLayout ball7Frame;
        @BindView(R.id.ball8_frame)
        FrameLayout ball8Frame;

        @BindView(R.id.ball1_template)
        ImageView ball1Template;
        @BindView(R.id.ball2_template)
        ImageView ball2Template;
        @BindView(R.id.ball3_template)
        ImageView ball3Template;
        @BindView(R.id.ball4_template)
        ImageView ball4Template;
        @BindView(R.id.ball5_template)
        ImageView ball5Template;
        @BindView(R.id.ball6_template)
        ImageView ball6Template;
        @BindView(R.id.ball7_template)
        ImageView ball7Template;
        @BindView(R.id.ball8_template)
        ImageView ball8Template;

        @BindView(R.id.moreResults)
        Button moreResults;

        /**
         * Slot i is the view for the draw's i-th number. With eight slots, a draw may carry at
         * most eight balls; a ninth would overflow this array in onBind.
         */
        final ImageView[] balls;
        /**
         * Indexed by a ball's numeric value: ball "7" selects entry 7, ball_yellow_7. Ball strings
         * must parse to 0 to 99, or onBind throws.
         */
        final Integer[] balls_drawable = {
                R.drawable.ball_yellow_0, R.drawable.ball_yellow_1, R.drawable.ball_yellow_2, R.drawable.ball_yellow_3, R.drawable.ball_yellow_4,
                R.drawable.ball_yellow_5, R.drawable.ball_yellow_6, R.drawable.ball_yellow_7, R.drawable.ball_yellow_8, R.drawable.ball_yellow_9,
                R.drawable.ball_yellow_10, R.drawable.ball_yellow_11, R.drawable.ball_yellow_12, R.drawable.ball_yellow_13, R.drawable.ball_yellow_14,
                R.drawable.ball_yellow_15, R.drawable.ball_yellow_16, R.drawable.ball_yellow_17, R.drawable.ball_yellow_18, R.drawable.ball_yellow_19,
                R.drawable.ball_yellow_20, R.drawable.ball_yellow_21, R.drawable.ball_yellow_22, R.drawable.ball_yellow_23, R.drawable.ball_yellow_24,
                R.drawable.ball_yellow_25, R.drawable.ball_yellow_26, R.drawable.ball_yellow_27, R.drawable.ball_yellow_28, R.drawable.ball_yellow_29,
                R.drawable.ball_yellow_30, R.drawable.ball_yellow_31, R.drawable.ball_yellow_32, R.drawable.ball_yellow_33, R.drawable.ball_yellow_34,
                R.drawable.ball_yellow_35, R.drawable.ball_yellow_36, R.drawable.ball_yellow_37, R.drawable.ball_yellow_38, R.drawable.ball_yellow_39,
                R.drawable.ball_yellow_40, R.drawable.ball_yellow_41, R.drawable.ball_yellow_42, R.drawable.ball_yellow_43, R.drawable.ball_yellow_44,
                R.drawable.ball_yellow_45, R.drawable.ball_yellow_46, R.drawable.ball_yellow_47, R.drawable.ball_yellow_48, R.drawable.ball_yellow_49,
                R.drawable.ball_yellow_50, R.drawable.ball_yellow_51, R.drawable.ball_yellow_52, R.drawable.ball_yellow_53, R.drawable.ball_yellow_54,
                R.drawable.ball_yellow_55, R.drawable.ball_yellow_56, R.drawable.ball_yellow_57, R.drawable.ball_yellow_58, R.drawable.ball_yellow_59,
                R.drawable.ball_yellow_60, R.drawable.ball_yellow_61, R.drawable.ball_yellow_62, R.drawable.ball_yellow_63, R.drawable.ball_yellow_64,
                R.drawable.ball_yellow_65, R.drawable.ball_yellow_66, R.drawable.ball_yellow_67, R.drawable.ball_yellow_68, R.drawable.ball_yellow_69,
                R.drawable.ball_yellow_70, R.drawable.ball_yellow_71, R.drawable.ball_yellow_72, R.drawable.ball_yellow_73, R.drawable.ball_yellow_74,
                R.drawable.ball_yellow_75, R.drawable.ball_yellow_76, R.drawable.ball_yellow_77, R.drawable.ball_yellow_78, R.drawable.ball_yellow_79,
                R.drawable.ball_yellow_80, R.drawable.ball_yellow_81, R.drawable.ball_yellow_82, R.drawable.ball_yellow_83, R.drawable.ball_yellow_84,
                R.drawable.ball_yellow_85, R.drawable.ball_yellow_86, R.drawable.ball_yellow_87, R.drawable.ball_yellow_88, R.drawable.ball_yellow_89,
                R.drawable.ball_yellow_90, R.drawable.ball_yellow_91, R.drawable.ball_yellow_92, R.drawable.ball_yellow_93, R.drawable.ball_yellow_94,
                R.drawable.ball_yellow_95, R.drawable.ball_yellow_96, R.drawable.ball_yellow_97, R.drawable.ball_yellow_98, R.drawable.ball_yellow_99
        };

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Built after binding so the array holds the bound views
            balls = new ImageView[]{ ball1, ball2, ball3, ball4, ball5, ball6, ball7, ball8 };
        }

        /**
         * Resets the row to an empty state: white thumbnail background, no logo, blank title and
         * news texts, every separator hidden, and frames 3 to 8 hidden. Frames 1 and 2, the number
         * images, the templates and the date are left as they were. onBind never hides a frame or
         * separator, so this method is the only place in the adapter that sets them back to GONE.
         */
        @Override
        protected void clear() {
            thumbnailFrame.setBackgroundColor(Color.WHITE);
            thumbnailLogo.setImageDrawable(null);
            titleTextView.setText("");
            newsTextView.setText("");
            infoTextView.setText("");

            ball3Frame.setVisibility(View.GONE);
            ball4Frame.setVisibility(View.GONE);
            ball5Frame.setVisibility(View.GONE);
            ball6Frame.setVisibility(View.GONE);
            ball7Frame.setVisibility(View.GONE);
            ball8Frame.setVisibility(View.GONE);

            separator_after_2.setVisibility(View.GONE);
            separator_after_3.setVisibility(View.GONE);
            separator_after_4.setVisibility(View.GONE);
            separator_after_5.setVisibility(View.GONE);
            separator_after_6.setVisibility(View.GONE);
        }

        /**
         * Colours only the template images; onBind sets the number images separately. Keys are
         * lower-case game codes, distinct from the display titles matched in onBind, and an
         * unknown code changes nothing. For example, "lotto" makes templates 1 to 6 yellow and 7
         * red, while "pick3" makes 1 to 3 yellow and 4 the fireball template. A null argument
         * would throw in the switch, which is why onBind checks first.
         */
        void setBallColor(String ballColor) {
            switch (ballColor) {
                case "luckyday":
                    ball1Template.setImageResource(R.drawable.ball_yellow_template);
                    ball2Template.setImageResource(R.drawable.ball_yellow_template);
                    ball3Template.setImageResource(R.drawable.ball_yellow_template);
                    ball4Template.setImageResource(R.drawable.ball_yellow_template);
                    ball5Template.setImageResource(R.drawable.ball_yellow_template);
                    break;
                case "powerball":
                    ball1Template.setImageResource(R.drawable.ball_yellow_template);
                    ball2Template.setImageResource(R.drawable.ball_yellow_template);
                    ball3Template.setImageResource(R.drawable.ball_yellow_template);
                    ball4Template.setImageResource(R.drawable.ball_yellow_template);
                    ball5Template.setImageResource(R.drawable.ball_yellow_template);
                    ball6Template.setImageResource(R.drawable.ball_red_template);
                    break;
                case "megamillions":
                    ball1Template.setImageResource(R.drawable.ball_yellow_template);
                    ball2Template.setImageResource(R.drawable.ball_yellow_template);
                    ball3Template.setImageResource(R.drawable.ball_yellow_template);
                    ball4Template.setImageResource(R.drawable.ball_yellow_template);
                    ball5Template.setImageResource(R.drawable.ball_yellow_template);
                    ball6Template.setImageResource(R.drawable.ball_red_template);
                    break;
                case "lotto":
                    ball1Template.setImageResource(R.drawable.ball_yellow_template);
                    ball2Template.setImageResource(R.drawable.ball_yellow_template);
                    ball3Template.setImageResource(R.drawable.ball_yellow_template);
                    ball4Template.setImageResource(R.drawable.ball_yellow_template);
                    ball5Template.setImageResource(R.drawable.ball_yellow_template);
                    ball6Template.setImageResource(R.drawable.ball_yellow_template);
                    ball7Template.setImageResource(R.drawable.ball_red_template);
                    break;
                case "pick3":
                    ball1Template.setImageResource(R.drawable.ball_yellow_template);
                    ball2Template.setImageResource(R.drawable.ball_yellow_template);
                    ball3Template.setImageResource(R.drawable.ball_yellow_template);
                    ball4Template.setImageResource(R.drawable.ball_fireball_template);
                    break;
                case "pick4":
                    ball1Template.setImageResource(R.drawable.ball_yellow_template);
                    ball2Template.setImageResource(R.drawable.ball_yellow_template);
                    ball3Template.setImageResource(R.drawable.ball_yellow_template);
                    ball4Template.setImageResource(R.drawable.ball_yellow_template);
                    ball5Template.setImageResource(R.drawable.ball_fireball_template);
                    break;
            }
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);

            // The cast holds because onBindViewHolder sends only non-ad items to this method.
            final Draw draw = (Draw) mDrawList.get(position);

            // Decides whether this row carries the game header. Trace binds of ids "105" then
            // "104", both titled Lotto. The first sets the title to Lotto and the stored id to
            // 105, then shows the header. The second keeps 105 because 104 is not greater, so its
            // header is hidden. A different title restarts tracking. When titles match, both ids
            // must parse as int or this throws.
            if (mInner) {
                if (mDrawFirstTitle == null) {
                    mDrawFirstTitle = draw.getTitle();
                    mDrawFirst = draw.getId();
                } else if (!mDrawFirstTitle.equals(draw.getTitle())) {
                    mDrawFirstTitle = draw.getTitle();
                    mDrawFirst = draw.getId();
                } else if (Integer.parseInt(draw.getId()) > Integer.parseInt(mDrawFirst)) {
                    mDrawFirst = draw.getId();
                }

                // The ids are compared as strings. Visibility is set both ways because a recycled
                // holder may arrive with either state.
                if (!draw.getId().equals(mDrawFirst)) {
                    thumbnailFrame.setVisibility(View.GONE);
                    titleTextView.setVisibility(View.GONE);
                } else {
                    thumbnailFrame.setVisibility(View.VISIBLE);
                    titleTextView.setVisibility(View.VISIBLE);
                }
            }

            if (draw.getBalls() != null) {
                // The loop fills one number image per ball in order. The frames for balls 1 and 2
                // are never toggled here, only 3 to 8, according to the count. For example, 5
                // balls makes frames 3, 4 and 5 visible. A count of 1 or 2 turns on no extra
                // frames.
                for (int i = 0; i < draw.getBalls().length; i++) {
                    balls[i].setImageResource(balls_drawable[Integer.parseInt(draw.getBalls()[i])]);
                }

                if (draw.getBalls().length == 3) {
                    ball3Frame.setVisibility(View.VISIBLE);
                } else if (draw.getBalls().length == 4) {
                    ball3Frame.setVisibility(View.VISIBLE);
                    ball4Frame.setVisibility(View.VISIBLE);
                } else if (draw.getBalls().length == 5) {
                    ball3Frame.setVisibility(View.VISIBLE);
                    ball4Frame.setVisibility(View.VISIBLE);
                    ball5Frame.setVisibility(View.VISIBLE);
                } else if (draw.getBalls().length == 6) {
                    ball3Frame.setVisibility(View.VISIBLE);
                    ball4Frame.setVisibility(View.VISIBLE);
                    ball5Frame.setVisibility(View.VISIBLE);
                    ball6Frame.setVisibility(View.VISIBLE);
                } else if (draw.getBalls().length == 7) {
                    ball3Frame.setVisibility(View.VISIBLE);
                    ball4Frame.setVisibility(View.VISIBLE);
                    ball5Frame.setVisibility(View.VISIBLE);
                    ball6Frame.setVisibility(View.VISIBLE);
                    ball7Frame.setVisibility(View.VISIBLE);
                } else if (draw.getBalls().length == 8) {
                    ball3Frame.setVisibility(View.VISIBLE);
                    ball4Frame.setVisibility(View.VISIBLE);
                    ball5Frame.setVisibility(View.VISIBLE);
                    ball6Frame.setVisibility(View.VISIBLE);
                    ball7Frame.setVisibility(View.VISIBLE);
                    ball8Frame.setVisibility(View.VISIBLE);
                }
            }

            // Null is skipped because setBallColor switches on the string.
            if (draw.getBallColor() != null) {
                setBallColor(draw.getBallColor());
            }

            // The title sets the header text and, for the six titles listed, the thumbnail
            // background colour and logo. Any other title keeps whatever background and logo the
            // view already had.
            if (draw.getTitle() != null) {
                titleTextView.setText(draw.getTitle());

                switch (draw.getTitle()) {
                    case "Lucky Day":
                        thumbnailFrame.setBackgroundColor(Color.rgb(0x00, 0xa4, 0xe4));
                        thumbnailLogo.setImageResource(R.drawable.ic_luckyday);
                        break;
                    case "Powerball":
                        thumbnailFrame.setBackgroundColor(Color.rgb(0x00, 0x00, 0x00));
                        thumbnailLogo.setImageResource(R.drawable.ic_powerball);
                        break;
                    case "Mega Millions":
                        thumbnailFrame.setBackgroundColor(Color.rgb(0x34, 0x35, 0x78));
                        thumbnailLogo.setImageResource(R.drawable.ic_megamillions);
                        break;
                    case "Lotto":
                        thumbnailFrame.setBackgroundColor(Color.rgb(0x6f, 0xae, 0x53));
                        thumbnailLogo.setImageResource(R.drawable.ic_lotto);
                        break;
                    case "Pick 3":
                        thumbnailFrame.setBackgroundColor(Color.rgb(0xef, 0x57, 0x41));
                        thumbnailLogo.setImageResource(R.drawable.ic_pick3);
                        break;
                    case "Pick 4":
                        thumbnailFrame.setBackgroundColor(Color.rgb(0xef, 0x57, 0x41));
                        thumbnailLogo.setImageResource(R.drawable.ic_pick4);
                        break;
                }
            }

            // Picks the subtitle by priority: info with pool, info alone, pool with multiplier,
            // pool alone, then the draw number. Info is capitalised at its first character, so
            // "jackpot" with pool "$5M" gives "Jackpot | $5M". The empty-string check keeps
            // substring(0, 1) from failing.
            if (draw.getInfo() != null && !draw.getInfo().equals("")
                    && draw.getPool() != null) {
                String tInfo = draw.getInfo().substring(0, 1).toUpperCase() + draw.getInfo().substring(1);
                newsTextView.setText(String.format("%s | %s", tInfo, draw.getPool()));
            } else if (draw.getInfo() != null && !draw.getInfo().equals("")) {
                String tInfo = draw.getInfo().substring(0, 1).toUpperCase() + draw.getInfo().substring(1);
                newsTextView.setText(String.format("%s", tInfo));
            } else if (draw.getPool() != null && !draw.getMultiplier().equals("0")) {
                newsTextView.setText(String.format("%s | %sX", draw.getPool(), draw.getMultiplier()));
            } else if (draw.getPool() != null) {
                newsTextView.setText(String.format("%s", draw.getPool()));
            } else if (draw.getId() != null) {
                // The label is the resource text followed directly by the id, with no separator
                // added in code.
                newsTextView.setText(String.format("%s%s", mParent.getContext().getString(R.string.draw_number), draw.getId()));
            }

            // A null date leaves whatever text the view already had, since clear() does not reset
            // it.
            if (draw.getDate() != null) {
                drawDate.setText(draw.getDate());
            }

            // The position is a string from "2" to "6", and at most one separator is turned on.
            // Any other value shows none, and nothing here hides a separator.
            if (draw.getBallSeparatorPosition() != null) {
                switch (draw.getBallSeparatorPosition()) {
                    case "2":
                        separator_after_2.setVisibility(View.VISIBLE);
                        break;
                    case "3":
                        separator_after_3.setVisibility(View.VISIBLE);
                        break;
                    case "4":
                        separator_after_4.setVisibility(View.VISIBLE);
                        break;
                    case "5":
                        separator_after_5.setVisibility(View.VISIBLE);
                        break;
                    case "6":
                        separator_after_6.setVisibility(View.VISIBLE);
                        break;
                }
            }

            // The label resource is a format string that receives the title; res must already be
            // set by onBindViewHolder.
            moreResults.setText(String.format(res.getString(R.string.show_all_results), draw.getTitle()));
            // Both listeners capture this bind's draw and report its game id. Listeners are
            // replaced on every bind, so a recycled row reports the draw it currently shows.
            moreResults.setOnClickListener(v -> mCallback.onGameClick(draw.getGameId()));

            // Turns off the system click sound for the whole row.
            itemView.setSoundEffectsEnabled(false);
            itemView.setOnClickListener(v -> mCallback.onGameClick(draw.getGameId()));
        }
    }

    /**
     * Notified with the game id of the tapped draw, whether the row itself or its more-results
     * button was pressed.
     */
    public interface Callback {
        void onGameClick(Integer gameId);
    }
}
