/*
 * Writes a new PreferenceSummarySavedState to a parcel, rewinds it and reads back a null super
 * state first, then a null summary string, in that order.
 */
package com.valrivio.fwrk.android.preference;

import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A preference's saved state with a summary. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceSummarySavedStateTest {

	@Test
	public void newStateWritesNoSuperStateThenItsSummary() {
		Parcel parcel = Parcel.obtain();
		new PreferenceSummarySavedState().writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		assertNull(parcel.readParcelable(null));
		assertNull(parcel.readString());
		parcel.recycle();
	}
}
