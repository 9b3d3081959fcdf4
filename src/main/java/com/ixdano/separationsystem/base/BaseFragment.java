/*
 * Base for fragments that keeps its inflated view across view recreations. The first onCreateView
 * inflates the subclass layout, binds ButterKnife, and calls createView and loadData; later calls
 * only rebind, and init runs every time. It also offers a loading dialog, a toast cancelled on
 * pause, and helpers that start activities with extras under "data" and "text".
 */
package com.ixdano.separationsystem.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.weiget.LoadingDialog;

public abstract class BaseFragment extends Fragment {
    public View view;
    LoadingDialog loading_dialog = null;
    private Toast toast;
    private boolean isOpen = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because view is kept, loadData runs once per fragment instance rather than once per view
        // creation. For example, returning from the back stack reuses the view and only calls
        // init.
        if (view == null) {
            view = inflater.inflate(setLayout(), container, false);
            ButterKnife.bind(this, view);
            createView(inflater, container, savedInstanceState);
            loadData();
        } else {
            ButterKnife.bind(this, view);
        }
        // init runs on both paths, so it must cope with being called again on the same views.
        init();
        return view;
    }

    /**
     * Optional hook, called once after binding and before loadData.
     */
    public void createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    }

    public abstract int setLayout();

    public abstract void init();

    public abstract void loadData();

    public void onDialogStart() {
        if (loading_dialog != null)
            loading_dialog.dismiss();
        // getActivity returns null when the fragment is detached, so call this only while it is
        // attached.
        loading_dialog = new LoadingDialog(getActivity());
        loading_dialog.setText(getString(R.string.dialog_loading));
        loading_dialog.show();
    }

    //结束dialog
    public void onDialogEnd() {
        if (loading_dialog != null)
            loading_dialog.dismiss();
    }

    public static LoadingDialog loadingDialog(Context context, String msg) {
        //自定义的dialog
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setText(msg);
        return dialog;
    }

    //显示土司
    public void showToast(Context context, String str) {
        if (context == null || str == null) {
            return;
        }
        toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onPause() {
        // Cancelling here hides the last toast when the fragment leaves the screen.
        if (toast != null) {
            toast.cancel();
        }
        super.onPause();
    }
    //打开activity
    public void openActivity(Class mClass) {
        Intent intent = new Intent();
        intent.setClass(getContext(), mClass);
        startActivity(intent);
    }

    //打开activity+data
    public void openActivity(Class mClass, String data) {
        Intent intent = new Intent();
        intent.setClass(getContext(), mClass);
        intent.putExtra("data", data);
        startActivity(intent);
    }

    public void openActivity(Class mClass, String data, String text) {
        Intent intent = new Intent();
        intent.setClass(getContext(), mClass);
        intent.putExtra("data", data);
        intent.putExtra("text", text);
        startActivity(intent);
    }

    public void openActivity(Class<?> cs, Bundle b) {
        Intent i = new Intent(getContext(), cs);
        // A null bundle is left out. Otherwise the whole bundle goes under "data", so the receiver
        // must read it as a Bundle extra, not a String.
        if (b != null) {
            i.putExtra("data", b);
        }
        startActivity(i);
    }
}
