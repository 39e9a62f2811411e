/*
 * Starts MainActivity and walks its resume choice container: the two tab titles, the waiting
 * list's rows and a tap on one, the pull-to-refresh header, the screened tab's filter buttons and
 * the search icon. firstName() and loading() read the list's first name row and the fragment's
 * loading state. Each filter switch is checked by waiting for loading to end, then comparing the
 * fragment's items with the first name shown.
 */
package com.quavera.application.resumechoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavera.application.AppTestBase;
import com.quavera.application.R;
import com.quavera.application.interview.TestEntity;
import com.quavera.application.main.MainActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ResumeChoiceFragmentTest extends AppTestBase {

    /** Text of the list's first name row. */
    static String firstName(RecyclerView list) {
        // Rows without a resume_name view, such as the screened tab's filter row, are skipped;
        // null means no name row is attached.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.resume_name);
            if (name != null) {
                return name.getText().toString();
            }
        }
        return null;
    }

    static boolean loading(ResumeChoiceFragment page) {
        // A loading dialog that was never created counts as not loading.
        return page.loadingDialog != null && page.loadingDialog.dialog.isShowing();
    }

    @Test
    public void screenedTabFiltersAndSearchOpens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ResumeChoiceContainerFragment container = activity.resumeFragment;
        // Idling lets the work the fragments posted finish before the pager is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, container.mViewPager.getAdapter().getCount());
        assertEquals("待筛选", container.mViewPager.getAdapter().getPageTitle(0));
        assertEquals("已筛选", container.mViewPager.getAdapter().getPageTitle(1));

        ResumeChoiceFragment waiting = (ResumeChoiceFragment) container.fragments.get(0);
        assertEquals(6, waiting.adapter.getItemCount());
        assertEquals("沙雕1", firstName(waiting.recyclerView));
        // The second row's entity must point at the second name through its own position in its
        // item list.
        waiting.recyclerView.getChildAt(1).performClick();
        TestEntity tapped = (TestEntity) shadowOf(activity).getNextStartedActivity().getSerializableExtra("entity");
        assertEquals("沙雕2", tapped.getItems().get(tapped.getPosition()));
        // a pull on the page, which sets no listener, ends by itself
        assertTrue(waiting.refreshLayout.autoRefresh());
        assertEquals(View.VISIBLE, waiting.header.getVisibility());
        // Advancing the looper 1000 ms is enough for the refresh to end and hide the header.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.GONE, waiting.header.getVisibility());

        // the second tab checks "通过" at once, and after 800 ms lists its one row
        ((ViewGroup) container.mTabLayout.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(1, container.mViewPager.getCurrentItem());
        ResumeChoiceFragment screened = (ResumeChoiceFragment) container.fragments.get(1);
        waitFor(() -> !loading(screened));
        assertEquals(Arrays.asList("沙雕1"), screened.items);
        // One item gives two adapter rows; the extra one is the filter row at child 0, which holds
        // choice_rg.
        assertEquals(2, screened.adapter.getItemCount());
        assertTrue(screened.recyclerView.getChildAt(0).findViewById(R.id.choice_rg) != null);

        screened.recyclerView.findViewById(R.id.no_pas).performClick();
        // Loading shows at once, while the items stay as they were until it ends.
        assertTrue(loading(screened));
        assertEquals(Arrays.asList("沙雕1"), screened.items);
        waitFor(() -> !loading(screened));
        assertEquals(Arrays.asList("不通过1", "不通过2", "不通过3"), screened.items);
        assertEquals("不通过1", firstName(screened.recyclerView));

        screened.recyclerView.findViewById(R.id.wait).performClick();
        waitFor(() -> !loading(screened));
        // The pending filter yields eight items, and its first row shows the first of them.
        assertEquals(8, screened.items.size());
        assertEquals("待定1", firstName(screened.recyclerView));

        container.searchImg.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResumeSearchActivity.class.getName(), next.getComponent().getClassName());
    }
}
