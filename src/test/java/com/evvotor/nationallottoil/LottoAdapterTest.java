/*
 * Drives LottoAdapter by hand the way RecyclerView does: items go in through addItems, a holder is
 * created for the item's view type and is then bound. Reusing one holder for a second position
 * acts as a recycled row. Draws are parsed by Gson, as MainActivity parses the server's results.
 * The assertions read the bound views: frame and separator visibility, ball and template images,
 * thumbnail colour and logo, the info line and the native ad template height.
 */
package com.evvotor.nationallottoil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The row rules of LottoAdapter, bound as the RecyclerView binds them. */
@RunWith(RobolectricTestRunner.class)
public class LottoAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Used only as the parent handed to onCreateViewHolder; it is never laid out.
     */
    private final FrameLayout parent = new FrameLayout(context);

    private static Draw draw(String json) {
        return new Gson().fromJson(json, Draw.class);
    }

    /**
     * The second constructor argument is the native template size; 1 here, which the last test
     * shows gives the 260 dp medium template.
     */
    private static LottoAdapter adapter(boolean inner, Object... items) {
        LottoAdapter adapter = new LottoAdapter(inner, 1);
        adapter.addItems(new ArrayList<>(Arrays.asList(items)));
        return adapter;
    }

    private RecyclerView.ViewHolder bound(LottoAdapter adapter, RecyclerView.ViewHolder holder, int position) {
        // A null holder means a new row; passing an old holder rebinds it, as when RecyclerView
        // recycles a row for another position.
        if (holder == null) holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    private static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private static int visibility(RecyclerView.ViewHolder holder, int id) {
        return holder.itemView.findViewById(id).getVisibility();
    }

    private void assertImage(RecyclerView.ViewHolder holder, int viewId, int drawableId) {
        ImageView image = holder.itemView.findViewById(viewId);
        // Drawables loaded from the same resource share one ConstantState, so comparing them
        // checks which resource the ImageView shows without comparing pixels.
        assertSame(context.getDrawable(drawableId).getConstantState(), image.getDrawable().getConstantState());
    }

    @Test
    public void ballsFramesTemplatesAndSeparatorFollowTheDrawAndARecycledRowShowsNoLeftovers() {
        LottoAdapter adapter = adapter(false,
                draw("{id: '1', title: 'Lotto', balls: ['04','12','23','31','38','49','17'], ballColor: 'lotto', ballSeparatorPosition: '6', pool: '$4M', multiplier: '0'}"),
                draw("{id: '2', title: 'Pick 3', balls: ['4','0','7','2'], ballColor: 'pick3', ballSeparatorPosition: '3'}"));
        RecyclerView.ViewHolder holder = bound(adapter, null, 0);
        // Seven balls show frames 1 to 7 and hide the eighth. Ball '04' takes the yellow 4 image,
        // and the template is yellow on ball 6 but red on ball 7, after the separator at position
        // 6.
        assertEquals(View.VISIBLE, visibility(holder, R.id.ball7_frame));
        assertEquals(View.GONE, visibility(holder, R.id.ball8_frame));
        assertEquals(View.VISIBLE, visibility(holder, R.id.separator_after_6));
        assertImage(holder, R.id.ball1, R.drawable.ball_yellow_4);
        assertImage(holder, R.id.ball6_template, R.drawable.ball_yellow_template);
        assertImage(holder, R.id.ball7_template, R.drawable.ball_red_template);

        // The Pick 3 draw is bound into the same holder, so separator_after_6, shown for the Lotto
        // row, must be hidden again here.
        bound(adapter, holder, 1);
        assertEquals(View.VISIBLE, visibility(holder, R.id.ball4_frame));
        assertEquals(View.GONE, visibility(holder, R.id.ball5_frame));
        assertEquals(View.VISIBLE, visibility(holder, R.id.separator_after_3));
        assertEquals(View.GONE, visibility(holder, R.id.separator_after_6));
        assertImage(holder, R.id.ball4_template, R.drawable.ball_fireball_template);
    }

    @Test
    public void anEmptyListLaysOutWithNoRows() {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter(false));
        // With no items the list still measures and lays out at 480 by 800 without error and
        // creates no child.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void logoAndColourFollowTheTitleAndAnUnknownTitleHasNone() {
        LottoAdapter adapter = adapter(false,
                draw("{id: '1', title: 'Mega Millions'}"), draw("{id: '2', title: 'Keno'}"));
        RecyclerView.ViewHolder holder = bound(adapter, null, 0);
        // A known title sets the frame colour and the logo; the unknown Keno title falls back to
        // white with no logo, while the more-results text still names the game.
        assertEquals(Color.rgb(0x34, 0x35, 0x78), ((ColorDrawable) holder.itemView.findViewById(R.id.thumbnail_frame).getBackground()).getColor());
        assertImage(holder, R.id.thumbnail_logo, R.drawable.ic_megamillions);

        bound(adapter, holder, 1);
        assertEquals(Color.WHITE, ((ColorDrawable) holder.itemView.findViewById(R.id.thumbnail_frame).getBackground()).getColor());
        assertNull(((ImageView) holder.itemView.findViewById(R.id.thumbnail_logo)).getDrawable());
        assertEquals("Show all Keno results", text(holder, R.id.moreResults));
    }

    @Test
    public void infoLineTakesInfoThenPoolWithMultiplierThenTheDrawNumber() {
        LottoAdapter adapter = adapter(false,
                draw("{id: '1', info: 'midday', pool: '$200,000'}"),
                draw("{id: '2', info: 'evening'}"),
                draw("{id: '3', pool: '$186 Million', multiplier: '2'}"),
                draw("{id: '4', pool: '$4.2 Million', multiplier: '0'}"),
                draw("{id: '1201'}"));
        // Traced: info is capitalised and joined to the pool with " | ". Multiplier 2 adds " | 2X"
        // after the pool, while "0" adds nothing. A draw with neither info nor pool shows "Draw #"
        // and its id.
        String[] expected = {"Midday | $200,000", "Evening", "$186 Million | 2X", "$4.2 Million", "Draw #1201"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], text(bound(adapter, null, i), R.id.newsTitle));
        }
    }

    @Test
    public void innerListShowsTheHeaderOnlyOnTheNewestDrawOfEachGame() {
        LottoAdapter adapter = adapter(true,
                draw("{id: '5103', title: 'Powerball'}"), draw("{id: '5102', title: 'Powerball'}"),
                draw("{id: '6103', title: 'Mega Millions'}"));
        // The titles run Powerball, Powerball, Mega Millions, so the title and thumbnail show on
        // the first and third rows and are hidden on the second, which repeats the same game.
        int[] expected = {View.VISIBLE, View.GONE, View.VISIBLE};
        for (int i = 0; i < expected.length; i++) {
            RecyclerView.ViewHolder holder = bound(adapter, null, i);
            assertEquals(expected[i], visibility(holder, R.id.title));
            assertEquals(expected[i], visibility(holder, R.id.thumbnail_frame));
        }
    }

    @Test
    public void nativeAdsTakeTheSmallTemplateUnlessMediumIsAsked() {
        List<Object> items = new ArrayList<>(Arrays.asList(new UnifiedNativeAd()));
        float density = context.getResources().getDisplayMetrics().density;
        int[] heights = {100, 260};
        // Size 0 takes the small template and 1 the medium one. Heights are in dp, so the expected
        // pixels are height times density, rounded: for example 260 at density 1.5 gives 390.
        for (int size = 0; size < 2; size++) {
            LottoAdapter adapter = new LottoAdapter(false, size);
            adapter.addItems(items);
            RecyclerView.ViewHolder holder = bound(adapter, null, 0);
            assertEquals(Math.round(heights[size] * density), holder.itemView.findViewById(R.id.my_template).getLayoutParams().height);
        }
    }
}
