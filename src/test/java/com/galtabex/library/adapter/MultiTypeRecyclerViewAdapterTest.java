/*
 * Checks that MultiTypeRecyclerViewAdapter binds its header, its items and its footer each through
 * the delegate given for that part: items come from getItemFactory, the header and footer from
 * delegates passed with their data. Each delegate uses a different layout and text view, so
 * reading every laid-out child by the id its part should have shows which delegate bound it.
 */
package com.galtabex.library.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galtabex.vip.AppHost;
import com.galtabex.vip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultiTypeRecyclerViewAdapterTest {

    @Test
    public void bindsHeaderItemsAndFooterEachInItsOwnHolder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Set as the content view so the list is attached and gets laid out.
        activity.setContentView(list);
        MultiTypeRecyclerViewAdapter<String> adapter = new MultiTypeRecyclerViewAdapter<String>(list) {
            @Override
            public RecyclerDelegate<String> getItemFactory() {
                return delegate(android.R.layout.simple_list_item_1, android.R.id.text1);
            }
        };
        list.setAdapter(adapter);

        // Header and footer are set before the items, and addItems appends after setItems, so the
        // expected order is header, the two set items, the added one, footer.
        adapter.setHeader("全部课程", delegate(R.layout.vip_page_common_title, R.id.common_header_title));
        adapter.setFooter("没有更多了", delegate(R.layout.view_listview_footer_load_more, R.id.footer_complete_tv));
        adapter.setItems(Arrays.asList("考研数学", "考研英语"));
        adapter.addItems(Collections.singletonList("考研政治"));
        AppHost.idle();

        List<String> bound = new ArrayList<>();
        // Child 0 is read as the header and the last child as the footer; a row bound through
        // another delegate has no view with the asked id and reads as null.
        bound.add(text(list.getChildAt(0), R.id.common_header_title));
        for (int i = 1; i < list.getChildCount() - 1; i++) {
            bound.add(text(list.getChildAt(i), android.R.id.text1));
        }
        bound.add(text(list.getChildAt(list.getChildCount() - 1), R.id.footer_complete_tv));
        assertEquals(Arrays.asList("全部课程", "考研数学", "考研英语", "考研政治", "没有更多了"), bound);
    }

    /** Inflates the layout and writes the bound data into its view with the given id. */
    private static RecyclerDelegate<String> delegate(int layout, int textId) {
        return new RecyclerDelegate<String>() {
            @Override
            public int getItemLayoutResId() {
                return layout;
            }

            @Override
            public void onBindItem(View view, String data, int position) {
                ((TextView) view.findViewById(textId)).setText(data);
            }
        };
    }

    /**
     * Returns null instead of throwing when the id is missing, so a wrong binding shows up in the
     * assertion's list.
     */
    private static String text(View item, int id) {
        TextView view = item.findViewById(id);
        return view == null ? null : view.getText().toString();
    }
}
