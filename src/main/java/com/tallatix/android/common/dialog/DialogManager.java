/*
 * Keeps a waiting list and the one dialog on screen. Adding a dialog queues it and shows it at
 * once when nothing is on screen. When the shown dialog reports its close through a
 * QueueDismissCallback, the next one is picked from the list.
 */
package com.tallatix.android.common.dialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one dialog at a time, the highest priority first; a closed dialog lets the next show.
 */
public class DialogManager {

    private final List<DialogHost.BaseDialog> waiting = new ArrayList<>();
    private DialogHost.BaseDialog current;

    public void showDialog(DialogHost.BaseDialog dialog) {
        waiting.add(dialog);
        if (current == null) {
            showNext();
        }
    }

    /**
     * True when a dialog of the same kind is showing or waiting.
     */
    public boolean isShowing(DialogHost.BaseDialog dialog) {
        // Only an exact class match counts, so a subclass is not the same kind.
        if (current != null && current.getClass() == dialog.getClass()) {
            return true;
        }
        for (DialogHost.BaseDialog other : waiting) {
            if (other.getClass() == dialog.getClass()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The dialog closed; a second report of the same close is ignored.
     */
    void onDismissed(DialogHost.BaseDialog dialog) {
        // A late callback from an earlier dialog fails this check, so it cannot advance the queue.
        if (dialog == current) {
            current = null;
            showNext();
        }
    }

    private void showNext() {
        for (DialogHost.BaseDialog dialog : waiting) {
            // The strict greater-than keeps the earliest of equal priorities: with priorities 1, 3
            // and 3 waiting, the first 3 is shown.
            if (current == null || dialog.priority > current.priority) {
                current = dialog;
            }
        }
        if (current != null) {
            waiting.remove(current);
            current.dismissCallback = new QueueDismissCallback(this, current);
            current.show();
        }
    }
}
