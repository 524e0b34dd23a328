/*
 * Runs a payment screen. On creation it clears earlier QR images and requests the book's price and
 * payment link in the background. updateUI then shows the prices and turns the link into a QR
 * image file, which Glide loads. Two runnables post to one main-thread Handler: a 1 s tick that
 * closes the screen after 300 ticks, and a 2 s poll that starts a PayTask to ask whether the
 * lesson is unlocked. A PayTask posts the next poll unless it sees the unlock; onPause and onStop
 * break that chain and onResume starts it again.
 */
package com.privoza.dictatetv.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.privoza.dictatetv.R;
import com.privoza.dictatetv.task.BaseTask;
import com.privoza.dictatetv.ui.common.BaseActivity;
import com.privoza.dictatetv.ui.common.HttpOperate;
import com.privoza.dictatetv.ui.common.ScreenManager;
import com.privoza.dictatetv.ui.common.SharePreferencesOperate;
import com.privoza.dictatetv.ui.entity.NotifyInfoEntity;
import com.privoza.dictatetv.ui.entity.PayInfoEntity;
import com.privoza.dictatetv.ui.entity.PayParameterAdapterEntity;
import com.privoza.dictatetv.ui.view.CustomDialog;
import com.privoza.dictatetv.util.DpiUtil;
import com.privoza.dictatetv.util.FileUtil;
import com.privoza.dictatetv.util.QRCodeUtil;
import com.privoza.dictatetv.util.StringUtil;
import com.privoza.dictatetv.util.ToastUtil;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a payment QR code for the stored book. Payment is confirmed either by polling the lesson
 * unlock state or by notifyMessage. Either way the activity finishes with result RESULT_OK
 * and the extra type "pay".
 */
public class PayActivity extends BaseActivity {

    private ImageView imageView;
    private TextView paytitle_tv,saleprice_tv,pricehint_tv,originalprice_tv,info_tv;
    /**
     * Query string built in onCreate from uid, bookId and a fixed adviser id, and sent by
     * doLongTask.
     */
    private String url;
    private BaseTask task;
    /**
     * resultData keeps the raw price reply from doLongTask until updateUI reads it; payFilePath is
     * the QR image file last written.
     */
    private String resultData,payFilePath;
    private PayInfoEntity payInfoEntity;
    private ImageView hint_iv;
    private LinearLayout info_ll,hint_ll;
    /**
     * totalNum counts poll messages and totalTime counts 1 s ticks; neither is ever reset, so both
     * limits cover the activity's whole life, across pause and resume.
     */
    private long totalNum = 0L,totalTime = 0L;
    /**
     * The latest unlock check, kept so the lifecycle methods and the unlock branch can cancel it.
     */
    private PayTask payTask;
    private Gson gson;
    private PayParameterAdapterEntity parameterAdapterEntity;
    private String uid,bookId,userLessonId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        gson = new Gson();
        ScreenManager.getScreenManager().pushActivity(PayActivity.this);
        // userLessonId comes from the launching Intent and is used only by the unlock check; uid
        // and bookId come from shared preferences and feed both requests.
        userLessonId = getIntent().getStringExtra("userLessonId");
        uid = SharePreferencesOperate.getInstance().ReadStringFromPreferences(this,"uid");
        bookId = SharePreferencesOperate.getInstance().ReadStringFromPreferences(this,"bookId");
        // Must be read before initView, which sizes the views from it.
        parameterAdapterEntity = DpiUtil.getInstance().getPayParameAdapter();
        initView();
        // Clears QR images left by earlier visits before a new one is written into the same
        // folder.
        FileUtil.delAllFile(getFilesDir().getPath()+"/image/pay");
        Map<String, String> maps = new HashMap<>();
        maps.put("uid", uid);
        maps.put("dictationBookId", bookId);
        maps.put("adviserId", "4661");
        url = StringUtil.getInstance().createLinkStirng(maps);
        // doLongTask fills resultData, which updateUI then reads, so the two must run in that
        // order.
        task = new BaseTask(PayActivity.this,true,"初始化中，请稍候...");
        task.execute();
        // The 1 s tick starts with the screen and keeps counting while it is paused.
        mHandler.postDelayed(timeRunnable, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The unlock poll runs while the screen is shown; onPause and onStop remove it.
        mHandler.postDelayed(runnable, 2000);
    }

    private void initView(){
        imageView = (ImageView) findViewById(R.id.pay_imageview);
        paytitle_tv = (TextView) findViewById(R.id.pay_title);
        saleprice_tv = (TextView) findViewById(R.id.pay_tv_saleprice);
        pricehint_tv = (TextView) findViewById(R.id.pay_tv_pricehint);
        originalprice_tv = (TextView) findViewById(R.id.pay_tv_originelprice);
        info_tv = (TextView) findViewById(R.id.pay_tv_info);
        info_ll = (LinearLayout) findViewById(R.id.pay_ll_info);
        hint_iv = (ImageView) findViewById(R.id.pay_hint);
        hint_ll = (LinearLayout) findViewById(R.id.pay_ll_hint);
        // Layout params are changed in place without setLayoutParams; this works because it runs
        // in onCreate, before the first layout pass.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        params.width = (int) dpToPx(parameterAdapterEntity.getCode_width_size());
        params.height = (int) dpToPx(parameterAdapterEntity.getCode_height_size());
        params.topMargin = (int) dpToPx(parameterAdapterEntity.getTitle_tv_bottom_size());
        paytitle_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, parameterAdapterEntity.getTitle_tv_size());
        saleprice_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,parameterAdapterEntity.getInfo_tv_size() * 2);
        pricehint_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,parameterAdapterEntity.getInfo_tv_size());
        originalprice_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,parameterAdapterEntity.getInfo_tv_size());
        // setFlags replaces all paint flags with strike-through plus anti-alias, so the original
        // price is drawn crossed out.
        originalprice_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        info_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,(float) (parameterAdapterEntity.getInfo_tv_size() * 1.2));
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) info_ll.getLayoutParams();
        params1.topMargin = (int) dpToPx(parameterAdapterEntity.getInfo_tv_top_size());
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) hint_ll.getLayoutParams();
        // The discount hint box is a square whose sides are 4/5 of the QR width; both sides use
        // the width, so a 200 dp width gives 160 by 160 dp.
        params2.width = (int) dpToPx(parameterAdapterEntity.getCode_width_size() * 4 / 5);
        params2.height = (int) dpToPx(parameterAdapterEntity.getCode_width_size() * 4 / 5);
    }

    @Override
    public Object doLongTask() {
        // The reply is stored in the field rather than returned; updateUI reads the field and
        // passes the null return on only to super.
        resultData = HttpOperate.getInstance().payBook(url);
        return null;
    }

    @Override
    public void updateUI(Object obj) {
        super.updateUI(obj);
        // A null, empty or malformed reply shows the failure toast. A reply with success false
        // shows nothing.
        if(resultData != null && !resultData.equals("")){
            try {
                JSONObject object = new JSONObject(resultData);
                // A missing or non-boolean success key throws JSONException, which leads to the
                // failure toast.
                boolean success = object.getBoolean("success");
                if(success){
                    payInfoEntity = gson.fromJson(object.getString("data"),PayInfoEntity.class);
                    // Equal prices mean no discount: the hint picture and both price hint views
                    // are hidden, and only the sale amount is shown, with wider leading padding.
                    if(payInfoEntity.getOriginal_price() == payInfoEntity.getSale_price()){
                        hint_iv.setVisibility(View.GONE);
                        pricehint_tv.setVisibility(View.GONE);
                        originalprice_tv.setVisibility(View.GONE);
                        saleprice_tv.setText("    ¥" + payInfoEntity.getMoney());
                        info_tv.setText("元购买本书所有课程");
                    }else{
                        hint_iv.setVisibility(View.VISIBLE);
                        originalprice_tv.setVisibility(View.VISIBLE);
                        pricehint_tv.setVisibility(View.VISIBLE);
                        saleprice_tv.setText("  ¥" + payInfoEntity.getMoney());
                        originalprice_tv.setText(payInfoEntity.getOriginal_price() + "元");
                        info_tv.setText("元  购买本书所有课程");
                        // The discount picture is loaded from its URL each time, with disk caching
                        // off.
                        Glide.with(PayActivity.this).load(payInfoEntity.getApp_discount_pic()).diskCacheStrategy(DiskCacheStrategy.NONE).into(hint_iv);
                    }
                    Bitmap logoImg = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
                    // The name comes from the current time in milliseconds, so each load writes a
                    // new file; delAllFile removes the old ones.
                    payFilePath = getFilesDir().getPath()+"/image/pay/" + System.currentTimeMillis()+".png";
                    // Encodes the payment link at 350 by 350 with the app logo in it. A false
                    // return leaves the image view empty and shows the failure toast.
                    boolean created = QRCodeUtil.createQRImage(payInfoEntity.getCode_url(), 350,350, logoImg, payFilePath);
                    if(created){
                        File file = new File(payFilePath);
                        Glide.with(PayActivity.this).load(file).placeholder(R.drawable.ic_empty).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.ic_empty).into(imageView);
                    }else{
                        ToastUtil.showMsg(PayActivity.this,"初始化失败，请稍后重试...");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.showMsg(this,"初始化失败，请稍后重试...");
            }
        }else{
            ToastUtil.showMsg(this,"初始化失败，请稍后重试...");
        }
    }
    /**
     * Created while the activity is being built, so it is bound to the main thread; handleMessage,
     * and with it each PayTask start, runs there, as AsyncTask requires.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {

            switch (msg.what) {
                // Message 0 is the 1 s tick. After 300 ticks, about five minutes, the screen
                // finishes; the tick is still posted again and stops only when onDestroy removes
                // it.
                case 0:
                    totalTime++;
                    if(totalTime >= 300){
                        finish();
                    }
                    mHandler.postDelayed(timeRunnable, 1000);
                    break;
                // Message 1 starts one unlock check. totalNum goes 1, 2, ..., checks run only for
                // counts 1 to 299, and from the 300th message on nothing is started, so the poll
                // chain ends.
                case 1:
                    totalNum ++;
                    if(totalNum < 300){
                        payTask = new PayTask();
                        payTask.execute();
                    }
                    break;
            }
            super.handleMessage(msg);
        }

    };

    /**
     * Posted with a 2 s delay from onResume and after each check that finds no unlock; it only
     * sends message 1, so counting and task start stay in handleMessage.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            mHandler.sendEmptyMessage(1);
        }
    };
    /**
     * Posted first by onCreate and then by each tick message, one second apart.
     */
    Runnable timeRunnable = new Runnable() {
        public void run() {
            mHandler.sendEmptyMessage(0);
        }
    };

    /**
     * Any reply other than unlock true, including an empty or malformed reply or success false,
     * schedules the next check in 2 seconds.
     */
    class PayTask extends AsyncTask<Void, Void, String>{

        @Override
        protected String doInBackground(Void... voids) {
            Map<String, String> maps = new HashMap<>();
            maps.put("uid", uid);
            maps.put("userLessonId",userLessonId);
            return HttpOperate.getInstance().checkLessonUnlock(StringUtil.getInstance().createLinkStirng(maps));
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if(result != null && !result.equals("")){
                try {
                    JSONObject object = new JSONObject(result);
                    boolean success = object.getBoolean("success");
                    if(success){
                        JSONObject dataObj = object.getJSONObject("data");
                        boolean unlock = dataObj.getBoolean("unlock");
                        // Unlock true is the only reply that ends polling here. Pending polls are
                        // removed, stored QR images deleted and nopayed set to false, then the
                        // result goes back to the caller.
                        if(unlock){
                            mHandler.removeCallbacks(runnable);
                            if(payTask != null){
                                payTask.cancel(true);
                            }
                            FileUtil.delAllFile(getFilesDir().getPath()+"/image/pay");
                            SharePreferencesOperate.getInstance().WriteBooleanToPreferences(PayActivity.this,"nopayed",false);
                            Intent intent = new Intent();
                            intent.putExtra("type","pay");
                            setResult(RESULT_OK,intent);
                            finish();
                        }else{
                            mHandler.postDelayed(runnable, 2000);
                        }
                    }else{
                        mHandler.postDelayed(runnable, 2000);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHandler.postDelayed(runnable, 2000);
                }
            }else{
                mHandler.postDelayed(runnable, 2000);
            }
        }
    }
    @Override
    protected void onDestroy() {
        // Both runnables are removed so neither fires after the activity is gone; the tick needs
        // this because it posts itself again.
        mHandler.removeCallbacks(runnable);
        mHandler.removeCallbacks(timeRunnable);
        if(payTask != null){
            payTask.cancel(true);
        }
        ScreenManager.getScreenManager().popActivity(PayActivity.this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the queued poll and cancelling the running check stops the chain, because a
        // cancelled AsyncTask does not call onPostExecute and so posts no next poll.
        mHandler.removeCallbacks(runnable);
        if(payTask != null){
            payTask.cancel(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Repeats onPause's steps; removeCallbacks and cancel do nothing further when nothing is
        // pending.
        mHandler.removeCallbacks(runnable);
        if(payTask != null){
            payTask.cancel(true);
        }
    }
    /**
     * Converts dp to pixels with the screen density; at density 2.0, 150 dp gives 300 px.
     */
    private float dpToPx(float dps){
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, getResources().getDisplayMetrics());
    }

    /**
     * Takes the same steps as an unlock found by the poll, but only when the message equals
     * "success"; a null or any other message is ignored. Queued runnables stay until onDestroy
     * removes them.
     */
    public void notifyMessage(NotifyInfoEntity notifyInfoEntity) {
        if(notifyInfoEntity.getMessage() != null && notifyInfoEntity.getMessage().equals("success")){
            FileUtil.delAllFile(getFilesDir().getPath()+"/image/pay");
            SharePreferencesOperate.getInstance().WriteBooleanToPreferences(PayActivity.this,"nopayed",false);
            Intent intent = new Intent();
            intent.putExtra("type","pay");
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public void unBindNitification() {
        // The positive button opens LoginActivity with type rebind and leaves this screen in the
        // stack; the negative button gets null text and only closes the dialog.
        CustomDialog.Builder builder=new CustomDialog.Builder(PayActivity.this);
        builder.setTitle("提示");
        builder.setMessage("您当前账号已在其他设备上登录\n请重新扫码登录");
        builder.setMessageCenter(true);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(PayActivity.this,LoginActivity.class);
                intent.putExtra("type","rebind");
                startActivity(intent);
            }
        });
        builder.setNegativeButton(null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
