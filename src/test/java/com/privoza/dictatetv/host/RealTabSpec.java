package com.privoza.dictatetv.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** The framework's TabSpec, unshadowed, to go with RealTabHost. */
@Implements(TabHost.TabSpec.class)
public class RealTabSpec {
}
