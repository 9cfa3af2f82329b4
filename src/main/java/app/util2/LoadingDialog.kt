/*
 * A dialog that shows the loading layout under the loading dialog theme.
 */
package app.util2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import app.ads.AdsLayout
import app.ads.AdsTheme

class LoadingDialog(context: Context) : Dialog(context, AdsTheme.loadingDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content is set in onCreate, so it appears when show() is first called.
        setContentView(AdsLayout.loadingDialog)
    }
}
