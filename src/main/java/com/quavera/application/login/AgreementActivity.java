/*
 * Shows a page titled by a string passed in the launch Bundle under Constants.agreementTitle.
 * launch starts it with the caller's extras. initView reads the title from those extras, and
 * initData puts it on the title bar and in title2. initData also wires the title bar: the left
 * button closes the page, and the right one opens PushMessageActivity. No presenter backs the
 * page.
 */
package com.quavera.application.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.quavera.application.R;
import com.quavera.application.base.BasePresenter;
import com.quavera.application.base.MvpActivity;
import com.quavera.application.common.Constants;
import com.quavera.application.message.PushMessageActivity;

public class AgreementActivity extends MvpActivity {

    public String pageTitle = "";
    @BindView(R.id.title2)
    public TextView title2;

    public static void launch(Context context, @Nullable Bundle args) {
        Intent intent = new Intent(context, AgreementActivity.class);
        // With CLEAR_TOP and SINGLE_TOP together, an instance already in the task has the
        // activities above it cleared and receives the intent, instead of a second copy being
        // created.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (args != null) {
            intent.putExtras(args);
        }
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        if (getIntent().getExtras() != null) {
            // pageTitle stays empty when the page is launched without arguments.
            pageTitle = getIntent().getExtras().getString(Constants.agreementTitle);
        }
    }

    @Override
    public void initData() {
        titleBar.setTitle(pageTitle);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right button forwards the same extras this page received, so the title key
                // travels on to PushMessageActivity unchanged.
                PushMessageActivity.start(AgreementActivity.this,getIntent().getExtras());
            }
        });
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // title2 shows a fixed prefix followed by pageTitle, so an empty pageTitle leaves just the
        // prefix.
        title2.setText("示例应用" + pageTitle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.agreement_activity;
    }

    @Override
    public BasePresenter createPresenter() {
        // A null presenter: this page does no work beyond showing its title and links.
        return null;
    }
}
