package com.daltavio;

import com.daltavio.appMarket.ui.widget.BoxInfoWifiDialog;
import com.daltavio.appMarket.ui.widget.BoxListDialog;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;

/**
 * BoxInfoWifiDialog.showAndLoop (and BoxListDialog.showAndLoop, the box picker) shows the dialog and then runs the main thread's messages in a nested Looper.loop(),
 * a modal dialog that works on a device: the app goes on while the call waits. Under Robolectric the main looper
 * runs only when the start command or a test lets app time pass, so that loop would wait for ever on the thread that
 * drives the steps. Here the dialog shows and the call returns; the steps then run the messages the loop would.
 * robolectric.properties registers it for the start command and the tests.
 */
@Implements(BoxInfoWifiDialog.class)
public class DeviceModalLoop extends ShadowDialog {

    @RealObject
    private BoxInfoWifiDialog dialog;

    @Implementation
    protected void showAndLoop() {
        dialog.show();
    }

    /** The same for the box picker (BoxListDialog), which four box screens open with showAndLoop. */
    @Implements(BoxListDialog.class)
    public static class BoxList extends ShadowDialog {

        @RealObject
        private BoxListDialog dialog;

        @Implementation
        protected void showAndLoop() {
            dialog.show();
        }
    }
}
