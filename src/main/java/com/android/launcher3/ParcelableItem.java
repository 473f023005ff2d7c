/*
 * Carries an ItemInfo across a Parcel together with a variant, an intent type and a Parcelable
 * payload. Base fields travel as ContentValues through writeToValues and readFromValues. Then
 * user, variant, intentType and intentExtra follow in a fixed order that the Parcel constructor
 * reads back identically.
 */
package com.android.launcher3;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableItem extends ItemInfo implements Parcelable {
  public final int variant;
  public final int intentType;
  public final Parcelable intentExtra;

  public ParcelableItem(int variant, int intentType, Parcelable intentExtra) {
    this.variant = variant;
    this.intentType = intentType;
    this.intentExtra = intentExtra;
  }

  public ParcelableItem(Parcel in) {
    // Reads must mirror writeToParcel exactly: ContentValues first, then user, variant, intentType
    // and payload. Any reordering would misread every later field.
    readFromValues(ContentValues.CREATOR.createFromParcel(in));
    this.user = in.readParcelable(null);
    this.variant = in.readInt();
    this.intentType = in.readInt();
    // The class's own loader is passed so the payload's class, such as an Intent, can be resolved
    // when unparcelling.
    this.intentExtra = in.readParcelable(ParcelableItem.class.getClassLoader());
  }

  public Intent getIntent() {
    // Only intentType 1 marks the payload as an Intent; every other type returns null.
    return intentType == 1 ? (Intent) this.intentExtra : null;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    ContentValues values = new ContentValues();
    writeToValues(new ContentWriter(values, null));
    values.writeToParcel(dest, flags);
    dest.writeParcelable(this.user, flags);
    dest.writeInt(this.variant);
    dest.writeInt(this.intentType);
    dest.writeParcelable(this.intentExtra, flags);
  }

  public static final Parcelable.Creator<ParcelableItem> CREATOR =
      new Parcelable.Creator<ParcelableItem>() {
        @Override
        public ParcelableItem createFromParcel(Parcel source) {
          return new ParcelableItem(source);
        }

        @Override
        public ParcelableItem[] newArray(int size) {
          return new ParcelableItem[size];
        }
      };
}
