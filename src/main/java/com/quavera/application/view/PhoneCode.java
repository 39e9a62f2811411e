/*
 * Collects a six-character code through a hidden EditText and shows it across six TextViews, each
 * with an underline View. Each typed or pasted text is moved out of the EditText into digitList,
 * capped at six entries, and the delete key removes the last entry. After every such change
 * showDigits redraws all six slots, highlights the underline of the next empty slot and tells the
 * registered OnInputListener whether the code is complete. Views must be bound before listeners
 * are attached, and initView does this in that order for both constructors.
 */
package com.quavera.application.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavera.application.R;

import java.util.ArrayList;
import java.util.List;

public class PhoneCode extends RelativeLayout {

    /**
     * Ordered characters entered so far, one single-character string per slot; the listeners keep
     * its size between zero and six.
     */
    public List<String> digitList = new ArrayList<>();

    public TextView codeText1, codeText2, codeText3, codeText4, codeText5, codeText6;
    public EditText codeEdit;
    public InputMethodManager inputMethodManager;
    public OnInputListener inputListener;
    public View divider1, divider2, divider3, divider4, divider5, divider6;
    public Context context;

    public PhoneCode(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // Inflating with this as root attaches the layout's children directly into this
        // RelativeLayout, so bindViews can find them through the returned view.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.phone_code, this);
        // Binding must come first because addListeners dereferences codeEdit.
        bindViews(view);
        addListeners();
    }


    /**
     * 调整下划线颜色
     */
    private void updateDividers() {
        int defaultColor = context.getResources().getColor(R.color.color_E0E0E0);
        int selectColor = context.getResources().getColor(R.color.black_33333);

        // Every underline is reset to the default color, then at most one gets the select color:
        // the one at index digitList.size(), the slot the next character will fill. With three
        // digits held divider4 is highlighted; with six held none is.
        divider1.setBackgroundColor(defaultColor);
        divider2.setBackgroundColor(defaultColor);
        divider3.setBackgroundColor(defaultColor);
        divider4.setBackgroundColor(defaultColor);
        divider5.setBackgroundColor(defaultColor);
        divider6.setBackgroundColor(defaultColor);

        if (digitList.size() == 0) {
            divider1.setBackgroundColor(selectColor);
        }
        if (digitList.size() == 1) {
            divider2.setBackgroundColor(selectColor);
        }
        if (digitList.size() == 2) {
            divider3.setBackgroundColor(selectColor);
        }
        if (digitList.size() == 3) {
            divider4.setBackgroundColor(selectColor);
        }
        if (digitList.size() == 4) {
            divider5.setBackgroundColor(selectColor);
        }
        if (digitList.size() == 5) {
            divider6.setBackgroundColor(selectColor);
        }
    }

    /**
     * 刷新数字showDigit
     */
    private void showDigits() {
        String digit1 = "";
        String digit2 = "";
        String digit3 = "";
        String digit4 = "";
        String digit5 = "";
        String digit6 = "";
        // Slots beyond the list size get an empty string so deleted characters vanish from their
        // TextViews; with length 2 only codeText1 and codeText2 show text.
        int length = digitList.size();

        if (length >= 1) {
            digit1 = digitList.get(0);
        }
        if (length >= 2) {
            digit2 = digitList.get(1);
        }
        if (length >= 3) {
            digit3 = digitList.get(2);
        }
        if (length >= 4) {
            digit4 = digitList.get(3);
        }
        if (length >= 5) {
            digit5 = digitList.get(4);
        }
        if (length >= 6) {
            digit6 = digitList.get(5);
        }
        codeText1.setText(digit1);
        codeText2.setText(digit2);
        codeText3.setText(digit3);
        codeText4.setText(digit4);
        codeText5.setText(digit5);
        codeText6.setText(digit6);

        updateDividers();
        // Runs after every add or delete, so the listener hears onIncomplete on each partial
        // change and onSuccess whenever six are held.
        notifyResult();
    }

    /**
     * 获取code
     */
    public String getPhoneCode() {
        // Joins digitList in order; returns an empty string when nothing is entered.
        StringBuilder builder = new StringBuilder();
        for (String digit : digitList) {
            builder.append(digit);
        }
        return builder.toString();
    }

    /**
     * 设置输入监听事件
     */
    public void setOnInputListener(OnInputListener listener) {
        inputListener = listener;
    }

    /**
     * 清空
     */
    public void clearInput() {
        // Resets the list, the six slots and the underlines, but does not call notifyResult, so
        // the listener gets no callback for a clear.
        digitList.clear();
        codeText1.setText("");
        codeText2.setText("");
        codeText3.setText("");
        codeText4.setText("");
        codeText5.setText("");
        codeText6.setText("");
        updateDividers();
    }

    /**
     * 分割输入编码
     */
    private List<String> splitCode(String code) {
        // Splits into single characters: lengths one to five give that many entries, and longer
        // text falls through to the last block, which keeps only the first six, so "1234567"
        // yields 1 to 6 and drops the 7. Callers pass only non-empty text; an empty string would
        // reach substring(0, 1) and throw.
        List<String> digits = new ArrayList<>();
        if (code.length() == 1) {
            digits.add(code);
            return digits;
        }
        if (code.length() == 2) {
            digits.add(code.substring(0, 1));
            digits.add(code.substring(1, 2));
            return digits;
        }
        if (code.length() == 3) {
            digits.add(code.substring(0, 1));
            digits.add(code.substring(1, 2));
            digits.add(code.substring(2, 3));
            return digits;
        }
        if (code.length() == 4) {
            digits.add(code.substring(0, 1));
            digits.add(code.substring(1, 2));
            digits.add(code.substring(2, 3));
            digits.add(code.substring(3, 4));
            return digits;
        }
        if (code.length() == 5) {
            digits.add(code.substring(0, 1));
            digits.add(code.substring(1, 2));
            digits.add(code.substring(2, 3));
            digits.add(code.substring(3, 4));
            digits.add(code.substring(4, 5));
            return digits;
        }
        digits.add(code.substring(0, 1));
        digits.add(code.substring(1, 2));
        digits.add(code.substring(2, 3));
        digits.add(code.substring(3, 4));
        digits.add(code.substring(4, 5));
        digits.add(code.substring(5, 6));
        return digits;
    }


    /**
     * 通知输入事件
     */
    private void notifyResult() {
        if (inputListener == null) return;
        if (digitList.size() == 6) {
            inputListener.onSuccess(getPhoneCode());
        } else {
            inputListener.onIncomplete();
        }
    }

    /**
     * 添加监听事件
     */
    private void addListeners() {
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && editable.length() > 0) {
                    // Emptying the field keeps each keystroke or paste arriving as fresh text; the
                    // nested afterTextChanged this triggers sees empty text and is skipped by the
                    // length check.
                    codeEdit.setText("");
                    // Only the slots left of the six are filled; once six digits are held, further
                    // typing is dropped.
                    if (digitList.size() < 6) {
                        List<String> digits = splitCode(editable.toString());
                        // The sublist caps additions at the free slots: with four digits held and
                        // "789" pasted, min(3, 6 - 4) = 2, so only "7" and "8" are added.
                        digitList.addAll(digits.subList(0, Math.min(digits.size(), 6 - digitList.size())));
                        showDigits();
                    }
                }
            }
        });

        codeEdit.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Acting only on ACTION_DOWN removes one character per press rather than one for
                // the down and another for the up event.
                if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN
                        && digitList.size() > 0) {
                    digitList.remove(digitList.size() - 1);
                    showDigits();
                    // Returning true consumes the delete; with an empty list false lets the
                    // EditText handle the key normally.
                    return true;
                }
                return false;
            }
        });
    }

    public void requestInput() {
        codeEdit.setFocusable(true);

        if (inputMethodManager == null || codeEdit == null) {
            return;
        }

        // The keyboard request is posted to run 200 ms later on the view's message queue rather
        // than immediately.
        codeEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(PhoneCode.this.codeEdit, 0);
            }
        }, 200);
    }

    /**
     * 绑定控件
     *
     * @param view 父布局
     */
    private void bindViews(View view) {
        codeText1 = view.findViewById(R.id.tv_code1);
        codeText2 = view.findViewById(R.id.tv_code2);
        codeText3 = view.findViewById(R.id.tv_code3);
        codeText4 = view.findViewById(R.id.tv_code4);
        codeText5 = view.findViewById(R.id.tv_code5);
        codeText6 = view.findViewById(R.id.tv_code6);
        codeEdit = view.findViewById(R.id.et_code);
        divider1 = view.findViewById(R.id.v1);
        divider2 = view.findViewById(R.id.v2);
        divider3 = view.findViewById(R.id.v3);
        divider4 = view.findViewById(R.id.v4);
        divider5 = view.findViewById(R.id.v5);
        divider6 = view.findViewById(R.id.v6);
    }

    /**
     * Called from notifyResult after each change: onSuccess carries the joined six-character code,
     * onIncomplete signals fewer than six.
     */
    public interface OnInputListener {
        void onSuccess(String code);

        void onIncomplete();
    }
}
