// Stand-in for LoadingDialog (com.android.tu.loadingdialog, not served by this machine's registries): the app only declares a field of this type.
package com.android.tu.loadingdialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A loading dialog; the app only declares a field of this type.
 */
public class LoadingDailog extends Dialog {

    public LoadingDailog(Context context) {
        super(context);
    }
}
