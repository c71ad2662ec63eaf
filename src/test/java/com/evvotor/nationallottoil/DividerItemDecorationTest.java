/*
 * Builds a 500-pixel square RecyclerView of three 10-by-10 rows with a 3-by-5 divider, in either
 * orientation. It lays the list out by hand and then reads the gap the layout manager gave each
 * row.
 */
package com.evvotor.nationallottoil;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvotor.nationallottoil.utils.DividerItemDecoration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The gap DividerItemDecoration leaves before each row but the first, in the list's orientation. */
@RunWith(RobolectricTestRunner.class)
public class DividerItemDecorationTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Measuring and laying out directly, with no window, is what makes the RecyclerView create and
     * place its children, so getChildAt finds them.
     */
    private RecyclerView laidOut(int orientation) {
        GradientDrawable divider = new GradientDrawable();
        // Width 3 and height 5 differ so each orientation's gap can be told apart: a vertical list
        // takes the height and a horizontal one the width.
        divider.setSize(3, 5);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, orientation, false));
        list.addItemDecoration(new DividerItemDecoration(divider));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = new View(context);
                row.setLayoutParams(new RecyclerView.LayoutParams(10, 10));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        int size = View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 500, 500);
        return list;
    }

    @Test
    public void noGapBeforeTheFirstRowThenTheDividersHeightOrWidth() {
        RecyclerView vertical = laidOut(LinearLayoutManager.VERTICAL);
        assertEquals(0, vertical.getLayoutManager().getTopDecorationHeight(vertical.getChildAt(0)));
        assertEquals(5, vertical.getLayoutManager().getTopDecorationHeight(vertical.getChildAt(2)));
        // Worked through: row 0 spans 0 to 10, then 5 of gap, row 1 spans 15 to 25, then 5 more,
        // so row 2 starts at 30.
        assertEquals(30, vertical.getChildAt(2).getTop());

        RecyclerView horizontal = laidOut(LinearLayoutManager.HORIZONTAL);
        assertEquals(3, horizontal.getLayoutManager().getLeftDecorationWidth(horizontal.getChildAt(1)));
        // A horizontal list adds nothing above its rows, only the 3 to their left.
        assertEquals(0, horizontal.getLayoutManager().getTopDecorationHeight(horizontal.getChildAt(1)));
    }
}
