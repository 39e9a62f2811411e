/*
 * Tests MainActivity's bottom tabs and its back-press exit. Each tab button shows its fragment and
 * hides the others. A fragment is created only the first time its tab is chosen and is reused
 * afterwards, so three fragments exist once every tab has been visited. Exiting takes two back
 * presses within two seconds, and the second press also closes the other open activities.
 */
package com.quavera.application.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavera.application.AppTestBase;
import com.quavera.application.R;
import com.quavera.application.mine.PPYMyFragment;
import com.quavera.application.resumechoice.ResumeChoiceContainerFragment;
import com.quavera.application.resumechoice.ResumeSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestBase {

    @Test
    public void tabsCreateEachFragmentOnceAndShowItAgain() {
        // login stores a role-1 user before the activity starts.
        login("13800000012", 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ResumeChoiceContainerFragment resume = activity.resumeFragment;
        assertTrue(resume.isVisible());

        activity.findViewById(R.id.history_btn).performClick();
        // Idling the main looper runs the fragment transactions before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.interviewFragment.isVisible());
        assertTrue(resume.isHidden());

        activity.findViewById(R.id.desa_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PPYMyFragment my = activity.myFragment;
        assertTrue(my.isVisible());
        assertTrue(activity.interviewFragment.isHidden());

        // Three clicks before one idle: the queued transactions run in order and leave the home
        // tab showing.
        activity.findViewById(R.id.home_btn).performClick();
        activity.findViewById(R.id.desa_btn).performClick();
        activity.findViewById(R.id.home_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame proves the fragments were reused rather than rebuilt.
        assertSame(resume, activity.resumeFragment);
        assertSame(my, activity.myFragment);
        assertTrue(resume.isVisible());
        assertTrue(my.isHidden());
        assertEquals(3, activity.getSupportFragmentManager().getFragments().size());
    }

    static boolean back(MainActivity activity) {
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backTwiceWithinTwoSecondsClosesEveryActivity() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // onKeyDown reports the first press as handled; that press only shows a toast.
        assertTrue(back(activity));
        assertEquals(activity.getString(R.string.main_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // a second press more than 2 s later (the app reads the wall clock) only prompts again
        activity.lastBackPressTime -= 2100;
        back(activity);
        // The toast count shows that the second press prompted again.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());

        // A second open activity is finished by the exiting press as well.
        ResumeSearchActivity other = Robolectric.buildActivity(ResumeSearchActivity.class).setup().get();
        back(activity);
        assertTrue(activity.isFinishing());
        assertTrue(other.isFinishing());
    }

    @Test
    public void fragmentOneAndFourShowTheirLayouts() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentOne one = new FragmentOne();
        FragmentFour four = new FragmentFour();
        // commitNow adds both fragments synchronously, so their views exist for the checks below.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.frame_main, one).add(R.id.frame_main, four).commitNow();
        assertEquals("简历筛选", one.titleBar.titleView.getText().toString());
        // FragmentFour's first child view is the TextView that holds its title.
        assertEquals("我的", ((TextView) ((ViewGroup) four.getView()).getChildAt(0)).getText().toString());
    }
}
