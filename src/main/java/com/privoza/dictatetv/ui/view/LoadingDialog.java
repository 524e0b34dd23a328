/*
 * Shows an animated GIF loading indicator in a dialog with a transparent window background. The
 * image is square, and its size is scaled to the screen width and density read from Constant.
 */
package com.privoza.dictatetv.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.privoza.dictatetv.R;
import com.privoza.dictatetv.ui.common.Constant;

/**
 * ClassName: LoadingDialog  
 * @description loading加载框
 */
public class LoadingDialog extends Dialog {
    private ImageView loading_iv;
    public LoadingDialog(Context context) {
        super(context);
        this.getWindow().setBackgroundDrawable(
            new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_loading);

        loading_iv=(ImageView) findViewById(R.id.dialog_loading);
        // Example: with 320 dpi and width 1920, dpinum is 2 and widthnum is 1, so the size is 480
        // × 1 / 2 = 240 dp, which is 480 px at density 2.
        float dpinum=Constant.getDpi()/DisplayMetrics.DENSITY_DEFAULT;
        float widthnum=Constant.getWidth()/1920;
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)loading_iv.getLayoutParams();
        params.width=(int) dpToPx(context, 480.0f*widthnum/dpinum);
        params.height=(int) dpToPx(context, 480.0f*widthnum/dpinum);
        // asGif makes Glide decode the drawable as an animated GIF.
        Glide.with(context).load(R.drawable.loading).asGif().into(loading_iv);
    }

    public LoadingDialog setMessage(String message) {
        // Returns this dialog for chaining without reading message.
        return this;
    }
    private float dpToPx(Context context,float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
