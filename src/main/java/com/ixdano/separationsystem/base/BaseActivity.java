/*
 * Shared base for screens. onCreate builds a common frame: a toolbar title bar, a content
 * container, and a no-content panel with a retry button. It then inflates the subclass layout into
 * the container, binds ButterKnife and calls the subclass hooks in a fixed order. The activity is
 * registered with ActivityManager through its lifecycle. Helpers cover loading dialogs, toasts,
 * navigation with string extras, fragment transactions and hiding the keyboard.
 */
package com.ixdano.separationsystem.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.utils.MyUtil;
import com.ixdano.separationsystem.utils.SystemHelper;
import com.ixdano.separationsystem.weiget.LoadingDialog;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    public Toolbar activity_main_toolbar;
    public TextView top_title;
    private View no_content_layout;
    private Button loading_again;
    private ConstraintLayout common_title;
    private LinearLayout main_layout;
    private TextView NoContent_text;
    private View view;

    private TextView right_title;

    private ImageView right_img;

    public Activity activity;
    private boolean isOpen = true;

    public LoadingDialog loading_dialog = null;//自定义Dialog
    /**
     * Taken once from the subclass during onCreate and called by onClick; when it is null, retry
     * taps do nothing.
     */
    private OnLoadingAgainClickListener onLoadingAgainClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //解决键盘遮挡问题
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //去掉标题栏目
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivityManager.getInstance().addActivity(this);
        activity = this;
        // setContentView must come after requestWindowFeature, because window features cannot be
        // requested once content has been added.
        setContentView(R.layout.activity_base);
        // These lookups target views in activity_base, so they must follow setContentView. After
        // them come inflating the subclass layout into main_layout, binding, the title, the retry
        // listener, init and the network check, in that order. This lets init rely on bound views
        // and the toolbar.
        main_layout = (LinearLayout) findViewById(R.id.main_layout);
        no_content_layout = findViewById(R.id.NoContent);
        loading_again = (Button) findViewById(R.id.loading_again);
        common_title = (ConstraintLayout) findViewById(R.id.common_title);
        NoContent_text = (TextView) findViewById(R.id.NoContent_text);
        // Here the activity is set as the click listener of the retry button only, and onClick
        // passes the tap to the subclass listener.
        loading_again.setOnClickListener(this);
        //添加当前的view
        view = View.inflate(this, setLayout(), main_layout);
        //加载黄油刀
        ButterKnife.bind(this, view);
        //初始化标题栏
        init_title(setTopTitle());
        //设置加载数据的接口
        onLoadingAgainClickListener = setOnLoadingAgainClickListener();
        //初始化
        init();
        // The network check runs after init, so the no-content panel still appears when offline
        // even if init has started loading. It only switches visibility and does not stop that
        // work.
        checkNewWork();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //finish带动画的
            MyUtil.FinishWithAnim(this);
            // super.onKeyDown is not called for the back key, so the animated finish replaces the
            // default back handling.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    public Toolbar getActivity_main_toolbar() {
        return activity_main_toolbar;
    }

    public ImageView getRight_img() {
        return right_img;
    }

    public TextView getRight_title() {
        return right_title;
    }

    /**
     * Runs once from onCreate, so getRight_img, getRight_title and the toolbar getter return null
     * before then. The navigation icon finishes the activity with the animation.
     */
    private void init_title(String title) {
        activity_main_toolbar = (Toolbar) findViewById(R.id.toolbar);
        top_title = (TextView) findViewById(R.id.tv_title);

        right_title = (TextView) findViewById(R.id.tv_edit);
        right_img = (ImageView) findViewById(R.id.iv_edit);

        activity_main_toolbar.setNavigationIcon(R.mipmap.back);
        activity_main_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FinishActWhitAnim();
            }
        });
        top_title.setText(title);
    }

    //设置标题
    public void setTop_Title(String title) {
        top_title.setText(title);
    }

    //设置无标题
    public void setNoTitleBar() {
        // Hides the whole title bar; the null check covers a layout without common_title.
        if (common_title != null) {
            common_title.setVisibility(View.GONE);
        }
    }

    //检查网络
    public void checkNewWork() {
        // Only shows the panel when offline and never hides it, unlike loadAgain.
        if (!SystemHelper.checkNewWork(this)) {
            setNoContentVisible(true);
        }
    }

    //重新加载
    public void loadAgain() {
        // Only switches the panels according to connectivity; it does not call loadData itself.
        if (SystemHelper.checkNewWork(this)){
            setNoContentVisible(false);
        }else{
            setNoContentVisible(true);
        }
    }

    //设置无内容 有是
    public void setNoContentVisible(boolean isVisible) {
        // The content and no-content panels are mutually exclusive: one is visible and the other
        // gone.
        if (isVisible) {
            main_layout.setVisibility(View.GONE);
            no_content_layout.setVisibility(View.VISIBLE);
        } else {
            main_layout.setVisibility(View.VISIBLE);
            no_content_layout.setVisibility(View.GONE);
        }
    }
    public void Off(){
        // new Handler() binds to the calling thread's Looper, so this needs a thread that has one,
        // normally the main thread. finish runs 1000 ms later.
        final Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
               BaseActivity.this.finish();
            }
        },1000);
    }
    //设置无内容 有是
    public void setNoContentVisible(boolean isVisible,String content) {
        if (isVisible) {
            main_layout.setVisibility(View.GONE);
            // The text is set only when showing; when hiding, the earlier text stays for the next
            // time the panel appears.
            NoContent_text.setText(content);
            no_content_layout.setVisibility(View.VISIBLE);
        } else {
            main_layout.setVisibility(View.VISIBLE);
            no_content_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Called once in onCreate before init. Returning loadingAgainListener makes the retry button
     * call loadData.
     */
    public abstract OnLoadingAgainClickListener setOnLoadingAgainClickListener();

    //按键事件
    @Override
    public void onClick(View view) {
        // Any view that has this activity as its click listener reaches this code unless a
        // subclass overrides onClick.
        if (onLoadingAgainClickListener != null) {
            onLoadingAgainClickListener.onLoadAgain();
        }
    }
    //重新加载数据的
    public interface OnLoadingAgainClickListener {
        void onLoadAgain();
    }

    /**
     * Layout id that onCreate inflates into main_layout.
     */
    public abstract int setLayout();

    public abstract void init();

    //设置主标题
    public abstract String setTopTitle();

    /**
     * The base class calls this only through loadingAgainListener.
     */
    public abstract void loadData();

    //设置后退按钮
    public void setBackIconGone(){
        // Clearing both the icon and the listener removes the animated finish set in init_title;
        // the back key is handled separately in onKeyDown.
        activity_main_toolbar.setNavigationIcon(null);
        activity_main_toolbar.setNavigationOnClickListener(null);
    }
    ////收起键盘
    public void closeKeyBoard(){
        InputMethodManager im = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus is null when no view has focus, and then nothing is hidden.
        if (getCurrentFocus()!=null){
            im.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }



    //关闭当前Activity 带动画效果
    public void FinishActWhitAnim() {
        MyUtil.FinishWithAnim(activity);
    }

    //打开activity
    public void OpenActivity(String packgeName, String className) {
        Intent mIntent = new Intent();
        // The target is named by package and class strings, so a wrong name fails only at
        // startActivity with ActivityNotFoundException.
        mIntent.setClassName(packgeName, className);
        startActivity(mIntent);
    }


    //打开activity
    public void openActivity(Class<?> cls) {
        Intent mIntent = new Intent();
        mIntent.setClass(this, cls);
        startActivity(mIntent);
    }

    //打开activity+data
    public void openActivity(Class<?> cls, String data) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        // Receivers read these extras under the fixed keys "data", "text" and "title", used by the
        // overloads below too.
        intent.putExtra("data", data);
        startActivity(intent);
    }

    public void openActivity(Class<?> cls,String data,String text){
        Intent intent=new Intent();
        intent.setClass(this,cls);
        intent.putExtra("data",data);
        intent.putExtra("text",text);
        startActivity(intent);
    }
    public void openActivity(Class<?> cls,String data,String text,String title){
        Intent intent=new Intent();
        intent.setClass(this,cls);
        intent.putExtra("data",data);
        intent.putExtra("text",text);
        intent.putExtra("title",title);
        startActivity(intent);
    }

    //打开dialog

    public void onDialogStart() {
        // Each call dismisses any earlier dialog before creating a new one, so onDialogEnd
        // dismisses the only one shown.
        if (loading_dialog != null)
            loading_dialog.dismiss();
        loading_dialog = new LoadingDialog(this);
        loading_dialog.setText(getString(R.string.dialog_loading));
        loading_dialog.show();
    }


    //结束dialog
    public void onDialogEnd() {
        // The field is not cleared, so the next onDialogStart dismisses this dialog again before
        // creating a new one.
        if (loading_dialog != null)
            loading_dialog.dismiss();
    }

    private Toast toast;

    //显示土司
    public void showToast(Context context, String str) {
        if (context == null || str == null) {
            return;
        }
        // Each call replaces the field reference; the activity does not cancel the earlier toast
        // anywhere.
        toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
        toast.show();
    }

    /*
     * 获取dialog
     * */

    public static LoadingDialog loadingDialog(Context context, String msg) {
        //自定义的dialog
        LoadingDialog dialog = new LoadingDialog(context);
        // The dialog is returned unshown, so the caller must call show and later dismiss it.
        dialog.setText(msg);
        return dialog;
    }

    @Override
    protected void onResume() {
        // The manager is told before the superclass call on both resume and pause, so it sees each
        // change at the start of the transition.
        ActivityManager.getInstance().onActivityResumed(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        ActivityManager.getInstance().onActivityPaused(this);
        super.onPause();
    }
    public void backgroundAlpha(float bgAlpha) {
        //设置界面的透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // alpha runs from 0 to 1; passing 1 restores full opacity after dimming.
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    public void addFragment(int id, Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(id, fragment);
        // commitAllowingStateLoss lets the add go through after onSaveInstanceState instead of
        // throwing. The cost is that the change is not restored if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    public void hideAllFragment(android.support.v4.app.Fragment[] fragments) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Null slots are skipped, so an array with fragments not yet created can be passed. All
        // hides go into one transaction.
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().RemoveActivity(this);
        setContentView(R.layout.content_base);
        ButterKnife.bind(this, view);

    }
    /**
     * Ready-made listener that a subclass can return from setOnLoadingAgainClickListener so that
     * the retry button calls its loadData.
     */
    public OnLoadingAgainClickListener loadingAgainListener=new OnLoadingAgainClickListener() {
        @Override
        public void onLoadAgain() {
            loadData();
        }
    };
}
