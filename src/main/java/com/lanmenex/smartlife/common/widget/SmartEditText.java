package com.lanmenex.smartlife.common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that can show what is typed in groups (setPattern: {3, 4, 4} shows a phone number
 * as "138 0013 8000" and takes at most 11 characters). getTextEx() gives the text without the
 * group spaces and without blanks around it; setTextEx() shows a text in the groups.
 */
public class SmartEditText extends AppCompatEditText {

    private int[] mPattern;
    private boolean mFormatting;

    public SmartEditText(Context context) {
        super(context);
        init();
    }

    public SmartEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SmartEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mFormatting || mPattern == null) {
                    return;
                }
                String formatted = format(s.toString());
                if (!formatted.equals(s.toString())) {
                    mFormatting = true;
                    s.replace(0, s.length(), formatted);
                    mFormatting = false;
                }
            }
        });
    }

    /**
     * Sets the sizes of the groups; null shows the text as it is typed.
     */
    public void setPattern(int[] pattern) {
        mPattern = pattern;
        if (pattern != null) {
            int total = 0;
            for (int size : pattern) {
                total += size;
            }
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(total + pattern.length - 1)});
        }
    }

    private String format(String text) {
        String raw = text.replace(" ", "");
        StringBuilder builder = new StringBuilder();
        int index = 0;
        for (int i = 0; i < mPattern.length && index < raw.length(); i++) {
            if (i > 0) {
                builder.append(' ');
            }
            int end = Math.min(raw.length(), index + mPattern[i]);
            builder.append(raw, index, end);
            index = end;
        }
        return builder.toString();
    }

    public String getTextEx() {
        String text = getText() == null ? "" : getText().toString();
        if (mPattern != null) {
            text = text.replace(" ", "");
        }
        return text.trim();
    }

    public void setTextEx(String text) {
        String value = text == null ? "" : text;
        if (mPattern != null) {
            value = format(value);
        }
        setText(value);
        setSelection(getText() == null ? 0 : getText().length());
    }
}
