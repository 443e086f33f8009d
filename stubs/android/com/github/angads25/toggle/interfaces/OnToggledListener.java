/*
 * Stand-in for the toggle library's OnToggledListener (com.github.Angads25:toggle, JitPack only, not
 * served on Maven Central): told when the person flips a LabeledSwitch.
 */
package com.github.angads25.toggle.interfaces;

import com.github.angads25.toggle.widget.LabeledSwitch;

public interface OnToggledListener {
    void onSwitched(LabeledSwitch labeledSwitch, boolean isOn);
}
