package com.valrivio.fwrk.android.preference;

import android.os.Parcel;
import android.preference.Preference;
import android.view.AbsSavedState;

public class PreferenceSummarySavedState extends Preference.BaseSavedState {

    private String summary;

    protected PreferenceSummarySavedState() {
        // No superclass state: EMPTY_STATE stands for none, since a null one is refused.
        super(AbsSavedState.EMPTY_STATE);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The summary is written after the superclass state, so whatever reads this parcel must
        // read it in that same order.
        super.writeToParcel(dest, flags);
        dest.writeString(summary);
    }

}
