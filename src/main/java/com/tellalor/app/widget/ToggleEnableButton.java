package com.tellalor.app.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * A button that enables itself only while every condition added with checkRegex holds: each
 * watched EditText is non-empty and its text contains a match of its pattern (an empty pattern
 * asks only for some text; "^\\w+" for text starting with a word character), and each watched
 * CheckBox is checked. The state is re-evaluated whenever a watched field changes. With no
 * condition added it behaves as a plain Button.
 */
public class ToggleEnableButton extends Button {

    private final List<Condition> conditions = new ArrayList<>();

    public ToggleEnableButton(Context context) {
        super(context);
    }

    public ToggleEnableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleEnableButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ToggleEnableButton checkRegex(final EditText editText, String regex) {
        // An invalid pattern throws here, at the moment the condition is added.
        final Pattern pattern = Pattern.compile(regex);
        conditions.add(new Condition() {
            @Override
            public boolean isMet() {
                CharSequence text = editText.getText();
                // find() accepts a match anywhere in the text; anchor the pattern with ^ and $ to
                // require the whole text.
                return !TextUtils.isEmpty(text) && pattern.matcher(text).find();
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshEnabled();
            }
        });
        // The button is evaluated at once, so it matches the current field contents as soon as the
        // condition is added.
        refreshEnabled();
        return this;
    }

    public ToggleEnableButton checkRegex(final CheckBox checkBox) {
        conditions.add(new Condition() {
            @Override
            public boolean isMet() {
                return checkBox.isChecked();
            }
        });
        // This replaces any checked-change listener already set on the CheckBox, since only one is
        // kept. Text watchers, by contrast, add up.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                refreshEnabled();
            }
        });
        refreshEnabled();
        return this;
    }

    private void refreshEnabled() {
        // With no conditions the button stays enabled, and the first unmet condition is enough to
        // disable it.
        boolean enabled = true;
        for (Condition condition : conditions) {
            if (!condition.isMet()) {
                enabled = false;
                break;
            }
        }
        setEnabled(enabled);
    }

    private interface Condition {
        boolean isMet();
    }
}
