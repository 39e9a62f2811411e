/*
 * Tests the candidate screens. CandidatePagerActivity pages through a list of candidate names
 * passed in a TestEntity, and CandidateActivity shows tabs over recruit pages. The shared helpers
 * compare the tab strip with the candidate_tab array and check the first RecruitFragment's rows by
 * type and content. The tall screen lets the RecyclerView lay out every row as a child view, which
 * getChildAt needs.
 */
package com.quavera.application.candidate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quavera.application.AppTestBase;
import com.quavera.application.R;
import com.quavera.application.candidate.activity.CandidateActivity;
import com.quavera.application.candidate.activity.CandidatePagerActivity;
import com.quavera.application.candidate.fragment.CandidateFragment;
import com.quavera.application.candidate.fragment.RecruitFragment;
import com.quavera.application.interview.TestEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// tall enough for all five recruit rows
@Config(qualifiers = "w360dp-h1600dp")
public class CandidatePagerActivityTest extends AppTestBase {

    /**
     * Reads the text of the TextView with the given id inside a row; a missing id fails with a
     * NullPointerException.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Each RecruitFragment row shows its entry in the layout of its type: 复试 (2), 初试 (1), 初选 (0). */
    static void assertRecruitRows(RecruitFragment page) {
        // Only rows 0 to 2 are inspected after this count, and their order 复试, 初试, 初选 decides
        // which ids each row must contain.
        assertEquals(5, page.recyclerView.getChildCount());
        View reTest = page.recyclerView.getChildAt(0);
        assertEquals("2023-7-10", text(reTest, R.id.re_test_time));
        assertEquals("加利福尼亚", text(reTest, R.id.re_test_address));
        assertEquals("不想评价", text(reTest, R.id.tv_characat));
        View firstTest = page.recyclerView.getChildAt(1);
        assertEquals("马达加斯加", text(firstTest, R.id.test_charcater));
        assertEquals("2055-1-11", text(firstTest, R.id.accept_time));
        View firstChoice = page.recyclerView.getChildAt(2);
        assertEquals("2099-6-29", text(firstChoice, R.id.accept_time));
        assertNotNull(firstChoice.findViewById(R.id.tv_characat));
        // A 初选 row has tv_characat but no test_charcater, which proves it was inflated from its
        // own layout rather than the 初试 one.
        assertEquals(null, firstChoice.findViewById(R.id.test_charcater));
    }

    static void assertTabs(ViewPager pager, View tabLayout) {
        String[] tabs = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.candidate_tab);
        // The TabLayout's first child is the strip that holds one tab view per title, in order.
        ViewGroup strip = (ViewGroup) ((ViewGroup) tabLayout).getChildAt(0);
        assertEquals(tabs.length, strip.getChildCount());
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(tabs[i], ((TextView) strip.getChildAt(i)).getText().toString());
        }
        // The pager adapter must have one page per title, or tabs and pages would disagree.
        assertEquals(tabs.length, pager.getAdapter().getCount());
    }

    @Test
    public void titleAndNameFollowThePage() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            names.add("姓名->" + i);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CandidatePagerActivity.class);
        // Position 3 of the 20 names is the page to open first, so both the title and that page's
        // name must read 姓名->3.
        intent.putExtra("entity", new TestEntity(3, names));
        CandidatePagerActivity activity = Robolectric.buildActivity(CandidatePagerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("姓名->3", activity.titleBar.titleView.getText().toString());
        // The fragment at index 3 is the page shown at the start position.
        CandidateFragment shown = (CandidateFragment) activity.fragments.get(3);
        assertEquals("姓名->3", shown.tvCandidateName.getText().toString());
        assertTabs(shown.mViewPager, shown.mTabLayout);
        assertRecruitRows((RecruitFragment) shown.tabFragments.get(0));

        // without smooth scrolling, which needs drawing to advance
        activity.mViewpager.setCurrentItem(4, false);
        // Idling runs the pager's page-change callbacks before the title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("姓名->4", activity.titleBar.titleView.getText().toString());
        // Moving from 3 to 4 must update both the title and the name in the fragment at index 0 to
        // 姓名->4.
        assertEquals("姓名->4", ((CandidateFragment) activity.fragments.get(0)).tvCandidateName.getText().toString());
    }

    @Test
    public void candidateActivityShowsTabsOverRecruitPages() {
        // Built with no intent extras; the title is the fixed 人选详情, and the first tab page holds
        // the recruit rows.
        CandidateActivity activity = Robolectric.buildActivity(CandidateActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("人选详情", activity.titleBar.titleView.getText().toString());
        assertTabs(activity.mViewPager, activity.mTabLayout);
        assertRecruitRows((RecruitFragment) activity.fragments.get(0));
    }
}
