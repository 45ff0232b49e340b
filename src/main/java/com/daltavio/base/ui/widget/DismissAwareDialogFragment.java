/*
 * A dialog fragment that reports its dismissal to one listener. It tells the parent fragment if
 * that fragment implements DismissListener; otherwise it tells the host activity if the activity
 * does.
 */
package com.daltavio.base.ui.widget;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class DismissAwareDialogFragment extends AppCompatDialogFragment{
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        Fragment parent = getParentFragment();
        // The activity is checked only when there is no parent fragment or the parent is not a
        // listener.
        if (parent instanceof DismissListener){
            ((DismissListener) parent).onDismissed(this);
        }else{
            FragmentActivity activity = getActivity();
            if (activity instanceof DismissListener){
                ((DismissListener) activity).onDismissed(this);

            }

        }

    }

    public interface DismissListener{
        void onDismissed(@NonNull DialogFragment fragment);
    }
}
