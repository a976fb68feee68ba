package com.valrivio.fwrk.android.preference;

import android.os.Parcel;
import android.preference.Preference;

public class PreferenceSummarySavedState extends Preference.BaseSavedState {

    private String summary;

    protected PreferenceSummarySavedState() {
        // The cast picks the Parcel constructor overload, since a bare null would match more than
        // one superclass constructor.
        super((Parcel) null);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The summary is written after the superclass state, so whatever reads this parcel must
        // read it in that same order.
        super.writeToParcel(dest, flags);
        dest.writeString(summary);
    }

}
