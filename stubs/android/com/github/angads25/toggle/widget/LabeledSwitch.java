/*
 * Stand-in for the toggle library's LabeledSwitch (com.github.Angads25:toggle, JitPack only, not served
 * on Maven Central), a switch view the layouts use. The framework Switch draws and flips it; the
 * listener hears only the person's flips, not setOn (so binding a recycled row reports nothing).
 */
package com.github.angads25.toggle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

import com.github.angads25.toggle.interfaces.OnToggledListener;

public class LabeledSwitch extends Switch {
    private OnToggledListener onToggledListener;

    public LabeledSwitch(Context context) {
        super(context);
    }

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isOn() {
        return isChecked();
    }

    public void setOn(boolean on) {
        setChecked(on);
    }

    public void setOnToggledListener(OnToggledListener listener) {
        onToggledListener = listener;
    }

    @Override
    public void toggle() {
        super.toggle();
        if (onToggledListener != null) {
            onToggledListener.onSwitched(this, isChecked());
        }
    }
}
