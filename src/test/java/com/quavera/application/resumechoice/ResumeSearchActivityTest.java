/*
 * Types into ResumeSearchActivity's field and reads its result list. A query with matches lists
 * rows whose tap opens CandidatePagerActivity; a query with no match shows an empty view; a query
 * containing x shows an error view whose tap reloads. type() idles the main looper after setText
 * so the text-change handling has run before anything is checked. shown() asserts the list holds a
 * single placeholder and unwraps it.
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

import com.quavera.application.AppTestBase;
import com.quavera.application.R;
import com.quavera.application.candidate.activity.CandidatePagerActivity;
import com.quavera.application.interview.TestEntity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ResumeSearchActivityTest extends AppTestBase {

    ResumeSearchActivity activity;

    void type(String text) {
        activity.myEt.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view the list shows in place of rows (empty or error view), its only child. */
    View shown() {
        assertEquals(1, activity.searchRcy.getChildCount());
        // The placeholder is child 0 of the list's only child view group.
        return ((ViewGroup) activity.searchRcy.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void beanListsFourNamesAndTapOpensCandidate() {
        activity = Robolectric.buildActivity(ResumeSearchActivity.class).setup().get();
        // This query matches four names, so four rows are attached.
        type("豆");
        assertEquals(4, activity.searchRcy.getChildCount());
        TextView second = activity.searchRcy.getChildAt(1).findViewById(R.id.resume_name);
        assertEquals("豆小次郎", second.getText().toString());

        activity.searchRcy.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CandidatePagerActivity.class.getName(), next.getComponent().getClassName());
        TestEntity entity = (TestEntity) next.getSerializableExtra("entity");
        // The entity carries the whole result list and the tapped index 1, so the pager can move
        // across all results.
        assertEquals(1, entity.getPosition());
        assertEquals(Arrays.asList("祢豆子", "豆小次郎", "豆炭治郎", "豆山口拜会"), entity.getItems());
    }

    @Test
    public void emptyAndErrorViewsAndRetry() {
        activity = Robolectric.buildActivity(ResumeSearchActivity.class).setup().get();
        type("abc");
        assertEquals(View.VISIBLE, shown().findViewById(R.id.no_data_tv).getVisibility());
        // Empty text still shows the one placeholder, but with its no-data text hidden.
        type("");
        assertEquals(View.GONE, shown().findViewById(R.id.no_data_tv).getVisibility());

        // a text with x shows the error view; its tap loads for 1.5 s, then clears the field and lists one name
        type("ax");
        View error = shown();
        // The error view has no no_data_tv, which is what sets it apart from the empty view.
        assertEquals(null, error.findViewById(R.id.no_data_tv));
        error.performClick();
        assertTrue(activity.loadingDialog.dialog.isShowing());
        waitFor(() -> !activity.loadingDialog.dialog.isShowing());
        assertEquals("", activity.myEt.getText().toString());
        assertEquals(1, activity.searchRcy.getChildCount());
        TextView name = activity.searchRcy.getChildAt(0).findViewById(R.id.resume_name);
        assertEquals("山口拜会", name.getText().toString());
        // The names field must hold only the single row now listed.
        assertEquals(Arrays.asList("山口拜会"), activity.names);
    }
}
