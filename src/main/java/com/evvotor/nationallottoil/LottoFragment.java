/*
 * Shows the list items held by MainActivity in a RecyclerView with pull-to-refresh. The fragment
 * is retained, so the list it gets in onCreate survives configuration changes, while each new view
 * takes the current activity again. A pull asks the activity to reload data for its current game
 * id, and the activity later calls setRefreshing to stop the spinner. Whether the game id is above
 * zero picks the adapter mode and the divider drawable.
 */
package com.evvotor.nationallottoil;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baoyz.widget.PullRefreshLayout;
import com.evvotor.nationallottoil.utils.DividerItemDecoration;

import java.util.List;

public class LottoFragment extends Fragment {

    private MainActivity activity = null;
    private List<Object> mRecyclerViewItems;
    private PullRefreshLayout mPullRefresh = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs only once across rotations, but onCreateView runs for each new activity.
        setRetainInstance(true);
        activity = (MainActivity) getActivity();
        if (activity != null) {
            // If the fragment is not attached yet, the list stays null and is handed to addItems
            // as null.
            mRecyclerViewItems = activity.getLottoItems();
        }
    }

    /**
     * Does nothing before the first view is created.
     */
    public void setRefreshing(boolean refreshing) {
        if (mPullRefresh != null) {
            mPullRefresh.setRefreshing(refreshing);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A retained fragment outlives its activity, so the current one is taken for each new view.
        activity = (MainActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setAdapter(null);
        mPullRefresh = view.findViewById(R.id.pullRefreshLayout);
        // Reloads data for whichever game id the activity holds when the pull happens.
        mPullRefresh.setOnRefreshListener(() -> {
            activity.requestJsonObject(false, false, activity.getGameId());
        });
        recyclerView.setHasFixedSize(true);
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // A game id of 3, for example, builds LottoAdapter(true, ...) with divider_drawable; an id
        // of 0 or less builds LottoAdapter(false, ...) with divider_drawable_5.
        if (activity.getGameId() > 0) {
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            Drawable dividerDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider_drawable);
            recyclerView.addItemDecoration(new DividerItemDecoration(dividerDrawable));
            LottoAdapter adapter = new LottoAdapter(true, activity.getAdSize());
            adapter.addItems(mRecyclerViewItems);
            // The activity gets the adapter's callbacks.
            adapter.setCallback(activity);
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            Drawable dividerDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider_drawable_5);
            recyclerView.addItemDecoration(new DividerItemDecoration(dividerDrawable));
            LottoAdapter adapter = new LottoAdapter(false, activity.getAdSize());
            adapter.addItems(mRecyclerViewItems);
            adapter.setCallback(activity);
            recyclerView.setAdapter(adapter);
        }
        return view;
    }

    static class CustomLinearLayoutManager extends LinearLayoutManager {

        CustomLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // If the data changes without a matching adapter notice, RecyclerView can throw
            // IndexOutOfBoundsException here; that layout pass is then skipped instead of crashing
            // the app.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException ignored) {
            }
        }

        @Override
        public boolean supportsPredictiveItemAnimations() {
            // Returning false makes RecyclerView skip the pre-layout pass used for predictive
            // animations.
            return false;
        }
    }
}
