package com.privoza.dictatetv.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow replaces addTab and setCurrentTab and never puts the tab
 * indicators into the TabWidget; this one shadows nothing, so the framework's TabHost runs as on
 * a device (robolectric.properties registers it).
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
