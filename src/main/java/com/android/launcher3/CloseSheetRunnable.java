/*
 * Wraps dismissing an EditBottomSheet as a Runnable, so the dismissal can be posted or delayed.
 */
package com.android.launcher3;

import projekt.launcher.views.EditBottomSheet;

public final class CloseSheetRunnable implements Runnable {
    private final EditBottomSheet sheet;

    public CloseSheetRunnable(EditBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void run() {
        sheet.dismiss();
    }
}
