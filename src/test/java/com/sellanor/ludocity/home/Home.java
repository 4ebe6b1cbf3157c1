package com.sellanor.ludocity.home;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sellanor.ludocity.App;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.ui.home.HomeTabActivity;
import com.sellanor.ludocity.ui.home.Hfragment.ExploreFragment;
import com.sellanor.ludocity.ui.homepage.fragment.HomeRoomFragment;

/** Steps of the home-area tests: the Chat tab's sub-tabs and their lists. */
final class Home {
    private Home() {
    }

    /** Selects a sub-tab of the Chat tab (0 Explore, 1 Mine). */
    static void chatTab(HomeTabActivity home, int index) {
        App.tab(home, 1);
        TabLayout tabs = App.view(App.fragment(home, ExploreFragment.class), R.id.tab);
        tabs.getTabAt(index).select();
        App.settle(300);
    }

    /** Waits until the fragment's list has at least n rows, then lays them all out. */
    static RecyclerView list(Fragment f, int id, int n) {
        RecyclerView rv = App.view(f, id);
        App.waitFor(n + " rows in " + f.getResources().getResourceEntryName(id),
                () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= n);
        App.row(rv, rv.getAdapter().getItemCount() - 1);
        return rv;
    }

    /** The Chat tab's Explore list with at least n rows. */
    static RecyclerView explore(HomeTabActivity home, int n) {
        App.tab(home, 1);
        return list(App.fragment(home, HomeRoomFragment.class), R.id.rv_room_list, n);
    }
}
