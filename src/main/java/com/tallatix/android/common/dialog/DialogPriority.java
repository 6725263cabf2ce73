/*
 * Seven priority levels handed to the base dialog constructor, stepping by 0x10 from 0x10 to 0x70.
 */
package com.tallatix.android.common.dialog;

class DialogPriority {

    static final int PRIORITY_1 = 0x10;
    static final int PRIORITY_2 = 0x20;
    static final int PRIORITY_3 = 0x30;
    static final int PRIORITY_4 = 0x40;
    static final int PRIORITY_5 = 0x50;
    static final int PRIORITY_6 = 0x60;
    static final int PRIORITY_7 = 0x70;

}
