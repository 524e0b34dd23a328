/*
 * Measures and lays out the project's custom views on a plain Robolectric activity and checks
 * their geometry and focus. FlowLayout placement is worked out from padding, spacing and margins,
 * and the result screen's menu label is sized by percent. MyGridView must keep its selection
 * across focus changes and draw the selected child last. Probe subclasses MyGridView only to reach
 * its protected drawing order.
 */
package com.privoza.dictatetv.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privoza.dictatetv.R;
import com.privoza.dictatetv.ui.view.FlowLayout;
import com.privoza.dictatetv.ui.view.MyGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The project's own views: FlowLayout's rows, the percent frame's sizing, MyGridView's focus and drawing order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-television-mdpi")
public class ViewsTest {

	/**
	 * JUnit makes a new test instance per test, so each test hosts its views in a freshly set-up
	 * activity.
	 */
	private final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void flowLayoutWrapsRowsWithSpacingMarginsAndPadding() {
		FlowLayout flow = new FlowLayout(screen);
		flow.setPadding(10, 10, 10, 10);
		flow.setChildSpacing(20);
		flow.setRowSpacing(15);
		// Widths 100, 100 | 100, 100 (5 left margin) | 400 (wider than a row) | 100.
		int[] widths = { 100, 100, 100, 100, 400, 100 };
		List<View> children = new ArrayList<>();
		for (int w : widths) {
			View child = new View(screen);
			MarginLayoutParams lp = new MarginLayoutParams(w, 40);
			// Only the fourth child, index 3, gets the 5-pixel left margin.
			if (children.size() == 3) {
				lp.leftMargin = 5;
			}
			flow.addView(child, lp);
			children.add(child);
		}
		flow.measure(MeasureSpec.makeMeasureSpec(350, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST));
		flow.layout(0, 0, 350, flow.getMeasuredHeight());
		// Row width 330 within the padding: a third 100 (230 + 20 + 100 > 340) starts row two.
		int[][] places = { { 10, 10 }, { 130, 10 }, { 10, 65 }, { 135, 65 }, { 10, 120 }, { 10, 175 } };
		// Child 1 sits at 10 + 100 + 20 = 130, and child 3 at 10 + 100 + 20 + 5 = 135 for its
		// margin. Rows step 40 + 15 = 55, so tops run 10, 65, 120, 175, and the 400-wide child
		// takes a row alone.
		for (int i = 0; i < places.length; i++) {
			assertEquals("x of " + i, places[i][0], children.get(i).getLeft());
			assertEquals("y of " + i, places[i][1], children.get(i).getTop());
		}
		// Four rows of 40, three gaps of 15, padding 10 twice.
		assertEquals(4 * 40 + 3 * 15 + 20, flow.getMeasuredHeight());
	}

	@Test
	public void percentFrameSizesTheResultButtonsLabelToItsWidth() {
		View finish = screen.getLayoutInflater().inflate(R.layout.activity_dictatefinish, null);
		View menu = finish.findViewById(R.id.finish_menu);
		// An exact 150 by 150 gives the label's percent width a known parent size.
		menu.measure(MeasureSpec.makeMeasureSpec(150, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(150, MeasureSpec.EXACTLY));
		TextView label = (TextView) ((android.view.ViewGroup) menu).getChildAt(0);
		assertEquals("菜单", label.getText().toString());
		// app:layout_widthPercent="100%" of the frame less its padding, not the text's own width.
		assertEquals(150 - menu.getPaddingLeft() - menu.getPaddingRight(), label.getMeasuredWidth());
	}

	@Test
	public void gridKeepsItsSelectionWhenFocusComesBackAndDrawsItLast() {
		LinearLayout row = new LinearLayout(screen);
		Button tab = new Button(screen);
		row.addView(tab, 200, 100);
		Probe grid = new Probe(screen);
		grid.setNumColumns(4);
		grid.setAdapter(new ArrayAdapter<>(screen, android.R.layout.simple_list_item_1,
				Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8")));
		row.addView(grid, 800, 400);
		screen.setContentView(row);
		shadowOf(getMainLooper()).idle();
		// Focus enters the grid before the selection is set, then leaves for the tab, so the
		// selection must survive a round trip.
		grid.requestFocus();
		grid.setSelection(6);
		shadowOf(getMainLooper()).idle();
		tab.requestFocus();
		assertTrue(tab.isFocused());
		// Focus comes back from the tab on the left, level with the first row.
		grid.requestFocus(View.FOCUS_RIGHT, new Rect(-200, 0, -1, 40));
		shadowOf(getMainLooper()).idle();
		assertTrue(grid.isFocused());
		// Position 6 is in the second row, yet the incoming rectangle is level with the first row,
		// and the grid still keeps 6.
		assertEquals(6, grid.getSelectedItemPosition());

		grid.setSelection(2);
		shadowOf(getMainLooper()).idle();
		List<Integer> order = new ArrayList<>();
		// Child indices match positions here, so selected child 2 moving to the end means it is
		// drawn over its neighbours while the rest keep their order.
		for (int i = 0; i < grid.getChildCount(); i++) {
			order.add(grid.order(grid.getChildCount(), i));
		}
		assertEquals(Arrays.asList(0, 1, 3, 4, 5, 6, 7, 2), order);
	}

	/** Reads MyGridView's drawing order. */
	static class Probe extends MyGridView {
		Probe(Activity context) {
			super(context);
		}

		/**
		 * Calls the protected getChildDrawingOrder with the real child count.
		 */
		int order(int count, int i) {
			return getChildDrawingOrder(count, i);
		}
	}
}
