// Stand-in for XPopup's builder (the XPopup library is not served; README): sets how a popup closes
// and hands it back to be shown.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;

public class XPopup {
    public static class Builder {
        private Boolean dismissOnTouchOutside;
        private Boolean cancelable;

        public Builder(Context context) {
        }

        public Builder setDismissOnTouchOutside(boolean dismiss) {
            dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            return setDismissOnTouchOutside(cancel);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public <T extends CenterPopupView> T asCustom(T popup) {
            if (dismissOnTouchOutside != null) popup.dismissOnTouchOutside = dismissOnTouchOutside;
            if (cancelable != null) popup.cancelable = cancelable;
            return popup;
        }
    }
}
