/*
 * Auto-complete field that, when tapped while it already holds text, reruns its filter and opens
 * the suggestion dropdown, so earlier suggestions can be seen again without typing.
 */
package com.tcs.djb.mob.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class CustomAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    public CustomAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupClickListener();
    }
    private void setupClickListener() {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("clicked", "true");
                // An empty field does nothing on tap, and the dropdown then opens only through
                // normal typing.
                if(!(((AutoCompleteTextView) v).getText().toString().isEmpty())) {
                    // A null constraint means the current text is not passed to the adapter's
                    // filter, and showDropDown then opens the list without waiting for a
                    // keystroke.
                    getFilter().filter(null);
                    showDropDown();
                }
            }
        });
    }
}
