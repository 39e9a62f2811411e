/*
 * Tests the interview tab of MainActivity. openInterviewTab builds the main screen, taps
 * history_btn and keeps its InterviewContainerFragment, whose pager holds one InterviewFragment
 * per test_arrange title. One test drives the refresh layout's load more and refresh and checks
 * the list sizes. The other picks the third tab, switches its filter buttons and opens
 * CandidatePagerActivity from a row.
 */
package com.quavera.application.interview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavera.application.AppTestBase;
import com.quavera.application.R;
import com.quavera.application.candidate.activity.CandidatePagerActivity;
import com.quavera.application.main.InterviewContainerFragment;
import com.quavera.application.main.MainActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class InterviewFragmentTest extends AppTestBase {

    MainActivity activity;
    InterviewContainerFragment container;

    void openInterviewTab() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.history_btn).performClick();
        // Idling lets the fragment switch finish before interviewFragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        container = activity.interviewFragment;
    }

    /**
     * row is a child index in the laid-out RecyclerView, so any header shown above the items takes
     * index 0.
     */
    static String rowText(InterviewFragment page, int row) {
        return ((TextView) page.recyclerView.getChildAt(row).findViewById(R.id.item_tv)).getText().toString();
    }

    @Test
    public void pagesRefreshAndLoadMore() {
        openInterviewTab();
        String[] titles = activity.getResources().getStringArray(R.array.test_arrange);
        assertEquals(titles.length, container.mViewPager.getAdapter().getCount());
        ViewGroup strip = (ViewGroup) container.mTabLayout.getChildAt(0);
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) strip.getChildAt(i)).getText().toString());
        }

        InterviewFragment page = (InterviewFragment) container.fragments.get(0);
        // The first page starts with 20 items, the first of them named 姓名->0.
        assertEquals(20, page.adapter.getItemCount());
        assertEquals("姓名->0", rowText(page, 0));

        // load more adds 20 each time until the list is out of data
        for (int size = 40; size <= 100; size += 20) {
            // autoLoadMore returns true when it starts a load; idleFor gives the delayed load one
            // second of looper time, after which the size is 40, 60, 80 and then 100.
            assertTrue(page.refreshLayout.autoLoadMore());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            assertEquals(size, page.items.size());
        }
        // At 100 items load more no longer starts, and the adapter still holds 100 rows.
        assertFalse(page.refreshLayout.autoLoadMore());
        assertEquals(100, page.adapter.getItemCount());

        // Refresh goes back to the first 20 items, after which load more starts again.
        assertTrue(page.refreshLayout.autoRefresh());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(20, page.adapter.getItemCount());
        assertTrue(page.refreshLayout.autoLoadMore());
        // The size is read right after the load more starts, without idling.
        assertEquals(40, page.items.size());
    }

    @Test
    public void thirdPageFilterSwapsRowsAndTapOpensCandidate() {
        openInterviewTab();
        ((ViewGroup) container.mTabLayout.getChildAt(0)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        InterviewFragment page = (InterviewFragment) container.fragments.get(2);
        // The third page starts with the single item 沙雕1, which appears as the second child
        // because a header sits above it.
        assertEquals(Arrays.asList("沙雕1"), page.items);
        assertEquals("沙雕1", rowText(page, 1));

        page.recyclerView.findViewById(R.id.wait).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing wait leaves 9 adapter rows and shows a 待定 toast.
        assertEquals(9, page.adapter.getItemCount());
        assertEquals("待定", ShadowToast.getTextOfLatestToast());
        page.recyclerView.findViewById(R.id.no_pas).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("不通过1", rowText(page, 1));
        assertEquals("不通过", ShadowToast.getTextOfLatestToast());

        // the header row doesn't count: the third row is item 1
        page.recyclerView.getChildAt(2).performClick();
        // Tapping child 2 opens CandidatePagerActivity with position 1 and the three 不通过 names in
        // its entity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CandidatePagerActivity.class.getName(), next.getComponent().getClassName());
        TestEntity entity = (TestEntity) next.getSerializableExtra("entity");
        assertEquals(1, entity.getPosition());
        assertEquals(Arrays.asList("不通过1", "不通过2", "不通过3"), entity.getItems());
        // The pas filter still responds after the activity start, as its 通过 toast shows.
        page.recyclerView.findViewById(R.id.pas).performClick();
        assertEquals("通过", ShadowToast.getTextOfLatestToast());
    }
}
