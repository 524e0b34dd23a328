package com.privoza.dictatetv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The dictated word. Its spacing is TextView's own letter spacing (setLetterSpacing, in ems),
 * which puts half of the extra space on each side of every character, so a spaced word stays
 * centred; the text itself is left as given.
 */
public class SpaceTextView extends TextView {

    public SpaceTextView(Context context) {
        super(context);
    }

    public SpaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
