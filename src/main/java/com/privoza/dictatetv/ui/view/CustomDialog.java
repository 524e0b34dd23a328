/*
 * Builds a dialog from dialog_normal_layout with a title, either a message or a custom content
 * view, and up to two buttons. Every size is read from DpiUtil's dialog parameters and converted
 * from dp to pixels. The Builder setters only store values and return the builder for chaining.
 * create() does all inflation, sizing, text and listener wiring in one pass, so setters called
 * after create() do not change a dialog already built. The dialog swallows the BACK key press, so
 * BACK does not close it.
 */
package com.privoza.dictatetv.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privoza.dictatetv.R;
import com.privoza.dictatetv.ui.entity.DialogParameterAdapterEntity;
import com.privoza.dictatetv.util.DpiUtil;

public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
	}

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the BACK key press returns true before Dialog's default handling runs, so that
		// handling never sees it.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	public static class Builder {
		private Context context;
		private String title;
		private String message;
		/**
		 * Defaults to true, so the message and content area are centered unless
		 * setMessageCenter(false) is called.
		 */
		private boolean isMessageCenter = true;
		private String positiveButtonText;
		private String negativeButtonText;
		private View contentView;
		private DialogParameterAdapterEntity parameterAdapterEntity;
		/**
		 * These listeners are package-private; create() wraps each one in a button click handler.
		 */
		DialogInterface.OnClickListener positiveButtonClickListener;
		DialogInterface.OnClickListener negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setMessage(int message) {
			// The resource id is resolved at set time through context.getText, so the stored text
			// does not follow later configuration changes.
			this.message = (String) context.getText(message);
			return this;
		}

		/**
		 * Sets whether the dialog message is centered
		 * 
		 * @param isMessageCenter
		 * @return
		 */
		public Builder setMessageCenter(Boolean isMessageCenter) {
			this.isMessageCenter = isMessageCenter;
			return this;
		}

		/**
		 * Sets the view shown when no message is set
		 * 
		 * @param v
		 * @return
		 */
		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
			this.positiveButtonText = (String) context.getText(positiveButtonText);
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
			this.negativeButtonText = (String) context.getText(negativeButtonText);
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public CustomDialog create() {
			// The parameters are read on each create() call, so each dialog uses the values
			// DpiUtil holds at that moment.
			parameterAdapterEntity=DpiUtil.getInstance().getDialogParameAdapter();
			final CustomDialog dialog;
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			dialog = new CustomDialog(context, R.style.Dialog);
			View layout = inflater.inflate(R.layout.dialog_normal_layout, null);
			// This attaches the layout to the dialog with MATCH_PARENT width and WRAP_CONTENT
			// height before its children are resized.
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			LinearLayout total_ll=(LinearLayout)layout.findViewById(R.id.dialog_ll_total);
			// These casts depend on the parent types in dialog_normal_layout. Changing a parent
			// container in the XML breaks the matching cast here.
			FrameLayout.LayoutParams total_lp=(FrameLayout.LayoutParams)total_ll.getLayoutParams();
			total_lp.width=(int) dpToPx(parameterAdapterEntity.getTotal_width_size());
			total_lp.height=(int) dpToPx(parameterAdapterEntity.getTotal_height_size());
			FrameLayout title_fl=(FrameLayout)layout.findViewById(R.id.dialog_fl_title);
			LinearLayout.LayoutParams title_fl_lp=(LinearLayout.LayoutParams)title_fl.getLayoutParams();
			title_fl_lp.height=(int) dpToPx(parameterAdapterEntity.getTitle_height_size());
			TextView title_tv = ((TextView) layout.findViewById(R.id.title));
			FrameLayout.LayoutParams  title_tv_lp=(FrameLayout.LayoutParams)title_tv.getLayoutParams();
			title_tv_lp.height=(int) dpToPx(parameterAdapterEntity.getTitle_tv_height_size());
			title_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, parameterAdapterEntity.getTitle_tv_size());
			ImageView logo=((ImageView)layout.findViewById(R.id.dialog_logo));
			FrameLayout.LayoutParams logo_lp=(FrameLayout.LayoutParams)logo.getLayoutParams();
			logo_lp.width=(int) dpToPx(parameterAdapterEntity.getLogo_width_size());
			// Both width and height come from getLogo_width_size, so the logo is always square.
			logo_lp.height=(int) dpToPx(parameterAdapterEntity.getLogo_width_size());
			logo_lp.leftMargin=(int) dpToPx(parameterAdapterEntity.getLogo_left_size());
			TextView content_tv=((TextView) layout.findViewById(R.id.message));
			LinearLayout.LayoutParams content_lp=(LinearLayout.LayoutParams)content_tv.getLayoutParams();
			content_lp.leftMargin=(int) dpToPx(parameterAdapterEntity.getContent_left_size());
			content_lp.topMargin=(int) dpToPx(parameterAdapterEntity.getContent_top_size());
			// The left and right margins share one value, and the top and bottom margins share
			// another, so the message is inset evenly on opposite sides.
			content_lp.rightMargin=(int) dpToPx(parameterAdapterEntity.getContent_left_size());
			content_lp.bottomMargin=(int) dpToPx(parameterAdapterEntity.getContent_top_size());
			content_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, parameterAdapterEntity.getContent_tv_size());
			LinearLayout bottom_ll=((LinearLayout) layout.findViewById(R.id.dialog_ll_bottom));
			LinearLayout.LayoutParams bottom_lp=(LinearLayout.LayoutParams)bottom_ll.getLayoutParams();
			bottom_lp.height=(int) dpToPx(parameterAdapterEntity.getBtn_height_size());
			bottom_lp.leftMargin=(int) dpToPx(parameterAdapterEntity.getBtn_margin_size());
			bottom_lp.topMargin=(int) dpToPx(parameterAdapterEntity.getBtn_margin_size());
			bottom_lp.rightMargin=(int) dpToPx(parameterAdapterEntity.getBtn_margin_size());
			bottom_lp.bottomMargin=(int) dpToPx(parameterAdapterEntity.getBtn_margin_size());
			View view=layout.findViewById(R.id.dialog_view);
			LinearLayout.LayoutParams view_lp=(LinearLayout.LayoutParams)view.getLayoutParams();
			// dialog_view's width is set from the button spacing value, so the gap it makes
			// between the two buttons scales with the other sizes.
			view_lp.width=(int) dpToPx(parameterAdapterEntity.getBtn_margin_left_size());
			Button positive_btn=((Button) layout.findViewById(R.id.positiveButton));
			// Both buttons use the content text size, so they match the message text.
			positive_btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, parameterAdapterEntity.getContent_tv_size());
			Button negative_btn=((Button) layout.findViewById(R.id.negativeButton));
			negative_btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, parameterAdapterEntity.getContent_tv_size());
			// A button whose text is null is set to GONE. A button that has text but no listener
			// is shown with no click handler set here.
			if (positiveButtonText != null) {
				positive_btn.setText(positiveButtonText);
				positive_btn.requestFocus();
				if (positiveButtonClickListener != null) {
					positive_btn.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// The listener receives the dialog and BUTTON_POSITIVE. Nothing here
							// dismisses the dialog, so closing it is up to the listener.
							positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
						}
					});
		
				}
			} else {
				positive_btn.setVisibility(View.GONE);
			}

			if (negativeButtonText != null) {
				negative_btn.setText(negativeButtonText);
				if (negativeButtonClickListener != null) {
					negative_btn.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// The negative button works the same way, passing BUTTON_NEGATIVE and
							// also leaving dismissal to the listener.
							negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
						}
					});
				
				}
			}else {
				negative_btn.setVisibility(View.GONE);
			}
			
			// When no title is set, the title view keeps whatever text the layout gives it.
			if (title != null) {

				title_tv.setText(title);

			}

			// A message takes precedence over contentView. If both are null, the content area is
			// left as inflated.
			if (message != null) {
					((TextView) layout.findViewById(R.id.message)).setText(message);
			} else if (contentView != null) {
				// without a message, the custom content view replaces the content area
				((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
						((LinearLayout) layout.findViewById(R.id.content)).addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.MATCH_PARENT));
			} 

			// Gravity is applied to the content container and the message view. When contentView
			// has replaced the message, the message view is gone and its lookup gives null.
			if (!isMessageCenter) {
				((LinearLayout) layout.findViewById(R.id.content)).setGravity(Gravity.LEFT);
				((TextView) layout.findViewById(R.id.message)).setGravity(Gravity.LEFT);
			} else {
				((LinearLayout) layout.findViewById(R.id.content)).setGravity(Gravity.CENTER);
				((TextView) layout.findViewById(R.id.message)).setGravity(Gravity.CENTER);
			}
			// Focus is requested again after all views are set up, so key navigation starts on the
			// positive button.
			positive_btn.setFocusable(true);
			positive_btn.requestFocus();
			// Sets the fully configured layout as the dialog's content before the dialog is
			// returned.
			dialog.setContentView(layout);
			return dialog;
		}
		
		private float dpToPx(float dp) {
			// This uses the builder's context, so the density comes from whatever context was
			// given to the Builder.
			return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.context.getResources().getDisplayMetrics());
		}
	}

}
