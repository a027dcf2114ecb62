// Small working replacement of the FlycoDialog library (not served): a NormalDialog button's listener.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
