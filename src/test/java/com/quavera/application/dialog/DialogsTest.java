/*
 * Exercises the app's dialogs on a bare FragmentActivity: the bottom, input, default, loading,
 * middle-list and update dialogs, plus the ratio-sized DialogView and DialogTextView. Each test
 * wires listeners that append to the shared events list and clicks the dialog's views directly. It
 * then asserts both the order of the events and whether the dialog is still showing. idle pumps
 * the main looper so RecyclerView rows exist before they are read.
 */
package com.quavera.application.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quavera.application.AppTestBase;
import com.quavera.application.R;
import com.quavera.application.dialog.entity.PopwindowEntity;
import com.quavera.application.login.entity.SmsLoginEntity;
import com.quavera.application.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class DialogsTest extends AppTestBase {

    /**
     * A plain FragmentActivity, created fresh before each test, hosts every dialog, so no app
     * screen is involved.
     */
    FragmentActivity activity;
    /**
     * Listeners append here, and the assertions compare the whole list, so order matters.
     */
    List<String> events = new ArrayList<>();

    @Before
    public void open() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void bottomDialogReportsTappedRowAndCancelCloses() {
        // The entries come in top, middle, bottom order, and the loop below expects view types 0,
        // 1 and 2 in that same order.
        BottomDialog dialog = BottomDialog.create(activity, Arrays.asList(new PopwindowEntity("选择头像", PopwindowEntity.TYPE_TOP),
                new PopwindowEntity("拍照", PopwindowEntity.TYPE_MIDDLE), new PopwindowEntity("从相册选择", PopwindowEntity.TYPE_BOTTOM)))
                .setItemClickListener(events::add).setNegativeClickListener(() -> events.add("cancel"));
        dialog.show();
        idle();
        RecyclerView list = dialog.findView(R.id.bottom_rcy);
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(i, list.getChildViewHolder(list.getChildAt(i)).getItemViewType());
        }
        assertEquals("选择头像", text(list.getChildAt(0), R.id.bottom_item));
        // Clicking the middle row must report its text, 拍照, and close the dialog.
        list.getChildAt(1).findViewById(R.id.bottom_item).performClick();
        assertEquals(Arrays.asList("拍照"), events);
        assertFalse(dialog.isShowing());

        // Reshowing the same instance must keep the listeners that were set before.
        dialog.show();
        dialog.findView(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("拍照", "cancel"), events);
    }

    @Test
    public void inputDialogCountsTextAndHandsItToSure() {
        InputDialog dialog = InputDialog.create(activity).setSureClickListener(events::add)
                .setCancelClickListener(() -> events.add("cancel")).show();
        // The counter reads length/500: 0 before typing, and 6 after the six characters of 明天十点面试.
        assertEquals("0/500", dialog.amountText.getText().toString());
        dialog.inputField.setText("明天十点面试");
        assertEquals("6/500", dialog.amountText.getText().toString());
        dialog.sureButton.performClick();
        assertEquals(Arrays.asList("明天十点面试"), events);
        // Sure hands over the text but leaves the dialog open; here only cancel closes it.
        assertTrue(dialog.isShowing());

        dialog.cancelButton.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("cancel", events.get(1));
    }

    @Test
    public void defaultDialogClosesBeforeEachOfItsListeners() {
        DefaultDialog dialog = DefaultDialog.create(activity).setTitle("退出登录").setContent("确定要退出吗?");
        // Each listener records isShowing at the moment it runs, so false proves the dialog was
        // dismissed before the listener was called.
        dialog.setSureClickListener(v -> events.add("sure, showing " + dialog.isShowing()))
                .setCancelClickListener(() -> events.add("cancel, showing " + dialog.isShowing()))
                .setCloseClickListener(() -> events.add("close, showing " + dialog.isShowing()));
        dialog.show().sureButton.performClick();
        dialog.show().cancelButton.performClick();
        // The close image is used only after showCloseButton, which returns the dialog so that
        // show can be chained.
        dialog.showCloseButton().show().closeImage.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("sure, showing false", "cancel, showing false", "close, showing false"), events);
    }

    @Test
    public void loadingDialogClosesByBackOnlyWhenCancelable() {
        LoadingDialog loading = LoadingDialog.create(activity).setMessage("上传中").show();
        assertEquals("上传中", loading.messageView.getText().toString());
        // Back does nothing while the dialog is not cancelable; setCancelable(true) returns the
        // wrapper, so back is pressed again on the same inner dialog.
        loading.dialog.onBackPressed();
        assertTrue(loading.dialog.isShowing());
        loading.setCancelable(true).dialog.onBackPressed();
        assertFalse(loading.dialog.isShowing());
    }

    /**
     * Builds a company row, where roleType picks the user_type label and check sets the tick; for
     * example, roleType 3 shows 用人经理 in the second row below.
     */
    static SmsLoginEntity.DataBean company(String name, int roleType, boolean check) {
        SmsLoginEntity.DataBean bean = new SmsLoginEntity.DataBean();
        bean.companyName = name;
        bean.roleType = roleType;
        bean.isCheck = check;
        return bean;
    }

    @Test
    public void middleListDialogReportsRowsEnsureClosesAndCloseOnlyNotifies() {
        MiddleListDialog dialog = MiddleListDialog.create(activity).setTitle("选择公司")
                .setDataList(Arrays.asList(company("示例公司", 2, false), company("另一公司", 3, true)))
                .setEnsureSelectListener(v -> events.add("ensure"));
        // Row clicks report position and company name, so the second row gives 1 另一公司.
        dialog.setOnItemClickListener((v, data, position) -> events.add(position + " " + data.companyName));
        dialog.setDismissListener(() -> events.add("dismiss"));
        // The tag set here must be gone after the next show, which the last assertion checks.
        dialog.show().setTag("x");
        idle();
        View second = dialog.recyclerView.getChildAt(1);
        assertEquals("用人经理", text(second, R.id.user_type));
        assertEquals(View.VISIBLE, second.findViewById(R.id.iv_check).getVisibility());
        second.findViewById(R.id.ll_click_view).performClick();

        // The close image leaves the dialog showing; across the row click, close and ensure, the
        // events gain exactly one dismiss before ensure and one after it.
        dialog.showCloseButton().closeImage.performClick();
        assertTrue(dialog.isShowing());
        // Ensure reports first, then the dialog closes and the dismiss listener fires.
        dialog.ensureView.performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("1 另一公司", "dismiss", "ensure", "dismiss"), events);
        // Showing again clears the tag that was set on the earlier show.
        assertNull(dialog.show().getTag());
    }

    @Test
    public void updateDialogButtonsByForceAndOnlyCloseDismisses() {
        // With true as the second argument, cancel and close are hidden, and confirm reports
        // without dismissing, so the dialog stays up.
        UpdateDialog forced = UpdateDialog.create(activity, true, false).setItems(Arrays.asList("1.修复问题", "2.优化体验")).show();
        idle();
        assertEquals(View.GONE, forced.cancelView.getVisibility());
        assertEquals(View.GONE, forced.closeImage.getVisibility());
        assertEquals("2.优化体验", text(forced.recyclerView.getChildAt(1), R.id.update_tv));
        forced.setConfirmListener(() -> events.add("confirm"));
        forced.confirmView.performClick();
        assertTrue(forced.isShowing());

        UpdateDialog optional = UpdateDialog.create(activity, false, false).show();
        optional.setCancelListener(() -> events.add("cancel"));
        assertEquals(View.VISIBLE, optional.cancelView.getVisibility());
        // Cancel reports but leaves the dialog open; only the close image dismisses it.
        optional.cancelView.performClick();
        assertTrue(optional.isShowing());
        optional.closeImage.performClick();
        assertFalse(optional.isShowing());
        assertEquals(Arrays.asList("confirm", "cancel"), events);
        // With true as the third argument, cancel is hidden even when the update is not forced.
        assertEquals(View.GONE, UpdateDialog.create(activity, false, true).cancelView.getVisibility());
    }

    @Test
    public void dialogViewsSizeThemselvesFromTheirRatios() {
        DialogView view = new DialogView(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.widthRatio, "0.5")
                .addAttribute(R.attr.heightRatio, "0.9").addAttribute(R.attr.maxHeightRatio, "0.6").build());
        // The parent offers exactly 5000 px, yet the size comes from screen ratios: width is 0.5
        // of the screen width, and height is capped by maxHeightRatio 0.6 rather than taken from
        // heightRatio 0.9.
        view.measure(MeasureSpec.makeMeasureSpec(5000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(5000, MeasureSpec.EXACTLY));
        assertEquals((int) (ScreenUtils.getScreenWidth() * 0.5f), view.getMeasuredWidth());
        assertEquals((int) (ScreenUtils.getScreenHeight() * 0.6f), view.getMeasuredHeight());

        DialogTextView text = new DialogTextView(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.maxHeightRatio, "0.5").build());
        // With only maxHeightRatio set, an exact 5000 px height is cut to half the display height;
        // a 1000 px display, for example, would give 500.
        text.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(5000, MeasureSpec.EXACTLY));
        assertEquals((int) (activity.getResources().getDisplayMetrics().heightPixels * 0.5f), text.getMeasuredHeight());
    }
}
