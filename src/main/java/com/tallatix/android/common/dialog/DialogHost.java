/*
 * Declares the screen interface that takes a dialog and the abstract dialog type that
 * DialogManager queues; subclasses supply show and dismiss.
 */
package com.tallatix.android.common.dialog;

import android.content.Context;

/**
 * A screen that shows the app's queued dialogs.
 */
public interface DialogHost {

    void showDialog(BaseDialog dialog);

    /**
     * A dialog of the queue: it shows itself and reports its close to dismissCallback.
     */
    abstract class BaseDialog<T> {

        public interface DismissCallback {
            void onDismissed();
        }

        protected final Context context;
        protected final T data;
        /**
         * Compared by DialogManager; the larger value shows first.
         */
        final int priority;
        /**
         * Replaced by DialogManager each time this dialog is shown.
         */
        public DismissCallback dismissCallback;

        public BaseDialog(Context context, T data, int priority) {
            this.context = context;
            this.data = data;
            this.priority = priority;
        }

        public T getData() {
            return data;
        }

        /**
         * The queue moves on only when a subclass calls this after closing.
         */
        protected void notifyDismiss() {
            if (dismissCallback != null) {
                dismissCallback.onDismissed();
            }
        }

        public abstract void show();

        public abstract void dismiss();
    }
}
