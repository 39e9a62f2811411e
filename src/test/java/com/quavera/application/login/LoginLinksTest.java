/*
 * Checks that both login screens open the service agreement, privacy policy and about pages in
 * CommonWebViewActivity, and that a double back press on either login screen finishes both.
 * tapTitle finds a clickable span by its exact text and fires it. webUrl takes the next started
 * intent and reads the URL out of its params map. Each tap must therefore be followed by exactly
 * one webUrl call, which keeps the queue of started activities in step.
 */
package com.quavera.application.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import com.quavera.application.AppTestBase;
import com.quavera.application.R;
import com.quavera.application.common.Constants;
import com.quavera.application.webview.CommonWebViewActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginLinksTest extends AppTestBase {

    /** The URL the next started CommonWebViewActivity is asked to open. */
    @SuppressWarnings("unchecked")
    static String webUrl(Activity activity) {
        // getNextStartedActivity removes the intent from Robolectric's queue. A second call after
        // one tap reads the following start or null, and a null here throws before the class
        // check.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The extra is a Map stored under Constants.webviewParams, and the URL sits inside it
        // under Constants.webUrl, hence the unchecked cast.
        return (String) ((Map<String, Object>) intent.getSerializableExtra(Constants.webviewParams)).get(Constants.webUrl);
    }

    /** Taps the 《…》 title that starts with the given text in the agreement line. */
    static void tapTitle(TextView agreement, String title) {
        Spanned text = (Spanned) agreement.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            // Spans are matched on the whole text they cover, including the 《》 brackets, so the
            // title passed in must be exactly that text.
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(title)) {
                span.onClick(agreement);
                return;
            }
        }
        // Reached only when no span covers the text; the test then fails and names the missing
        // title.
        throw new AssertionError("no link " + title);
    }

    @Test
    public void agreementPrivacyAndAboutLinksOpenTheirPages() {
        AccountLoginActivity account = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        PswLoginActivity psw = Robolectric.buildActivity(PswLoginActivity.class).setup().get();
        // Both login screens have the agreement line and the about link, so the same three taps
        // are checked on each.
        for (Activity activity : new Activity[]{account, psw}) {
            TextView agreement = activity.findViewById(R.id.agreement_tv);
            tapTitle(agreement, "《本应用服务协议》");
            assertEquals(Constants.userAgreementUrl, webUrl(activity));
            tapTitle(agreement, "《隐私政策》");
            assertEquals(Constants.privacyAgreementUrl, webUrl(activity));
            activity.findViewById(R.id.to_know_tv).performClick();
            assertEquals(Constants.aboutUrl, webUrl(activity));
        }
        // InputSmsActivity has only the about link, read through its knowTv field, and no
        // agreement line.
        InputSmsActivity sms = Robolectric.buildActivity(InputSmsActivity.class).setup().get();
        sms.knowTv.performClick();
        assertEquals(Constants.aboutUrl, webUrl(sms));
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishesEveryScreen() {
        AccountLoginActivity account = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        PswLoginActivity psw = Robolectric.buildActivity(PswLoginActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        account.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(account.getString(R.string.main_exit), ShadowToast.getTextOfLatestToast());
        // the app reads the wall clock: a press 2.1 s later only warns again
        account.lastBackPressTime -= 2100;
        // Reset so the next assertion sees a toast from the second press and not the one left over
        // from the first.
        ShadowToast.reset();
        account.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(account.getString(R.string.main_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(account.isFinishing() || psw.isFinishing());
        account.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // One screen's double press also finishes the other login screen, so the exit reaches
        // every open activity.
        assertTrue(account.isFinishing() && psw.isFinishing());

        // Fresh screens show the same from the password screen, where the two presses come back to
        // back and so fall within the window.
        account = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        PswLoginActivity psw2 = Robolectric.buildActivity(PswLoginActivity.class).setup().get();
        psw2.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(account.isFinishing() || psw2.isFinishing());
        psw2.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(account.isFinishing() && psw2.isFinishing());
    }
}
