package com.evvotor.nationallottoil.utils;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.evvotor.nationallottoil.R;

public final class CommonUtils {

    /**
     * Only one dialog is tracked. Each showLoading first closes the one before it while that is
     * still on the screen, so hideLoading acts on the only one shown.
     */
    private static ProgressDialog progressDialog;

    private CommonUtils() {
        // This utility class is not publicly instantiable
    }

    public static void showLoading(Context context) {
        // An earlier dialog still in a window is closed first; one whose activity is gone was
        // already taken out of its window with it.
        if (progressDialog != null && progressDialog.getWindow().getDecorView().getParent() != null) hideLoading();
        progressDialog = new ProgressDialog(context, R.style.full_screen_dialog);
        progressDialog.show();

        if (progressDialog.getWindow() != null) {
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        }

        // The custom layout is set after show() because the dialog installs its own content when
        // first shown, which would overwrite an earlier setContentView.
        progressDialog.setContentView(R.layout.progress_dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        showLoadingBar();
    }

    public static void hideLoading() {

        // Checked for null first because isLoading dereferences the dialog.
        if (progressDialog != null && isLoading()) {
            if (progressDialog.getOwnerActivity() != null) {

                // Dismissal is skipped while the owner activity is finishing.
                if(!progressDialog.getOwnerActivity().isFinishing()) progressDialog.dismiss();

            } else progressDialog.dismiss();
        }
    }

    /**
     * Call only after showLoading has run at least once.
     */
    public static Boolean isLoading() {
        return progressDialog.isShowing();
    }

    public static void hideLoadingBar() {

        // Returns quietly when the current layout has no pb_loading view.
        if (progressDialog.getWindow().findViewById(R.id.pb_loading) == null) return;

        progressDialog.getWindow().findViewById(R.id.pb_loading).setVisibility(View.INVISIBLE);
    }

    public static void showLoadingBar() {

        if (progressDialog.getWindow().findViewById(R.id.pb_loading) == null) return;

        if (progressDialog.getWindow().findViewById(R.id.pb_loading).getVisibility() == View.INVISIBLE) {

            progressDialog.getWindow().findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
        }
    }
}
