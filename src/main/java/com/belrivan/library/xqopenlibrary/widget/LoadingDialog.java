/*
 * Tracks a single loading dialog in a static field. show builds and shows a new DialogFragment
 * only when none is stored, and it saves the chosen layout resource in a static field for
 * onCreateView to inflate. hide dismisses the stored dialog and clears the field. The Fragment
 * overloads pass on the fragment's FragmentManager.
 */
package com.belrivan.library.xqopenlibrary.widget;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.belrivan.library.xqopenlibrary.R;
import com.belrivan.library.xqopenlibrary.utils.LogUtil;

public class LoadingDialog extends DialogFragment {
    private static LoadingDialog sLoadingDialog = null;
    private static final int DEFAULT_RESOURCE = R.layout.dialog_loading_default;
    private static int sResource = DEFAULT_RESOURCE;

    private static void setResource(int resource) {
        sResource = resource;
    }

    public static void show(Fragment fragment) {
        show(fragment.getFragmentManager(), DEFAULT_RESOURCE);
    }

    public static void show(Fragment fragment, int resource) {
        show(fragment.getFragmentManager(), resource);
    }

    public static void show(FragmentManager fragment) {
        LogUtil.d("");
        show(fragment, DEFAULT_RESOURCE);
    }

    /**
     * The resource is saved before the dialog is built, because onCreateView reads sResource
     * rather than an argument; while a dialog is stored, a new call and its resource are ignored.
     * A failure to show is printed, not thrown.
     */
    public static void show(FragmentManager manager, int resource) {
        if (sLoadingDialog == null) {
            setResource(resource);
            sLoadingDialog = new LoadingDialog();
            try {
                sLoadingDialog.show(manager, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void hide() {
        if (sLoadingDialog != null) {
            // dismissAllowingStateLoss lets hide run even after the host has saved its state.
            sLoadingDialog.dismissAllowingStateLoss();
            sLoadingDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the instance even when the dialog was closed without hide, so the next show
        // creates a new one. A newer dialog, shown after this one was hidden, stays stored.
        if (sLoadingDialog == this) {
            sLoadingDialog = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A color of 0 is fully transparent, so only the inflated layout is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().setCanceledOnTouchOutside(false);
        return inflater.inflate(sResource, container);
    }
}
